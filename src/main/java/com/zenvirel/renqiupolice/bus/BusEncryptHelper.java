/*
 * busRequest starts a string POST request aimed at the given URL; encryptCode returns its argument
 * unchanged, and main prints the result for "1".
 */
package com.zenvirel.renqiupolice.bus;

import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.builder.OkHttpRequestBuilder;

public class BusEncryptHelper {

    @NonNull
    public static OkHttpRequestBuilder busRequest(String url) {
        // Only the URL is set; the caller supplies the body and runs the request.
        return OkHttpUtils.postString().url(url);
    }

    public static void main(String[] args) {
        System.out.print(encryptCode("1"));
    }

    public static String encryptCode(String code) {
        return code;
    }

}
