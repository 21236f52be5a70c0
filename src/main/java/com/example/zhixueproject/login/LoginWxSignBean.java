package com.example.zhixueproject.login;

/**
 * Reply of /v1/wx_sign_in, read for {code, msg}; msg "去绑定手机号" asks for a phone.
 */
public class LoginWxSignBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
