package com.example.zhixueproject.okgo;

/**
 * Reply envelope {code, msg}. code is read as text and compared with "1" / "-1".
 */
public class ResponseTokenBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
