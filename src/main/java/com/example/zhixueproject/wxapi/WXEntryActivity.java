/*
 * WeChat calls this screen back with the result of a sign-in request (LoginActivity) or of a
 * share. For a granted sign-in it exchanges the returned code for an access token and openid,
 * fetches the user's WeChat profile with them, and posts the profile on Bus key "openId" as eight
 * strings in the order openid, nickname, sex, headimgurl, province, city, unionid, country, which
 * LoginActivity's subscriber reads by position. Every other outcome just closes the screen.
 */
package com.example.zhixueproject.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhixueproject.custom.Bus;
import com.example.zhixueproject.custom.ParamConstant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // An intent that does not come from WeChat gets no callback, so close at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 微信登录授权成功
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) baseResp).code);
        } else {
            // 分享结果、取消或拒绝授权
            finish();
        }
    }

    /**
     * 用 code 换取 access_token 和 openid
     */
    private void getAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID
                + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                String accessToken = jsonObject == null ? null : jsonObject.getString("access_token");
                String openId = jsonObject == null ? null : jsonObject.getString("openid");
                // An error answer ({errcode, errmsg}) carries neither.
                if (accessToken == null || openId == null) {
                    finish();
                    return;
                }
                getUserInfo(accessToken, openId);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                finish();
            }
        });
    }

    /**
     * 获取微信用户信息，并发给登录页
     */
    private void getUserInfo(String accessToken, String openId) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getString("openid") != null) {
                    // The order is the one LoginActivity reads; missing values become "".
                    ArrayList<String> list = new ArrayList<>();
                    list.add(valueOf(jsonObject, "openid"));
                    list.add(valueOf(jsonObject, "nickname"));
                    list.add(valueOf(jsonObject, "sex"));
                    list.add(valueOf(jsonObject, "headimgurl"));
                    list.add(valueOf(jsonObject, "province"));
                    list.add(valueOf(jsonObject, "city"));
                    list.add(valueOf(jsonObject, "unionid"));
                    list.add(valueOf(jsonObject, "country"));
                    Bus.getInstance().postArrayList(ParamConstant.WX_LOGIN, list);
                }
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                finish();
            }
        });
    }

    private static String valueOf(JSONObject jsonObject, String key) {
        String value = jsonObject.getString(key);
        return value == null ? "" : value;
    }
}
