/*
 * Plain holder for a reply carrying a result code, a message and a data object with one sign
 * string. Getters return what was set, so an absent data object reads null.
 */
package com.example.zhixueproject.live;

/**
 * Reply of /v1/zb/get_user_sign: {code, msg, data:{sign}} (Tencent IM UserSig).
 */
public class GetUserSigBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The sign string as received; nothing here checks or decodes it.
         */
        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
