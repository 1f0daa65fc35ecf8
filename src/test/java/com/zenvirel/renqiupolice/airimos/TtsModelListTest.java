/*
 * Calls the TTS SDK's server-model work directly, with language and gender conditions, against the
 * model server from StandIns. It checks that the returned bags hold exactly the two matching
 * models' names, in order.
 */
package com.zenvirel.renqiupolice.airimos;

import static org.junit.Assert.assertEquals;


import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.l.a.GetServerModelsWork;
import com.zenvirel.renqiupolice.StandIns;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The TTS model list: the model server's models that meet the posted conditions. */
@RunWith(RobolectricTestRunner.class)
public class TtsModelListTest {

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @Test
    public void modelBagsHoldTheModelsOfTheConditions() throws Exception {
        Conditions conditions = new Conditions().put("language", "chn").put("gender", "female");
        // call() returns the result on the test thread, so no Wait is needed.
        ModelBags bags = (ModelBags) new GetServerModelsWork(conditions).call();
        List<String> names = new ArrayList<>();
        for (JSONObject model : bags.getModelInfos()) {
            names.add(model.getString("name"));
        }
        assertEquals(Arrays.asList("标准女声", "情感女声"), names);
    }
}
