// Stand-in for the TTS SDK's model query conditions: the attributes (language, gender, ...) that
// the wanted speech models must have, sent to the model server as a JSON object.
package com.baidu.tts.client.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Conditions {
    private final JSONObject conditions = new JSONObject();

    public Conditions put(String attribute, String value) {
        try {
            conditions.put(attribute, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** A copy of the conditions, which the caller may add to. */
    public JSONObject getJSONConditions() {
        try {
            return new JSONObject(conditions.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
