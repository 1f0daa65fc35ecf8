/*
 * An OkHttp interceptor that logs one line per request before it proceeds and, when showResponse
 * is set, one line per answer after it. A body is read into the log only when its content type
 * looks textual, so binary bodies such as images are left out.
 */
package com.zenvirel.renqiupolice.api.log;

import com.zenvirel.renqiupolice.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, text body) and, when showResponse is set, its answer's code and
 * text body, under the given tag.
 */
public class LoggerInterceptor implements Interceptor {
    /**
     * Upper bound in bytes (64 KiB) on how much of a response body is copied for the log.
     */
    private static final long MAX_LOGGED = 64 * 1024;
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder line = new StringBuilder(request.method()).append(' ').append(request.url());
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            // Copies the request body into a separate buffer so it can be read as UTF-8 text for
            // the log line.
            request.body().writeTo(buffer);
            line.append(' ').append(buffer.readUtf8());
        }
        LogUtils.i(tag, line.toString());
        Response response = chain.proceed(request);
        if (showResponse) {
            String body = response.body() != null && isText(response.body().contentType())
                    ? response.peekBody(MAX_LOGGED).string() : "";
            LogUtils.i(tag, response.code() + " " + request.url() + " " + body);
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        // A body with no content type counts as binary and is not logged.
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("x-www-form-urlencoded") || subtype.contains("xml") || subtype.contains("html");
    }
}
