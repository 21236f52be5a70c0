/*
 * Shows the order details for one course group and pays for it through WeChat. initView reads the
 * group id from the launching Intent and posts it to /v1/pay/sale_order, and the reply fills the
 * course list and both price labels. Tapping the pay button checks that WeChat is installed, posts
 * to /v1/pay/sale_pay and hands the returned signed fields to the WeChat SDK as a PayReq. The
 * result comes back later through the Bus under the key "err_ok"; that message closes this screen
 * and opens the home screen.
 */
package com.example.zhixueproject.special;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.HomeActivity;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.Bus;
import com.example.zhixueproject.custom.MyBaseRecedeActivity;
import com.example.zhixueproject.custom.MyProgressBaseActivity;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.video.PayCoursePayBean;
import com.example.zhixueproject.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class SpecialSellPriceActivity extends MyBaseRecedeActivity implements View.OnClickListener {

    /**
     * Group id from the launching Intent, sent as "id" in the order request.
     */
    private String groupId;
    private Bus busInstance;
    private String err_ok;
    private Bus.ISubscriberArrayList iSubscriberArrayList;

    @BindView(R.id.tv_lecturer_phone)
    TextView tvLecturerPhone;
    @BindView(R.id.ll_payment_price)
    LinearLayout llPaymentPrice;
    @BindView(R.id.rv_special_sell)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price_price)
    TextView tvPricePrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_play_bestowal_zf)
    TextView tvPlayBestowalZf;

    @Override
    protected int getLayoutResId() {
        return R.layout.special_price_activity;
    }

    @Override
    protected String getAppBarTitle() {
        return "订单详情";
    }

    @Override
    protected String getAppBarTitleRight() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Callers must start this screen with a "groupId" extra, because getExtras() is
        // dereferenced here without a check.
        groupId = getIntent().getExtras().getString("groupId");
        busInstance = Bus.getInstance();
        tvPlayBestowalZf.setOnClickListener(this);
        onPayCourse();
    }

    /**
     * 微信支付的第一个接口
     */
    private void onPayCourse() {
        // The id goes into the inherited mapParam, which onMemBreDredge later posts as well, so
        // the payment request carries the same group id.
        mapParam.put("id", groupId);
        requestPostToken("/v1/pay/sale_order", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(String data) {
                SpecialSellPriceBean priceBean = JSON.parseObject(data, SpecialSellPriceBean.class);
                // Only a code of 1 fills the screen; any other code, or an onError call, leaves
                // the list empty and the prices unset.
                if (priceBean.getCode() == 1) {
                    SpecialSellPriceBean.DataBean beanData = priceBean.getData();
                    List<SpecialSellPriceBean.DataBean.CourseBean> dataCourse = beanData.getCourse();
                    SpecialSellAdapter adapter = new SpecialSellAdapter(dataCourse, mContext);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                    // The same price goes into both labels, each prefixed with the yuan sign.
                    tvPricePrice.setText("¥" + beanData.getPrice());
                    tvPayPrice.setText("¥" + beanData.getPrice());
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_play_bestowal_zf) {
            wxBind();
        }
    }

    /**
     * 判断是否装了微信，并支付
     */
    private void wxBind() {
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(SpecialSellPriceActivity.this, "YOUR_WECHAT_APP_ID", true);
        mIWXApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat client the user gets only a toast, and no payment request is sent.
        if (!WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        } else {
            onMemBreDredge();
        }
    }

    /**
     * 支付
     */
    private void onMemBreDredge() {
        // Posts the same mapParam that the order request used; a reply code of 1 carries the
        // prepay fields that createOrder turns into a PayReq.
        requestPostToken("/v1/pay/sale_pay", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                PayCoursePayBean payCoursePayBean = JSON.parseObject(data, PayCoursePayBean.class);
                if (payCoursePayBean.getCode() == 1) {
                    PayCoursePayBean.DataBean wxParam = payCoursePayBean.getData();
                    createOrder(wxParam);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 调微信支付
     */
    private void createOrder(PayCoursePayBean.DataBean wxParam) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wxParam.getAppid();
        request.partnerId = wxParam.getPartnerid();
        request.prepayId = wxParam.getPrepayid();
        // A fixed package value for the app payment request; every other field, the signature
        // included, is copied straight from the server reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxParam.getNonceStr();
        request.timeStamp = wxParam.getTimestamp();
        request.sign = wxParam.getSign();
        // Only launches WeChat. The outcome is not returned here; it arrives later through the Bus
        // subscriber set up in onResume.
        iwxapi.sendReq(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One subscriber for the screen's whole life: created and registered on the first resume
        // only, and that same one is unregistered in onDestroy.
        if (iSubscriberArrayList != null) {
            return;
        }
        iSubscriberArrayList = new Bus.ISubscriberArrayList() {
            @Override
            public void onSubscribeArrayList(ArrayList<String> obj) {
                if (obj != null) {
                    // Only the first element is read. When it equals "err_ok", this screen
                    // finishes, HomeActivity opens and "Yes" is stored under the "No" preference
                    // key.
                    err_ok = obj.get(0);
                    if (err_ok.equals("err_ok")) {
                        finish();
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        startActivity(intent);
                        SPUtil.saveData(mContext, "No", "Yes");
                    }
                }
            }
        };
        busInstance.registerArrayList("err_ok", iSubscriberArrayList);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber registered in onResume so the Bus stops calling into a destroyed
        // screen.
        busInstance.unregisterArrayList("err_ok", iSubscriberArrayList);
    }
}
