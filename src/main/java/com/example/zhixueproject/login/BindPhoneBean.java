package com.example.zhixueproject.login;

/**
 * Reply of /v1/bind_phone: the same shape as PhoneSignInBean, {code, msg, data:{nickname, headimgurl, phone, uid}}.
 */
public class BindPhoneBean extends PhoneSignInBean {
}
