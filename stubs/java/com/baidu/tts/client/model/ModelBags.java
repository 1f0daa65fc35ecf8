// Stand-in for the TTS SDK's list of speech models that the model server offers: each model's
// attributes as a JSON object.
package com.baidu.tts.client.model;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ModelBags {
    private final List<JSONObject> modelInfos = new ArrayList<>();

    public void addModelInfo(JSONObject modelInfo) {
        modelInfos.add(modelInfo);
    }

    public List<JSONObject> getModelInfos() {
        return modelInfos;
    }
}
