package com.zenvirel.renqiupolice.api.builder;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of a JSON body (application/json; charset=utf-8): the content object as JSON, or, when no
 * content is given, the params as one JSON object.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    /**
     * The charset is part of the type, so the server reads the JSON text as UTF-8.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private Object content;

    public PostStringBuilder content(Object content) {
        this.content = content;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        // When content is set, it wins and the params are not sent at all. The params go out only
        // when content is null.
        String json = JSON.toJSONString(content != null ? content : params);
        return builder.url(url).post(RequestBody.create(MEDIA_TYPE_JSON, json)).build();
    }
}
