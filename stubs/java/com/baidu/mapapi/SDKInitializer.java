// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context (for icons from
// resources and assets) and the coordinate type the app gives. The plain stand-in map has no base
// layer, so it draws coordinates as given whatever their type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        // Unlike the SDK, checks no API key.
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType coordType) {
        SDKInitializer.coordType = coordType;
    }

    /** The context given to initialize (used by the stand-in's BitmapDescriptorFactory). */
    public static Context getContext() {
        return context;
    }
}
