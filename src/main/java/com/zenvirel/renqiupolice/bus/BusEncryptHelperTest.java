/*
 * Holds the same methods as BusEncryptHelper: a string POST builder for a URL, an encryptCode that
 * returns its input unchanged, and a main that prints it.
 */
package com.zenvirel.renqiupolice.bus;

import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.builder.OkHttpRequestBuilder;

public class BusEncryptHelperTest {

    @NonNull
    public static OkHttpRequestBuilder busRequest(String url) {
        // Only the URL is set here; the caller adds the body and runs the request.
        return OkHttpUtils.postString().url(url);
    }

    public static String encryptCode(String code) {
        return code;
    }

    public static void main(String[] args) {
        System.out.print(encryptCode("1"));
    }

}
