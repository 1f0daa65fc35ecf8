// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (not served by the registry): set up
// once by the app with the screen's size and density, which the library's scan screen (not used
// by the app, so not stood in) sizes itself by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
