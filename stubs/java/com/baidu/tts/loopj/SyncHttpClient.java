// Stand-in for the TTS SDK's copy of android-async-http's synchronous client: POSTs an entity with
// HttpURLConnection and hands the answer to the response handler before it returns.
package com.baidu.tts.loopj;

import android.content.Context;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The constructor's arguments are ignored here, whereas the library builds its Apache HttpClient
 * from them.
 */
public class SyncHttpClient {

    /** The ports of the library's scheme registry; a URL names its own port here. */
    public SyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
    }

    public RequestHandle post(Context context, String url, HttpEntity entity, String contentType,
                              ResponseHandlerInterface responseHandler) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                entity.writeTo(out);
            }
            int status = connection.getResponseCode();
            byte[] body = readAll(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (status < 300) {
                responseHandler.sendSuccessMessage(status, body);
            } else {
                responseHandler.sendFailureMessage(status, body, null);
            }
        } catch (IOException e) {
            responseHandler.sendFailureMessage(0, null, e);
        }
        return new RequestHandle();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream input = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
