/*
 * Builds a GET request whose query string comes from the params, with each key and value
 * percent-encoded and a null value sent as empty.
 */
package com.zenvirel.renqiupolice.api.builder;

import android.net.Uri;

import java.util.Map;

import okhttp3.Request;

/**
 * GET: the params are appended to the url as its query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected Request buildRequest(Request.Builder builder) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(Uri.encode(entry.getKey()))
                    .append('=').append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        String full = url;
        if (query.length() > 0) {
            // Chooses the joiner: "/list" gets "?", "/list?p=2" gets "&", and a url ending in "?"
            // or "&" gets none. So q="a b" on "/list?p=2" gives "/list?p=2&q=a%20b".
            full += (!url.contains("?") ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&")) + query;
        }
        return builder.url(full).get().build();
    }
}
