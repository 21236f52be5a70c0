/*
 * Decoded push reply. code and msg report the outcome, and DataBean holds the id, push address,
 * group id, nickname and title that the caller reads from it.
 */
package com.example.zhixueproject.mine;

/**
 * Reply of /v1/zb/member_zb_push: {code, msg, data:{id, push_url, group_id, nickname, title}}.
 */
public class TCCameraAnchorBean {

    /**
     * An absent code reads as 0.
     */
    private int code;
    /**
     * Null when the reply sends no message.
     */
    private String msg;
    /**
     * Null when the reply has no data object; check it before reading the push fields.
     */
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
         * id is an int, unlike group_id, which is kept as text.
         */
        private int id;
        /**
         * Held as given; this class does not check its form.
         */
        private String push_url;
        private String group_id;
        private String nickname;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
