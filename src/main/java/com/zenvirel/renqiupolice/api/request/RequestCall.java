/*
 * Pairs a built OkHttp request with an id that callbacks receive back, and sends both through the
 * shared OkHttpUtils instance when execute is called.
 */
package com.zenvirel.renqiupolice.api.request;

import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.Callback;

import okhttp3.Request;

/**
 * A built request, ready to be sent with execute.
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
