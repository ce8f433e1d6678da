// Stand-in for the Aliyun video player SDK (a native decoder/renderer): a player error with its code and message.
package com.aliyun.player.bean;

public class ErrorInfo {
    private int mCode;
    private String mMsg;

    public ErrorInfo(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
