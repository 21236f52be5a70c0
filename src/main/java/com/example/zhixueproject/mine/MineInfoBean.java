/*
 * Carries the profile reply for the mine page: a numeric code and a DataBean of seven text fields,
 * all read through getData().
 */
package com.example.zhixueproject.mine;

/**
 * Reply of /v1/my/info: {code, data:{uid, nickname, headimgurl, my_sign, course, collect, zb}}.
 */
public class MineInfoBean {

    /**
     * An absent code reads as 0.
     */
    private int code;
    /**
     * Null when the reply omits data; check it before reading any field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * uid is text here, as in PhoneSignInBean.
         */
        private String uid;
        private String nickname;
        private String headimgurl;
        private String my_sign;
        /**
         * course, collect and zb are held as text, so code that treats them as numbers must parse
         * them and handle a NumberFormatException.
         */
        private String course;
        private String collect;
        private String zb;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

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

        public String getMy_sign() {
            return my_sign;
        }

        public void setMy_sign(String my_sign) {
            this.my_sign = my_sign;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getZb() {
            return zb;
        }

        public void setZb(String zb) {
            this.zb = zb;
        }
    }
}
