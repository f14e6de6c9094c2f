package com.android.chinlingo.bean;

/**
 * The envelope of every backend reply: code 1 means success, msgcode tells a failure apart
 * (1003 wrong account or password, 1004 user exists, 7002/7102 code not sent, 7104 code expired),
 * msg is the server's text and data the payload.
 */
public class HttpResult<T> {

    private int code;
    private int msgcode;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
