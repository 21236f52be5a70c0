/*
 * Signs a user in with a phone number and an SMS code, or binds the wx account passed in the
 * launching intent to that phone. onCreate reads the optional extras and sets the login button's
 * label. onClick checks the input, then sends either the SMS request or one of two login requests,
 * chosen by whether bundle is null. On response code 1, both login requests save the same profile
 * fields through SPUtil and open HomeActivity. The SMS request starts a 60-second resend countdown
 * on success, and codeFail resets the send button on any failure.
 */
package com.example.zhixueproject.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.HomeActivity;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseMapActivity;
import com.example.zhixueproject.custom.MD5Utils;
import com.example.zhixueproject.custom.MyProgressBaseActivity;
import com.example.zhixueproject.custom.PinEntryEditText;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.custom.ValidatorUtils;
import com.example.zhixueproject.okgo.ResponseBean;

import org.jetbrains.annotations.Nullable;

public class LoginPhoneActivity extends BaseMapActivity implements View.OnClickListener {
    /**
     * Set in onCreate but not used anywhere else in this class.
     */
    private InputMethodManager inputMethodManager;
    public static final String TAG = LoginPhoneActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    PinEntryEditText etCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Read from etPhone on each button press. The send-code and login paths each refresh it, so a
     * later edit to the field is always picked up.
     */
    private String phone;
    private String identifyCode;
    /**
     * The intent extras or null. Whether it is null decides both the button label and which login
     * endpoint onClick calls.
     */
    private Bundle bundle;
    /**
     * These wx profile fields stay null when the activity starts without extras. They are only
     * sent by onPhoneLoginWx.
     */
    private String unionid;
    private String nickname;
    private String openId;
    private String headimgurl;
    private String sex;
    private String country;
    private String province;
    private String city;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        // Obtained here for the input-method service; nothing in this class calls it later.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ivBack.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // getExtras returns null when the intent has no extras, which puts the activity in plain
        // phone-login mode.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            openId = bundle.getString("wxopenid");
            nickname = bundle.getString("wxname");
            headimgurl = bundle.getString("headimgurl");
            unionid = bundle.getString("unionid");
            sex = bundle.getString("sex");
            country = bundle.getString("country");
            province = bundle.getString("province");
            city = bundle.getString("city");
            // With extras present, the button label offers binding the wx account and logging in;
            // otherwise it offers a plain phone login.
            btnLogin.setText("绑定微信并登录");
        } else {
            btnLogin.setText("手机号登录");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send_code:
                // The send-code path needs a full mobile-format check through
                // ValidatorUtils.isMobile, because the phone number is signed and an SMS is sent
                // to it.
                phone = etPhone.getText().toString().trim();
                if(!ValidatorUtils.isMobile(phone)){
                    ToastUtil.showToast(mContext,"请正确填写手机号");
                    return;
                }
                onSendAuthCode();
                break;
            case R.id.btn_login:
                // The login path only rejects an empty phone, not a badly formatted one, and
                // relies on the server to check the number with the code.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                    return;
                }
                // The PIN text is not trimmed, so a code that contains spaces is sent exactly as
                // typed.
                identifyCode = etCode.getText().toString();
                if (TextUtils.isEmpty(identifyCode)) {
                    ToastUtil.showToast(mContext, "请正确填写验证码");
                    return;
                }
                // The branch mirrors onCreate: a null bundle means a plain phone sign-in, and a
                // non-null bundle means a bind-and-login carrying the wx fields.
                if (bundle == null) {
                    onPhoneLogin();
                } else {
                    onPhoneLoginWx();
                }
                break;
        }
    }

    /**
     * Posts the phone, the SMS code and every wx field to /v1/bind_phone. On code 1 it saves the
     * returned nickname, avatar, phone and uid, moves to HomeActivity and closes this screen. Any
     * other code only shows the server message.
     */
    private void onPhoneLoginWx() {
        /**
         * 微信绑定手机接口：
         * 接口名称：/v1/bind_phone
         * phone: 手机号码
         * wxopenid 微信openid
         * wxname 微信名称
         * sms_code： 验证码
         * sex: 性别
         * country： 国家
         * province： 省份
         * city： 城市
         * unionid: 微信开放平台id
         * headimgurl: 微信头像
         */
        mapParam.put("phone", phone);
        mapParam.put("sms_code", identifyCode);
        mapParam.put("wxopenid", openId);
        mapParam.put("wxname", nickname);
        mapParam.put("headimgurl", headimgurl);
        mapParam.put("unionid", unionid);
        mapParam.put("sex", sex);
        mapParam.put("country", country);
        mapParam.put("province", province);
        mapParam.put("city", city);
        // Logs only the key names of the map, not the values.
        Log.i("mapParam", "mapParam:" + mapParam.keySet());
        // requestPostA is the same helper used by onPhoneLogin; the true flag is also passed by
        // onSendAuthCode.
        requestPostA("/v1/bind_phone", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                BindPhoneBean bindPhoneBean = JSON.parseObject(data, BindPhoneBean.class);
                // This code is an int compared with 1, unlike the string comparison used for
                // ResponseBean in onSendAuthCode.
                if (bindPhoneBean.getCode() == 1) {
                    BindPhoneBean.DataBean beanData = bindPhoneBean.getData();
                    ToastUtil.showToast(mContext, bindPhoneBean.getMsg());
                    SPUtil.saveData(mContext, "nickname", beanData.getNickname());
                    SPUtil.saveData(mContext, "avatar", beanData.getHeadimgurl());
                    SPUtil.saveData(mContext, "phone", beanData.getPhone());
                    SPUtil.saveData(mContext, "id", beanData.getUid());
                    // finish runs after enterActivity, so pressing back from HomeActivity does not
                    // return to the login screen.
                    enterActivity(HomeActivity.class);
                    finish();
                } else {
                    ToastUtil.showToast(mContext, bindPhoneBean.getMsg());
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
     * Posts only the phone and the SMS code to /v1/phone_sign_in. On code 1 it saves the same four
     * SPUtil keys as the bind path, so later screens read the profile the same way whichever path
     * logged in.
     */
    private void onPhoneLogin() {
        /**
         * 接口名称: /v1/phone_sign_in
         * phone: 手机号
         * sms_code： 验证码
         */
        mapParam.put("phone", phone);
        mapParam.put("sms_code", identifyCode);
        requestPostA("/v1/phone_sign_in", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                PhoneSignInBean phoneSignInBean = JSON.parseObject(data, PhoneSignInBean.class);
                if (phoneSignInBean.getCode() == 1) {
                    PhoneSignInBean.DataBean beanData = phoneSignInBean.getData();
                    ToastUtil.showToast(mContext, phoneSignInBean.getMsg());
                    SPUtil.saveData(mContext, "nickname", beanData.getNickname());
                    SPUtil.saveData(mContext, "avatar", beanData.getHeadimgurl());
                    SPUtil.saveData(mContext, "phone", beanData.getPhone());
                    SPUtil.saveData(mContext, "id", beanData.getUid());
                    enterActivity(HomeActivity.class);
                    finish();
                } else {
                    ToastUtil.showToast(mContext, phoneSignInBean.getMsg());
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
     * Asks /v1/sms to send a code to phone, which onClick has already checked with isMobile. It
     * starts the countdown only when the string code equals "1". A non-1 code or onError calls
     * codeFail so the button can be pressed again.
     */
    private void onSendAuthCode() {
        // The sign value comes only from the phone number, through MD5Utils.md5Password.
        String mySign = MD5Utils.md5Password(phone);
        /**
         * /v1/sms
         * phone:手机号码
         * sign: 签名
         */
        mapParam.put("phone", phone);
        mapParam.put("sign", mySign);
        // This uses requestPost rather than the requestPostA helper used by the two login calls.
        requestPost("/v1/sms", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                ResponseBean smsResponse = JSON.parseObject(data, ResponseBean.class);
                // For ResponseBean the code is a String, so it is compared with equals("1").
                if (smsResponse.getCode().equals("1")) {
                    ToastUtil.showToast(mContext, smsResponse.getMsg());
                    // The button stays enabled until the first onTick, which comes right after
                    // start, disables it.
                    startTimer();
                } else {
                    ToastUtil.showToast(mContext, smsResponse.getMsg());
                    codeFail();
                }
            }

            @Override
            public void onError() {
                // A network-level error also restores the send button.
                codeFail();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Counts down 60 s in 1 s ticks and shows the remaining seconds on the send button. While the
     * count runs, the button stays disabled.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down. For example, 59400 ms gives 59, so the label reads
            // 重新发送59s.
            long remain = millisUntilFinished / 1000;
            // When less than one second is left, remain is 0 and the button is reset early through
            // onFinish instead of showing 0s.
            if ((remain / 1) == 0){
                 downTimer.onFinish();
            }else {
                btnSendCode.setText("重新发送" + remain + "s");
                // Disabled again on every tick, so the button cannot be pressed while the count
                // runs.
                btnSendCode.setEnabled(false);
            }
        }

        // Runs both when the timer ends and when onTick calls it directly. It restores the
        // original label and enables the button again.
        public void onFinish() {
            //设置倒计时结束之后的按钮样式
            btnSendCode.setText("获取验证码");
            btnSendCode.setEnabled(true);
        }

    };

    /**
     * Restarts the shared downTimer from the full 60 seconds each time it is called.
     */
    public void startTimer() {
        if (downTimer != null) {
            downTimer.start();
        }
    }

    public void cancelTimer() {
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running when the screen closes stops with it.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Stops any running count and restores the send button's idle state. It is called on every SMS
     * failure path.
     */
    public void codeFail() {
        cancelTimer();
        btnSendCode.setText("获取验证码");
        btnSendCode.setEnabled(true);
    }
}
