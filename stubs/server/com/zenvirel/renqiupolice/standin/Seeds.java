// Stand-in: the seed data of the stand-in servers (what the police publish), read at their start
// from the JSON files in stubs/server/data.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Seeds {

    private Seeds() {
    }

    public static File dir() {
        return new File(System.getProperty("standin.data", "stubs/server/data"));
    }

    public static String text(String file) {
        try {
            return new String(Files.readAllBytes(new File(dir(), file).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed data " + file, e);
        }
    }

    public static JSONArray array(String file) {
        return JSON.parseArray(text(file));
    }

    public static JSONObject object(String file) {
        return JSON.parseObject(text(file));
    }
}
