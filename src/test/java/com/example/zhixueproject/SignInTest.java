/*
 * Drives the sign-in screens under Robolectric against a local backend replacement, tapping
 * visible texts through Host and reading toasts, started intents and stored preferences. Each test
 * starts its own server in setUp and stops it in tearDown, together with any LoginActivity
 * controller that was opened. WeChat answers arrive as the intent WeChat's client would send to
 * WXEntryActivity, so the profile takes the same Bus path as in the app. A session counts as
 * signed in when the stored token gets code 1 from /v1/my/info.
 */
package com.example.zhixueproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.custom.MD5Utils;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.login.LoginActivity;
import com.example.zhixueproject.login.LoginPhoneActivity;
import com.example.zhixueproject.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import okhttp3.Response;

/** Phone sign-in, binding a WeChat account to a phone, WeChat sign-in and sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInTest {
    /**
     * An 11-digit number that the screens accept. The 7-digit number in the refusal test is the
     * rejected case.
     */
    private static final String PHONE = "13800001234";

    private BackendServer server;
    private Context app;
    /**
     * Set only by openLogin, so it stays null in tests that never open the login screen.
     */
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so accounts and SMS codes issued in one test are not seen by
        // the next.
        server = BackendServer.start().pointAppHere();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (login != null) {
            login.destroy(); // lets go of its WeChat profile subscription
        }
        server.stop();
    }

    @Test
    public void newNumberGetsCodeSignsInAndLandsHome() throws Exception {
        Activity login = openLogin();
        Host.tap(login, "手机号登录");
        // The tap only records the intent, so the phone screen is built from that intent by hand.
        Activity phone = start(LoginPhoneActivity.class, shadowOf(login).getNextStartedActivity());
        TextView send = phone.findViewById(R.id.btn_send_code);

        type(phone, R.id.et_phone, PHONE);
        Host.tap(phone, "获取验证码");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Five seconds of main-looper time must move the countdown to 55 seconds left, with the
        // button still disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("重新发送55s", send.getText().toString());
        assertFalse(send.isEnabled());

        // The code the backend issued for this number, read the way a person would read the SMS.
        String code = server.smsCode(PHONE);
        type(phone, R.id.et_code, code);
        Host.tap(phone, "手机号登录");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains("sms_code") && line.msg.contains(code)); // the code is not logged
        }
        assertEquals(HomeActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        assertTrue(phone.isFinishing());
        // The phone, id and nickname stored locally must match the backend's record for the new
        // account.
        assertEquals(PHONE, SPUtil.getData(app, "phone", ""));
        assertEquals(String.valueOf(server.user(PHONE).uid), SPUtil.getData(app, "id", ""));
        assertEquals(server.user(PHONE).nickname, SPUtil.getData(app, "nickname", ""));
        // Proves the stored token is accepted by an authenticated request, not merely saved.
        assertEquals(1, code("/v1/my/info", (String) SPUtil.getData(app, "token", "")));
    }

    @Test
    public void badNumberEmptyFieldsAndWrongCodeAreRefused() throws Exception {
        // A null intent carries no WeChat extras, so the screen does plain phone sign-in.
        Activity phone = start(LoginPhoneActivity.class, null);
        Host.tap(phone, "手机号登录");
        assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "1380000");
        Host.tap(phone, "获取验证码");
        assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
        // A null code shows the refused number never reached the SMS endpoint.
        assertNull(server.smsCode("1380000"));

        type(phone, R.id.et_phone, PHONE);
        Host.tap(phone, "手机号登录");
        assertEquals("请正确填写验证码", ShadowToast.getTextOfLatestToast());
        Host.tap(phone, "获取验证码");
        String right = server.smsCode(PHONE);
        // Picks a code that surely differs from the right one: if the right code is 123456, this
        // sends 654321.
        type(phone, R.id.et_code, right.equals("123456") ? "654321" : "123456");
        Host.tap(phone, "手机号登录");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused attempt leaves no navigation, no stored token and no account on the backend.
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals("", SPUtil.getData(app, "token", ""));
        assertNull(server.user(PHONE));
    }

    @Test
    public void weChatAccountIsBoundToPhone() throws Exception {
        Bundle wx = new Bundle();
        for (String[] field : new String[][]{{"wxopenid", "oWx1"}, {"wxname", "小明"},
                {"headimgurl", "http://www.edu-portal.example/upload/avatar.png"}, {"unionid", "uWx1"},
                {"sex", "1"}, {"country", "中国"}, {"province", "广东"}, {"city", "深圳"}}) {
            wx.putString(field[0], field[1]);
        }
        // The WeChat profile goes in as extras under the names the screen reads. With them
        // present, the sign-in button shows the bind-and-sign-in text tapped below.
        Activity phone = start(LoginPhoneActivity.class, new Intent().putExtras(wx));
        type(phone, R.id.et_phone, PHONE);
        Host.tap(phone, "获取验证码");
        type(phone, R.id.et_code, server.smsCode(PHONE));
        Host.tap(phone, "绑定微信并登录");

        assertEquals(HomeActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        // The backend account for this phone now holds the WeChat openid.
        assertEquals("oWx1", server.user(PHONE).wxopenid);
        assertEquals("小明", SPUtil.getData(app, "nickname", ""));
        assertEquals(PHONE, SPUtil.getData(app, "phone", ""));
        assertEquals(1, code("/v1/my/info", (String) SPUtil.getData(app, "token", "")));
    }

    /** Also: the login screen, resumed again after its privacy page, answers each WeChat answer once. */
    @Test
    public void weChatSignInSendsUnknownUserToBindingAndSignsInBoundOne() throws Exception {
        Activity login = openLogin();
        Host.tap(login, "《隐私协议》");
        assertEquals(WebViewHtmlActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Runs the full background-and-return cycle. The assertNull checks after each WeChat
        // answer then prove that exactly one screen is started per answer.
        this.login.pause().stop().restart().start().resume();
        Host.tap(login, "微信登录");
        // No WeChat client is present here, so the tap only shows the not-installed toast and the
        // answer is delivered by hand below.
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());

        // For an openid that no account holds, the login screen opens the phone-binding screen
        // with the profile as extras and stores no token.
        weChatAnswers("code-a");
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity());
        String openid = bind.getStringExtra("wxopenid");
        assertFalse(openid.isEmpty());
        assertEquals("1", bind.getStringExtra("sex"));
        assertEquals("广东", bind.getStringExtra("province"));
        assertEquals("深圳", bind.getStringExtra("city"));
        assertEquals("中国", bind.getStringExtra("country"));
        assertEquals("", SPUtil.getData(app, "token", ""));

        // Binds directly through the backend with the same MD5 sign the app sends, instead of
        // through the UI already covered above.
        Host.post(server, "/v1/sms", null, "phone", PHONE, "sign", MD5Utils.md5Password(PHONE)).close();
        Host.post(server, "/v1/bind_phone", null, "phone", PHONE, "sms_code", server.smsCode(PHONE),
                "wxopenid", openid, "wxname", bind.getStringExtra("wxname")).close();

        // Relies on the same code yielding the same openid, which is now bound, so this answer
        // signs in and closes the login screen.
        weChatAnswers("code-a");
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
        assertEquals(PHONE, SPUtil.getData(app, "phone", ""));
        assertEquals(1, code("/v1/my/info", (String) SPUtil.getData(app, "token", "")));
    }

    @Test
    public void signOutAsksThenClearsAccountAndOpensLogin() throws Exception {
        // Host.signIn stores the token and phone, and nickname and id are saved so the test can
        // see them cleared.
        Host.signIn(server, PHONE);
        SPUtil.saveData(app, "nickname", "用户1234");
        SPUtil.saveData(app, "id", "10001");
        Activity home = openMineTab();
        Host.tap(home, "退出登录");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要离开学习平台吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Each key must read back as the empty default. Avatar is never set in this test, but it
        // must still be empty.
        for (String key : new String[]{"token", "phone", "nickname", "avatar", "id"}) {
            assertEquals(key, "", SPUtil.getData(app, key, ""));
        }
    }

    @Test
    public void unknownTokenSignsOutTheSameWay() {
        // No sign-in happened, so the backend knows nothing of this token and rejects the Mine
        // tab's request.
        SPUtil.saveData(app, "token", "no-such-token");
        SPUtil.saveData(app, "phone", PHONE);
        Activity home = openMineTab();

        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtil.getData(app, "token", ""));
        assertEquals("", SPUtil.getData(app, "phone", ""));
    }

    /** WeChat hands its sign-in answer (granted, with this code) to the app's WXEntryActivity. */
    private void weChatAnswers(String code) throws Exception {
        // A granted answer, as WeChat reports a successful authorisation, carrying the code that
        // WXEntryActivity exchanges.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        // This app id matches WXEntryActivity's APP_ID and becomes part of the checksummed content
        // the SDK verifies.
        Host.fromWeChat(WXEntryActivity.class, "YOUR_WX_APP_ID", resp);
    }

    private Activity openLogin() {
        // Kept in the field so tearDown can destroy it and a test can cycle its lifecycle.
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        return login.get();
    }

    private Activity openMineTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home screen's first requests finish so that the tab text is shown and can be
        // tapped.
        Host.settle();
        Host.tap(home, "我的");
        return home;
    }

    private static Activity start(Class<? extends Activity> screen, Intent intent) {
        // Settling after setup lets any requests made on creation be answered before the test
        // reads the screen.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.settle();
        return activity;
    }

    /**
     * Sets the text directly, without key events, which is enough for screens that read the field
     * when a button is tapped.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Posts with no form fields, only the token header, and returns the JSON code, with a missing
     * code read as 0.
     */
    private int code(String path, String token) throws Exception {
        try (Response response = Host.post(server, path, token)) {
            return JSON.parseObject(response.body().string()).getIntValue("code");
        }
    }
}
