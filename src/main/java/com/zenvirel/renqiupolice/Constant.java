/*
 * Holds an app folder path on external storage, computed once at class load, and one integer
 * constant.
 */
package com.zenvirel.renqiupolice;

import android.os.Environment;

import java.io.File;

public class Constant {
    public static final String PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator+"RQFile";
    public static final int APPARATUS_JUMP_SEARCH = 30001;



}
