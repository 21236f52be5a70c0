/*
 * Decoded version reply with no field for a status code, so callers can judge it only by whether
 * data and ver are non-null.
 */
package com.example.zhixueproject.mine;

/**
 * Reply of /v1/version: {data:{ver}}.
 */
public class MineVersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * ver is text; compare it with equals, not ==.
         */
        private String ver;

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }
    }
}
