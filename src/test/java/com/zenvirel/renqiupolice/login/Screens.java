/*
 * Shared helpers for the login tests: the Logins module of StandIns, typing into a field, and one
 * full login attempt on a fresh LoginActivity. login builds the screen, types phone and password,
 * and clicks login. It returns once the screen finishes or some toast appears.
 */
package com.zenvirel.renqiupolice.login;

import android.content.Intent;
import android.widget.EditText;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.standin.Logins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** What the login tests share: the stand-in's accounts, the login screen. */
final class Screens {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screens() {
    }

    static Logins logins() {
        return StandIns.police().module(Logins.class);
    }

    /**
     * setText runs the field's text watchers, as typing would.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen; the screen once the answer came (finishing on success). */
    static LoginActivity login(Intent intent, String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The reset comes before the click, so the wait below cannot stop on a toast from an
        // earlier attempt.
        ShadowToast.reset();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pwd, password);
        activity.findViewById(R.id.btn_login).performClick();
        // Success finishes the screen and a refusal shows a toast; callers tell the two apart with
        // isFinishing and the toast text.
        Wait.until(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * The same login on a plain LoginActivity intent, with no redirect or extras.
     */
    static LoginActivity login(String phone, String password) {
        return login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), phone, password);
    }
}
