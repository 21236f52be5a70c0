/*
 * Shows the order details for one course and starts a WeChat payment for it. initView reads the
 * group id from the intent, shows the agreement notice and calls onPayCourse, whose response fills
 * the lecturer, category, name and price views. Tapping the pay button runs wxBind, then
 * onMemBreDredge, which fetches the signed payment fields, then createOrder, which hands them to
 * the WeChat client. The screen closes itself when the message bus delivers "err_ok" to the
 * subscriber registered in onResume, and onDestroy removes that subscriber.
 */
package com.example.zhixueproject.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.Bus;
import com.example.zhixueproject.custom.MyBaseRecedeActivity;
import com.example.zhixueproject.custom.MyProgressBaseActivity;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.wxapi.WXHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 支付科目
 */

public class PaymentPriceActivity extends MyBaseRecedeActivity implements View.OnClickListener {
    /**
     * These fields stay null until ButterKnife.bind runs in onCreate and assigns each view by its
     * id.
     */
    @BindView(R.id.tv_lecturer_phone)
    TextView tvLecturerPhone;
    @BindView(R.id.tv_to_category_name)
    TextView tvToCategoryName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.riv_lecturer_pic)
    RoundedImageView rivLecturerPic;
    @BindView(R.id.tv_lecturer_name)
    TextView tvLecturerName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_price)
    TextView tvPricePrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_play_bestowal_zf)
    TextView tvPlayBestowalZf;
    @BindView(R.id.ll_payment_price)
    LinearLayout llPaymentPrice;
    @BindView(R.id.tv_payment_price)
    TextView tvPaymentPrice;

    /**
     * Course id read from the "groupId" extra and sent to the server as the "id" request
     * parameter.
     */
    private String groupId;
    /**
     * Shared message bus that delivers the payment result to this screen.
     */
    private Bus busInstance;
    /**
     * Holds the first string of the last payment result received from the bus.
     */
    private String err_ok;
    /**
     * Kept in a field so onDestroy can pass the same listener back to unregisterArrayList under
     * the "err_ok" key.
     */
    private Bus.ISubscriberArrayList iSubscriberArrayList;

    @Override
    protected int getLayoutResId() {
        return R.layout.payment_price_activity;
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

        // getExtras() is read without a check, so the starting intent must carry the "groupId"
        // extra.
        groupId = getIntent().getExtras().getString("groupId");

        //初始化消息总线
        busInstance = Bus.getInstance();

        // Html.fromHtml turns the font tag into red text for the agreement title. The whole line
        // is the click target that opens the agreement page.
        String agreementNotice = "注意：订单不支持退款、转让，提交订单则表示您同意<font color='#FF0000'>《用户付费协议》</font>";
        tvPaymentPrice.setText(Html.fromHtml(agreementNotice));

        llPaymentPrice.setVisibility(View.VISIBLE);
        tvToCategoryName.setVisibility(View.VISIBLE);
        tvPlayBestowalZf.setOnClickListener(this);
        tvPaymentPrice.setOnClickListener(this);

        // Course details load as soon as the views are set up, but the pay button does not wait
        // for them to arrive.
        onPayCourse();
    }

    /**
     * 加载支付科目
     */
    private void onPayCourse() {
        mapParam.put("id", groupId);
        // onStart, onError and onFinish do nothing, so a failed request leaves the views as the
        // layout defines them.
        requestPostToken("/v1/pay/course", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                PayCourseBean payCourseBean = JSON.parseObject(data, PayCourseBean.class);
                // Only code 1 counts as success. Any other code leaves the screen unfilled.
                if (payCourseBean.getCode() == 1) {
                    PayCourseBean.DataBean dataBean = payCourseBean.getData();

                    tvLecturerPhone.setText(dataBean.getLecturer().getLecturer_phone());
                    tvToCategoryName.setText(dataBean.getTo_category().getName());
                    tvName.setText(dataBean.getName());
                    // The picture path from the response is appended to a fixed host to form the
                    // image address.
                    Glide.with(mContext)
                            .load("http://www.edu-app.example/" + dataBean.getLecturer().getLecturer_pic())
                            .into(rivLecturerPic);
                    tvLecturerName.setText(dataBean.getLecturer().getLecturer_name());
                    // The same price goes into three views, each with a yuan sign in front. For
                    // example, a price of 99 shows as ¥99.
                    tvPrice.setText("¥" + dataBean.getPrice());
                    tvPricePrice.setText("¥" + dataBean.getPrice());
                    tvPayPrice.setText("¥" + dataBean.getPrice());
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
        // Dispatches on view id. In initView only the agreement text and the pay button get this
        // listener.
        switch (v.getId()) {
            //用户付费协议
            case R.id.tv_payment_price:
                onWebViewHtml("用户付费协议", "http://www.edu-app.example/course/index.php?c=wap&a=fufei");
                break;
            case R.id.tv_play_bestowal_zf:
                //微信支付
                wxBind();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转htmlWebView
     */
    private void onWebViewHtml(String title, String urlAddress) {
        // WebViewHtmlActivity receives the page title and address in the "title" and "urlAddress"
        // extras.
        Intent intent = new Intent(mContext, WebViewHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlAddress", urlAddress);
        startActivity(intent);
    }

    /**
     * 检查微信客户端后发起支付
     */
    private void wxBind() {
        // Payment is requested only when the WeChat client is installed. Otherwise a toast tells
        // the user and no server call is made.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mIWXApi.registerApp("YOUR_WECHAT_APP_ID");
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            onMemBreDredge();
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * 获取课程支付参数
     */
    private void onMemBreDredge() {
        // Reuses the inherited mapParam rather than building new parameters. The signed fields
        // reach createOrder only when the response code is 1.
        requestPostToken("/v1/pay/course_pay", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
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
                ToastUtil.showToast(mContext, "当前网络环境较差，请检查您的网络状态");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 创建微信订单
     */
    private void createOrder(PayCoursePayBean.DataBean wxParam) {
        // A new IWXAPI instance is created and registered with the app id before the request is
        // sent.
        IWXAPI iwXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        iwXAPI.registerApp("YOUR_WECHAT_APP_ID");
        // Every field except packageValue comes from the server response. packageValue is the
        // constant "Sign=WXPay". This class learns of success only through the bus subscription
        // set in onResume.
        PayReq request = new PayReq();
        request.appId = wxParam.getAppid();
        request.partnerId = wxParam.getPartnerid();
        request.prepayId = wxParam.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxParam.getNonceStr();
        request.timeStamp = wxParam.getTimestamp();
        request.sign = wxParam.getSign();
        iwXAPI.sendReq(request);

    }

    @Override
    protected void onResume() {
        super.onResume();

        //接收支付是否成功
        // One subscriber for the screen's whole life: only the first resume registers it.
        if (iSubscriberArrayList != null) {
            return;
        }
        iSubscriberArrayList = new Bus.ISubscriberArrayList() {
            @Override
            public void onSubscribeArrayList(ArrayList<String> obj) {
                if (obj != null) {
                    // Only the first element is read, and a null list is ignored.
                    err_ok = obj.get(0);
                    if (err_ok.equals("err_ok")) {
                        finish();
                    }
                }
            }
        };

        busInstance.registerArrayList("err_ok", iSubscriberArrayList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the listener under the same "err_ok" key that onResume used.
        busInstance.unregisterArrayList("err_ok", iSubscriberArrayList);

    }


}
