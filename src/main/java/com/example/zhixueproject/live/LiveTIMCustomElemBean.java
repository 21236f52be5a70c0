package com.example.zhixueproject.live;

/**
 * Payload of an IM custom message: {msg, strName, cmd}.
 */
public class LiveTIMCustomElemBean {

    /** The payload parsed, or null where it is empty or not JSON. */
    public static LiveTIMCustomElemBean parse(String s) {
        try {
            return com.alibaba.fastjson.JSON.parseObject(s, LiveTIMCustomElemBean.class);
        } catch (com.alibaba.fastjson.JSONException notJson) {
            return null;
        }
    }

    private String msg;
    private String strName;
    private String cmd;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
