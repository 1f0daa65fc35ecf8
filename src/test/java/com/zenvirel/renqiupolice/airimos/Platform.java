package com.zenvirel.renqiupolice.airimos;

import com.lanvitia.airimos.manager.ServiceManager;
import com.lanvitia.airimos.parameter.LoginParam;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.Wait;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** Runs the camera SDK's jobs as the app does and waits for their listeners. */
final class Platform {
    static final String CAMERA = "1309820002";

    private Platform() {
    }

    /** Starts a job whose listener hands back(error, value); waits for it and returns both. */
    static Object[] call(Consumer<BiConsumer<Long, Object>> job) {
        Object[] result = new Object[2];
        job.accept((error, value) -> {
            result[1] = value;
            result[0] = error;
        });
        Wait.until(() -> result[0] != null);
        return result;
    }

    static long login(String host, int port, String password) {
        LoginParam param = new LoginParam();
        param.setServer(host);
        param.setPort(port);
        param.setUserName("loadmin");
        param.setPassword(password);
        return (Long) call(back -> ServiceManager.login(param, back::accept))[0];
    }

    /** Logs in with the account the live camera screen uses. */
    static void login() {
        // Any nonzero code from the platform is a failed login.
        if (login(ApiConfig.CAMERA_HOST, Integer.parseInt(ApiConfig.CAMERA_PORT), "YOUR_PASSWORD") != 0) {
            throw new AssertionError("login failed");
        }
    }
}
