/*
 * Keeps one shared instance whose OkHttpClient runs the requests handed to execute and whose
 * main-thread Handler delivers their outcome. execute starts each call asynchronously; OkHttp's
 * callback thread checks cancellation and status, parses the body through the Callback, and posts
 * the result to the main thread.
 */
package com.zenvirel.renqiupolice.api;

import android.os.Handler;
import android.os.Looper;

import com.zenvirel.renqiupolice.api.builder.GetBuilder;
import com.zenvirel.renqiupolice.api.builder.PostFormBuilder;
import com.zenvirel.renqiupolice.api.builder.PostStringBuilder;
import com.zenvirel.renqiupolice.api.callback.Callback;
import com.zenvirel.renqiupolice.api.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's network layer: request builders over one OkHttpClient. Each request calls its
 * callback's onBefore at once, then onResponse (the body parsed into the callback's type) or
 * onError, then onAfter, on the main thread.
 */
public class OkHttpUtils {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /**
     * Replaces any existing instance unconditionally; holders of the earlier instance keep its
     * client. A null client gets a default OkHttpClient.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        mInstance = new OkHttpUtils(okHttpClient);
        return mInstance;
    }

    /**
     * Builds a default instance on first use if initClient has not run. The second null check
     * inside the lock stops two threads from creating two instances.
     */
    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** GET with the params as the query string. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** POST as a form: url-encoded, or multipart when a file is added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** POST of a JSON body: the content object, or the params as a JSON object. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    @SuppressWarnings("unchecked")
    public void execute(RequestCall requestCall, final Callback callback) {
        final int id = requestCall.getId();
        Request request = requestCall.getRequest();
        // onBefore runs on the calling thread before the request is queued, not through the
        // Handler.
        callback.onBefore(request, id);
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    // Any status outside 200..299 counts as an error; for example, 404 gives
                    // "request failed, response's code is: 404".
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed, response's code is: " + response.code()), callback, id);
                        return;
                    }
                    // Parsing runs on OkHttp's thread and must read the body now, because the
                    // finally block closes it; an exception thrown here goes to onError.
                    Object result = callback.parseNetworkResponse(response, id);
                    mDelivery.post(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    // Closes the body on every path, including the early returns for cancellation
                    // and bad status.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Every failure path ends here, so each request gets one onResponse or one onError, then
     * onAfter, all on the main thread.
     */
    private void sendFailResultCallback(Call call, Exception e, Callback callback, int id) {
        mDelivery.post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }
}
