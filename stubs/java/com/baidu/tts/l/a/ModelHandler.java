// Stand-in for the TTS SDK's handler of the model server's answer: parses the answer
// ({"code":0,"data":[model, ...]}) into ModelBags; a failed request or an error answer leaves none.
package com.baidu.tts.l.a;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.loopj.ResponseHandlerInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ModelHandler implements ResponseHandlerInterface {
    private ModelBags result;

    public ModelBags getResult() {
        return result;
    }

    @Override
    public void sendSuccessMessage(int statusCode, byte[] responseBody) {
        try {
            JSONObject answer = new JSONObject(new String(responseBody, StandardCharsets.UTF_8));
            if (answer.optInt("code", -1) != 0) {
                LoggerProxy.d("ModelHandler", "getlist refused: " + answer.optString("msg"));
                return;
            }
            JSONArray models = answer.getJSONArray("data");
            ModelBags bags = new ModelBags();
            for (int i = 0; i < models.length(); i++) {
                bags.addModelInfo(models.getJSONObject(i));
            }
            result = bags;
        } catch (JSONException e) {
            LoggerProxy.d("ModelHandler", "getlist answer unreadable: " + e);
        }
    }

    @Override
    public void sendFailureMessage(int statusCode, byte[] responseBody, Throwable error) {
        LoggerProxy.d("ModelHandler", "getlist failed: " + statusCode + " " + error);
    }
}
