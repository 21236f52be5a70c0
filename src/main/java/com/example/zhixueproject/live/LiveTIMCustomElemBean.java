package com.example.zhixueproject.live;

/**
 * Payload of an IM custom message: {msg, strName, cmd}.
 */
public class LiveTIMCustomElemBean {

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
