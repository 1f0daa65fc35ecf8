/*
 * Opens url with the given title through Navigator's browser route; no activity is started here
 * directly.
 */
package com.zenvirel.renqiupolice.base;

import android.content.Context;

public class CommonWebActivity {

    public static void startActivity(Context context, String title, String url) {
        Navigator.instance().intoBrowser(url,title);
    }

}
