// Stand-in part of the Baidu map SDK's search: the call to the map search server, which here is the
// stand-in LBS server at the setting baidu.lbs.server. A GET with the query runs off the main thread;
// its JSON answer (null when the call fails) is handed over on the main thread.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LbsCall {

    public interface Answer {
        void onAnswer(JSONObject reply);
    }

    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "baidu-lbs");
        thread.setDaemon(true);
        return thread;
    });

    private LbsCall() {
    }

    public static void get(String path, Map<String, Object> query, Answer answer) {
        Handler main = new Handler(Looper.getMainLooper());
        NETWORK.execute(() -> {
            JSONObject reply = fetch(path, query);
            main.post(() -> answer.onAnswer(reply));
        });
    }

    private static JSONObject fetch(String path, Map<String, Object> query) {
        try {
            StringBuilder url = new StringBuilder(System.getProperty("baidu.lbs.server", "http://api.map.baidu.com")).append(path);
            char separator = '?';
            for (Map.Entry<String, Object> entry : query.entrySet()) {
                url.append(separator).append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = '&';
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return JSON.parseObject(out.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
