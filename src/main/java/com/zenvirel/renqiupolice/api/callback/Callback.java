package com.zenvirel.renqiupolice.api.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request reports: onBefore when it is sent, then onResponse with the parsed body or
 * onError, then onAfter (these three on the main thread).
 */
public abstract class Callback<T> {

    /**
     * Does nothing by default. It runs before the request is sent.
     */
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Reads the body of a successful answer; runs on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Takes the place of onResponse when the request fails.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * Receives the value that parseNetworkResponse returned.
     */
    public abstract void onResponse(T response, int id);
}
