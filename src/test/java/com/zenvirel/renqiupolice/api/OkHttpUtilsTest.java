/*
 * Sends three requests through OkHttpUtils to the police server and records, with one Probe each,
 * which callbacks fire. The requests are a POST to an unknown path, a GET of an HTML page
 * registered in setup, and a query for a user that does not exist. The HTTP error and the
 * unparsable body reach onError with no response. The error answer parses and reaches onResponse,
 * with success() false and the server's message.
 */
package com.zenvirel.renqiupolice.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.model.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;

/** The api layer's error paths: an HTTP error, a body that does not parse, an error answer. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
        // Registers a path that answers HTML, so parsing its body as JSON fails.
        StandIns.police().on("/Police-web/view/notJson.html", call -> "<html><body>维护中</body></html>");
    }

    /**
     * Keeps what each callback received; the after flag marks the request as finished, on the
     * error and the success path alike.
     */
    static class Probe<T> extends ResponseCallback2<T> {
        T response;
        Exception error;
        boolean after;

        @Override
        public void onResponse(T response, int id) {
            this.response = response;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
        }

        @Override
        public void onAfter(int id) {
            after = true;
        }
    }

    @Test
    public void errorPaths() {
        // Made as anonymous subclasses so the type argument Result<UserInfo> is kept in the
        // generic superclass at runtime.
        Probe<Result<UserInfo>> httpError = new Probe<Result<UserInfo>>() { };
        OkHttpUtils.postString().url(ApiConfig.SERVER_API + "/app/noSuchCall").build().execute(httpError);
        Probe<Result<UserInfo>> notJson = new Probe<Result<UserInfo>>() { };
        OkHttpUtils.get().url(ApiConfig.SERVER_API + "/view/notJson.html").build().execute(notJson);
        Probe<Result<UserInfo>> errorAnswer = new Probe<Result<UserInfo>>() { };
        OkHttpUtils.postString().url(ApiConfig.QUERYUSER).addParams("userId", "99999").build().execute(errorAnswer);
        // The three requests run together; the wait ends only when each has reached onAfter.
        Wait.until(() -> httpError.after && notJson.after && errorAnswer.after);

        assertNotNull(httpError.error);
        assertNull(httpError.response);
        assertNotNull(notJson.error);
        assertNull(notJson.response);
        assertNull(errorAnswer.error);
        assertFalse(errorAnswer.response.success());
        assertEquals("用户不存在", errorAnswer.response.msg);
    }
}
