package com.zenvirel.renqiupolice.api.callback;

/**
 * For answers of outside services that come as a bare JSON model (the weather API), parsed the
 * same way into the type argument.
 */
public abstract class ResponseCallback3<T> extends ResponseCallback2<T> {
}
