package com.zenvirel.renqiupolice.api.callback;

import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.utils.LogUtils;

/**
 * A ResponseCallback2 whose onResponse has a common part that subclasses call first: an error
 * answer of the server (a Result that is not a success) is logged with its message.
 */
public abstract class CommonResponseCallback<T> extends ResponseCallback2<T> {

    @Override
    public void onResponse(T response, int id) {
        // This only logs the answer and does not turn it into onError, so a subclass still has to
        // check success() itself. A null response is not a Result and is not logged.
        if (response instanceof Result && !((Result) response).success()) {
            LogUtils.e("server answered " + ((Result) response).code + ": " + ((Result) response).msg);
        }
    }
}
