// Stand-in: the answer shapes of the police web server, as the app's models read them
// (code 0 with msg and data on success; a non-zero code with a message on failure).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;

public final class Replies {

    private Replies() {
    }

    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 0);
        reply.put("msg", "success");
        reply.put("data", data);
        return reply;
    }

    public static JSONObject ok() {
        return ok(null);
    }

    public static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 1);
        reply.put("msg", msg);
        return reply;
    }
}
