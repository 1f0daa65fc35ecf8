package com.zenvirel.renqiupolice.api.callback;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the body into the class given to the constructor; a failed request shows the network
 * error to the user in the given context.
 */
public abstract class ResponseCallback extends Callback<Object> {
    private final Context context;
    private final Class<?> clazz;

    /**
     * The class is raw, so the parsed result is an Object that the caller casts. The context may
     * be null, and then only the log shows the error.
     */
    public ResponseCallback(Context context, Class clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the body to the end and closes it, so the body can be read only this
        // once.
        Object result = JSON.parseObject(response.body().string(), clazz);
        // A body that parses to nothing becomes an error, so onResponse never receives null.
        if (result == null) {
            throw new IllegalStateException("empty answer");
        }
        return result;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.e(String.valueOf(e));
        if (context != null) {
            // The toast needs a context. Without one, the user is not told.
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }
}
