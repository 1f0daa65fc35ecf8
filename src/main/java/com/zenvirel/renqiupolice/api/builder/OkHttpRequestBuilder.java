/*
 * Collects a url, params and an id through chained setters that return the subclass type. build
 * then passes a fresh Request.Builder to the subclass's buildRequest and pairs the result with the
 * id.
 */
package com.zenvirel.renqiupolice.api.builder;

import com.zenvirel.renqiupolice.api.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Common part of the request builders: the url and the params.
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    /**
     * Keeps params in the order they were added; a repeated key replaces the value but keeps its
     * first position.
     */
    protected Map<String, String> params = new LinkedHashMap<>();
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T addParams(String key, String val) {
        params.put(key, val);
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(buildRequest(new Request.Builder()), id);
    }

    protected abstract Request buildRequest(Request.Builder builder);
}
