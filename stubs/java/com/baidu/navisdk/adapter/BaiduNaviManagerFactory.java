// Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory, a plain stand-in of car
// navigation: init reports success to its listener on the main thread; routeplanToNavi keeps the
// route's nodes and posts the route-plan messages to the caller's handler (1000 started, then 1002
// planned and 8000 ready to navigate, or 1003 failed when the route has fewer than two ends or an end
// lies outside the world's coordinates or at 0,0); the guide view shows the route last planned, from
// its start to its end, and ends the navigation when asked; the voice manager keeps what it is given.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManagerFactory {

    private static final int MSG_ROUTE_PLAN_START = 1000;
    private static final int MSG_ROUTE_PLAN_SUCCESS = 1002;
    private static final int MSG_ROUTE_PLAN_FAILED = 1003;
    private static final int MSG_ROUTE_PLAN_TO_NAVI = 8000;

    private static final NaviManager NAVI = new NaviManager();
    private static final RoutePlanManager ROUTE_PLAN = new RoutePlanManager();
    private static final TTSManager TTS = new TTSManager();
    private static final RouteGuideManager GUIDE = new RouteGuideManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return GUIDE;
    }

    private static class NaviManager implements IBaiduNaviManager {
        @Override
        public void init(Activity activity, String sdcardPath, String appFolderName, INaviInitListener listener) {
            // Always reports success and never calls initFailed, whereas the navigation SDK checks
            // the app's authorization and can fail.
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onAuthResult(0, "success");
                listener.initStart();
                listener.initSuccess();
            });
        }
    }

    private static class RoutePlanManager implements IBNRoutePlanManager {
        /** The route last planned. */
        private List<BNRoutePlanNode> route = new ArrayList<>();

        @Override
        public void routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            // Plans no roads: only the ends are checked, where the navigation SDK computes a
            // route.
            handler.sendEmptyMessage(MSG_ROUTE_PLAN_START);
            boolean valid = nodes != null && nodes.size() >= 2;
            for (int i = 0; valid && i < nodes.size(); i++) {
                BNRoutePlanNode node = nodes.get(i);
                valid = Math.abs(node.latitude) <= 90 && Math.abs(node.longitude) <= 180
                        && (node.latitude != 0 || node.longitude != 0);
            }
            if (!valid) {
                handler.sendEmptyMessage(MSG_ROUTE_PLAN_FAILED);
                return;
            }
            route = new ArrayList<>(nodes);
            handler.sendEmptyMessage(MSG_ROUTE_PLAN_SUCCESS);
            handler.sendEmptyMessage(MSG_ROUTE_PLAN_TO_NAVI);
        }
    }

    private static class RouteGuideManager implements IBNRouteGuideManager {
        @Override
        public View onCreate(Activity activity, OnNavigationListener listener) {
            LinearLayout view = new LinearLayout(activity);
            view.setOrientation(LinearLayout.VERTICAL);
            for (BNRoutePlanNode node : ROUTE_PLAN.route) {
                TextView text = new TextView(activity);
                text.setText((view.getChildCount() == 0 ? "起点：" : "终点：") + (node.name == null || node.name.isEmpty()
                        ? node.latitude + "," + node.longitude : node.name));
                view.addView(text);
            }
            Button end = new Button(activity);
            end.setText("结束导航");
            end.setOnClickListener(v -> listener.onNaviGuideEnd());
            view.addView(end);
            return view;
        }
    }

    private static class TTSManager implements IBNTTSManager {
        private Context context;
        private String ttsAppId;
        private IOnTTSPlayStateChangedListener listener;
        private Handler handler;

        @Override
        public void initTTS(Context context, String sdcardPath, String appFolderName, String ttsAppId) {
            // Only keeps the values: no voice is set up here, and the listener and handler are
            // never called.
            this.context = context;
            this.ttsAppId = ttsAppId;
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void setOnTTSStateChangedHandler(Handler handler) {
            this.handler = handler;
        }
    }
}
