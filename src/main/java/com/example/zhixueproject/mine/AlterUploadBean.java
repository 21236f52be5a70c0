/*
 * Decoded upload reply: a numeric status code plus a nested object whose single path field holds
 * the text the reply returns.
 */
package com.example.zhixueproject.mine;

/**
 * Reply of /v1/upload: {code, data:{path}}.
 */
public class AlterUploadBean {

    private int code;
    /**
     * Null if the reply has no data object, so check getData() before calling getPath().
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

        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
