// Stand-in for the Baidu navigation SDK's IBNRouteGuideManager: the guide view of the route last
// planned, hosted by the app's navigation screen.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

public interface IBNRouteGuideManager {

    interface OnNavigationListener {
        void onNaviGuideEnd();
    }

    View onCreate(Activity activity, OnNavigationListener listener);
}
