/*
 * Fetches the model list from the model server: call() runs fetchModels(), which turns the
 * Conditions into a JSON body with version and function keys, posts it with a blocking client and
 * returns the ModelBags that the handler parsed. The request handle is stored in a field after
 * each post.
 */
package com.baidu.tts.l.a;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.f.g;
import com.baidu.tts.f.o;
import com.baidu.tts.loopj.RequestHandle;
import com.baidu.tts.loopj.SyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServerModelsWork implements Callable {
    /**
     * 请求时的条件
     */
    private Conditions conditions;

    /**
     * 当前的请求句柄
     */
    private RequestHandle requestHandle;

    /**
     * 拿到结果就返回
     */
    public Object call() throws Exception {
        return fetchModels();
    }


    public GetServerModelsWork(Conditions conditions) {
        this.conditions = conditions;
    }

    /**
     * 向服务器请求
     */
    public ModelBags fetchModels() throws Exception {
        // The client is synchronous, so post returns only after the handler has the response, and
        // getResult below can read it at once; 80 and 443 are the HTTP and HTTPS ports.
        SyncHttpClient httpClient = new SyncHttpClient(true, 80, 443);
        String serverApi = o.MODEL_SERVER.a();
        StringEntity params = buildParams();
        ModelHandler modelHandler = new ModelHandler();
        requestHandle = httpClient.post(null, serverApi, params, "application/json",
                modelHandler);
        return modelHandler.getResult();
    }

    /**
     * 构建所需要提交的参数
     */
    private StringEntity buildParams() throws UnsupportedEncodingException {
        JSONObject jsonObject = conditions.getJSONConditions();
        try {
            // If either put throws, the error is printed and the body is still sent with whatever
            // keys were set.
            jsonObject.put(g.IVERSION.b(), "1");
            jsonObject.put(g.FUNCTION.a(), "getList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = jsonObject.toString();

        LoggerProxy.d("GetServerModelsWork", "getlist params=" + result);

        return new StringEntity(result);
    }
}
