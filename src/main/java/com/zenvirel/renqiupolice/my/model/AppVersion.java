package com.zenvirel.renqiupolice.my.model;

/**
 * The published version of the app (/app/apkVersionCheck).
 */
public class AppVersion {
    /**
     * An integer, so releases order numerically; versionName is text and does not.
     */
    public int versionCode;
    public String versionName;
    public String updateInfo;
    public String downloadUrl;
}
