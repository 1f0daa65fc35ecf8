/*
 * Holds login and onboarding state in a private SharedPreferences file through one lazily created
 * shared instance. login writes the logged-in flag, user id, token and phone and then pushes the
 * id to UserStateLiveData. logout removes those same four keys and pushes 0, so observers of the
 * live data follow the stored session. Getters fall back to false, an empty string or 0 when a key
 * is absent.
 */
package com.zenvirel.renqiupolice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;

/**
 * @Description: 单例保存用户登陆信息工具类
 */
public class PreferenceUtils {
    private static final String PREFERENCE_NAME = "saveInfo";
    /**
     * Static, so every instance reads the same file, and it is set by the first constructor call.
     */
    private static SharedPreferences mSharedPreferences;
    private static PreferenceUtils mPreferenceUtils;


    private PreferenceUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the instance, and contexts passed on later calls are
     * ignored.
     */
    public static PreferenceUtils getInstance(Context context) {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new PreferenceUtils(context);
        }
        return mPreferenceUtils;
    }

    public static PreferenceUtils getInstance() {
        return getInstance(MyApplication.getGlobalApplication());
    }

    public boolean isLogin() {
        return mSharedPreferences.getBoolean("is_login", false);
    }

    public String getAccessToken() {
        return mSharedPreferences.getString("access_token", "");
    }

    public void setUserPhone(String phone) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("login_phone", phone);
        // apply writes to disk in the background, but getters see the new value at once.
        editor.apply();
    }

    public String getUserPhone() {
        return mSharedPreferences.getString("login_phone", "");
    }

    public int getUserId() {
        return mSharedPreferences.getInt("login_userId", 0);
    }

    public void setJumpStatus(boolean jump) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("first_enter_app", jump);
        editor.apply();
    }

    public boolean getJumpStatus() {
        return mSharedPreferences.getBoolean("first_enter_app", false);
    }

    public void login(int userId, String accessToken, String phone) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("is_login", true);
        editor.putInt("login_userId", userId);
        editor.putString("access_token", accessToken);
        editor.putString("login_phone", phone);
        // The four values go into one editor and are applied together before observers are told of
        // the new id.
        editor.apply();

        UserStateLiveData.get().setUserID(userId);
    }

    public void setCommentStatus(boolean comment) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("is_maiden_comment", comment);
        editor.apply();
    }

    public boolean isMaidenComment() {
        return mSharedPreferences.getBoolean("is_maiden_comment", false);
    }

    public void logout() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("is_login");
        editor.remove("login_userId");
        editor.remove("access_token");
        editor.remove("login_phone");
        editor.apply();

        // 0 matches the default that getUserId returns when no user is stored.
        UserStateLiveData.get().setUserID(0);
    }

}
