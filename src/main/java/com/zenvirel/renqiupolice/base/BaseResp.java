package com.zenvirel.renqiupolice.base;

import java.io.Serializable;

/**
 * The police server's answer without data of its own: {"code":0,"msg":"..."}; code 0 is success.
 * Answers with data extend it.
 */
public class BaseResp implements Serializable {
    /**
     * This stays -1 until the server's code is set, so an answer without a code never counts as
     * success.
     */
    private int code = -1;
    private String msg;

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

    public boolean isSuccess() {
        return code == 0;
    }
}
