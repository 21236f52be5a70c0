/*
 * Extends LoginWxSignBean, so code and msg come from the parent and only the data object is added
 * here. BindPhoneBean reuses this whole shape by extending this class.
 */
package com.example.zhixueproject.login;

/**
 * Reply of /v1/phone_sign_in (and /v1/wx_sign_in):
 * {code, msg, data:{nickname, headimgurl, phone, uid}}.
 */
public class PhoneSignInBean extends LoginWxSignBean {

    /**
     * Null when the reply has no data object; check it before reading the user fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String nickname;
        private String headimgurl;
        private String phone;
        /**
         * uid is text, unlike the int ids of other replies, so compare it with equals.
         */
        private String uid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
