package com.zenvirel.renqiupolice.api;

/**
 * The police server's answer: {"code":0,"msg":"...","data":...}; code 0 is success.
 */
public class Result<T> {
    /**
     * The default of -1 makes a body without "code" count as failure.
     */
    public int code = -1;
    public String msg;
    public T data;

    public boolean success() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "Result{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
