/*
 * Starts WeChat sign-in and exchanges the returned WeChat profile for an app account. A tap on the
 * confirm image or the WeChat text sends a SendAuth request. The profile comes back later as a
 * list of strings on the Bus key "openId"; the subscriber registered in onResume copies them into
 * fields and calls onWeiXinLogin. That method posts the profile to the sign-in endpoint. It then
 * either sends the user to LoginPhoneActivity to bind a phone number, carrying the profile in a
 * Bundle, or saves the account with SPUtil and opens HomeActivity. Leaving by the exit image or
 * the back key goes to HomeActivity.
 */
package com.example.zhixueproject.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.HomeActivity;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseMapActivity;
import com.example.zhixueproject.custom.Bus;
import com.example.zhixueproject.custom.MyProgressBaseActivity;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class LoginActivity extends BaseMapActivity implements View.OnClickListener {
    public static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.iv_person_exit)
    ImageView ivPersonExit;
    @BindView(R.id.et_phone_login)
    EditText etPhoneLogin;
    @BindView(R.id.iv_login_confirm)
    ImageView ivLoginConfirm;
    @BindView(R.id.tv_login_wei_xin)
    TextView tvLoginWeiXin;
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;
    @BindView(R.id.tv_login_xie_yi)
    TextView tvLoginXieYi;
    @BindView(R.id.tv_login_clause)
    TextView tvLoginClause;
    @BindView(R.id.iv_login_img)
    ImageView ivLoginImg;
    private InputMethodManager inputMethodManager;
    private Bundle bundle;
    private Bus.ISubscriberArrayList iSubscriberArrayList;
    private Bus busInstance;

    /**
     * WeChat profile values filled by the Bus subscriber. They stay null until a profile arrives,
     * and onWeiXinLogin reads them.
     */
    private String country;
    private String openId;
    private String nickname;
    private String headimgurl;
    private String unionid;
    private String sex;
    private String province;
    private String city;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        onTheFirstLayout("colorF7");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ivPersonExit.setOnClickListener(this);
        ivLoginConfirm.setOnClickListener(this);
        tvLoginWeiXin.setOnClickListener(this);
        rlPhoneLogin.setOnClickListener(this);
        tvLoginXieYi.setOnClickListener(this);
        // Bus singleton used to receive the WeChat profile; the subscriber itself is attached in
        // onResume.
        busInstance = Bus.getInstance();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm image falls through to the WeChat text's case, so both start the same
            // WeChat login.
            case R.id.iv_login_confirm:
            case R.id.tv_login_wei_xin:
                wxBind();
                break;
            // The exit button does not just finish; it opens HomeActivity first so the user lands
            // there.
            case R.id.iv_person_exit:
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_phone_login:
                enterActivity(LoginPhoneActivity.class);
                break;
            case R.id.tv_login_xie_yi:
                // Opens the privacy agreement in the in-app web view under the given title.
                onWebViewHtml("隐私协议", "http://www.app-host.example/course/index.php?c=wap&a=yinsi");
                break;
        }
    }

    private void onWebViewHtml(String title, String urlAddress) {
        // The extras keys title and urlAddress are what WebViewHtmlActivity is launched with.
        Intent intent = new Intent(mContext, WebViewHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlAddress", urlAddress);
        startActivity(intent);
    }

    private void wxBind() {
        // The app id is registered with the WeChat API before any request is sent; the same id is
        // used for both calls.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        // The request is only sent when the WeChat client is installed. Otherwise a toast tells
        // the user to install it, and nothing else happens.
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            //微信登录
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile, not only an identity. WeChat returns
            // state unchanged with the authorization result.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIWXApi.sendReq(req);
        } else {
            Toast.makeText(mContext, "您还没有安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One subscriber for the screen's whole life: built and registered under "openId" on the
        // first resume only; onDestroy unregisters that same one.
        if (iSubscriberArrayList != null) {
            return;
        }
        iSubscriberArrayList = new Bus.ISubscriberArrayList() {
            @Override
            public void onSubscribeArrayList(ArrayList<String> strings) {
                // The list must hold at least eight entries in this fixed order: openId, nickname,
                // sex, headimgurl, province, city, unionid, country. A shorter list throws
                // IndexOutOfBoundsException.
                if (strings != null) {
                    openId = strings.get(0);
                    nickname = strings.get(1);
                    sex = strings.get(2);
                    headimgurl = strings.get(3);
                    province = strings.get(4);
                    city = strings.get(5);
                    unionid = strings.get(6);
                    country = strings.get(7);
                    onWeiXinLogin();

                }
            }
        };
        busInstance.registerArrayList("openId", iSubscriberArrayList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        busInstance.unregisterArrayList("openId", iSubscriberArrayList);

    }


    private void onWeiXinLogin() {
        // An empty sex, country, province or city is sent as the literal text null, e.g. city ""
        // becomes "null". A null value in any of these throws NullPointerException. Nickname,
        // headimgurl and unionid are sent as received.
        if (sex.equals("")) {
            sex = "null";
        }
        if (country.equals("")) {
            country = "null";
        }
        if (province.equals("")) {
            province = "null";
        }
        if (city.equals("")) {
            city = "null";
        }
        mapParam.put("wxopenid", openId);
        mapParam.put("wxname", nickname);
        mapParam.put("headimgurl", headimgurl);
        mapParam.put("unionid", unionid);
        mapParam.put("sex", sex);
        mapParam.put("country", country);
        mapParam.put("province", province);
        mapParam.put("city", city);
        requestPostA("/v1/wx_sign_in", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // An empty response body is ignored, and so is any code other than 1.
                if (!TextUtils.isEmpty(data)) {
                    LoginWxSignBean loginWxSignBean = JSON.parseObject(data, LoginWxSignBean.class);
                    if (loginWxSignBean.getCode() == 1) {
                        // The branch depends on the exact message text; any other message that
                        // comes with code 1 is treated as a completed sign-in.
                        if (loginWxSignBean.getMsg().equals("去绑定手机号")) {
                            // Carries the profile, after the null substitutions above, so the
                            // phone-binding screen can finish the WeChat sign-in.
                            Bundle bundle = new Bundle();
                            bundle.putString("wxopenid", openId);
                            bundle.putString("wxname", nickname);
                            bundle.putString("headimgurl", headimgurl);
                            bundle.putString("unionid", unionid);
                            bundle.putString("sex", sex);
                            bundle.putString("country", country);
                            bundle.putString("province", province);
                            bundle.putString("city", city);
                            enterActivity(bundle, LoginPhoneActivity.class);
                        } else {
                            // The same response is parsed a second time into the phone sign-in
                            // shape to read the account data.
                            PhoneSignInBean phoneSignInBean = JSON.parseObject(data, PhoneSignInBean.class);
                            PhoneSignInBean.DataBean data1 = phoneSignInBean.getData();
                            ToastUtil.showToast(mContext, phoneSignInBean.getMsg());
                            // Saves nickname, avatar, phone and uid locally. The saved phone is
                            // what LivePlayBackListFragment later uses as the IM login identifier.
                            SPUtil.saveData(mContext, "nickname", data1.getNickname());
                            SPUtil.saveData(mContext, "avatar", data1.getHeadimgurl());
                            SPUtil.saveData(mContext, "phone", data1.getPhone());
                            SPUtil.saveData(mContext, "id", data1.getUid());
                            enterActivity(HomeActivity.class);
                            finish();
                        }
                    }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so instead of the default behaviour the user goes to
        // HomeActivity and this screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
