// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (not served by the registry): set up
// once by the app with the screen's size and density, which the library's scan screen sizes its
// camera preview by (the stand-in scan screen, CaptureActivity, has no camera).
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
