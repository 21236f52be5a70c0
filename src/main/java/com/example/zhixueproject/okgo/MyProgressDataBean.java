package com.example.zhixueproject.okgo;

/**
 * Reply envelope {code}. code is read as a number; 1 and 200 mean success.
 */
public class MyProgressDataBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
