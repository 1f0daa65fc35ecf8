/*
 * Supplies the built-in home-screen function entries and a fallback for failed in-app navigation.
 * getHomeRecyclerData and getHomeMoreData each build a fresh ArrayList of HomeFunctionItem. In
 * each list, header items marked ITEM_TITLE separate the content items of three sections, and the
 * add order is the list order. Each content item pairs true with a target path beginning with "/",
 * or pairs false with a web address or an ApiConfig-based value. FunctionCallback, when given to
 * an ARouter navigation, reroutes some paths through Navigator when no route is found and shows a
 * bundled 404 page for the rest.
 */
package com.zenvirel.renqiupolice.home.model;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.Navigator;

import java.util.ArrayList;

public class DefaultFunctionConfig {

    /**
     * Item-type codes that tell header rows (0) from content rows (1). Here they are only passed
     * as an argument to HomeFunctionItem.
     */
    private static final int ITEM_TITLE = 0;
    private static final int ITEM_CONTENT = 1;

    /**
     * Returns 3 headers and 14 content items in a new list on every call, so a caller may reorder
     * or remove entries without affecting later calls. Header constructors take a leading section
     * index. Content constructors start with ITEM_CONTENT and end with two ints that are passed
     * through unchanged.
     */
    public static ArrayList<HomeFunctionItem> getHomeRecyclerData() {
        ArrayList<HomeFunctionItem> list = new ArrayList<>();
        // section headers are numbered 0, 1, 2
        list.add(new HomeFunctionItem(0, ITEM_TITLE, 0, "政务服务", ""));
        // After the type come the icon resource, two display strings, the flag, the target path,
        // and the two trailing ints.
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_gov1, "出入境", "出入境服务办理", true, "/enter_leave_border/main", 38, 32));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_gov2, "户政科", "户口服务办理", true, "/census/main", 25, 34));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_gov3, "网安服务", "网络安全管理", true, "/net_safe/main", 25, 30));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_gov4, "交管服务", "交警业务办理", true, "/traffic_police/main", 31, 25));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_gov5, "邀你破案", "大家一起来破案", true, "/home/detection", 25, 33));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_gov6, "线上报警", "辅助方式报警", true, "/home/emergency", 32, 26));

        // The leading 1 is the section index, not ITEM_CONTENT, even though both equal 1. The item
        // type here is the second argument, ITEM_TITLE.
        list.add(new HomeFunctionItem(1, ITEM_TITLE, 0, "公共服务", ""));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_com1, "智慧停车", "搜索停车地点", true, "/home/stop_car", 36, 34));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_com2, "智能公交", "公交站点查询", true, "/bus/main", 47, 27));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_com3, "扫码挪车", "二维码快速挪车", true, "/home/moveCar", 34, 32));
        // The target comes from ApiConfig.CONSULT_COMPLAIN and is paired with false, like the web
        // addresses in the next section.
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_com4, "咨询投诉", "信息发现举报", false, ApiConfig.CONSULT_COMPLAIN, 30, 33));

        list.add(new HomeFunctionItem(2, ITEM_TITLE, 0, "生活服务", ""));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_life1, "滴滴出行", "出行打车服务", false, "https://common.diditaxi.com.cn/general/webEntry?#/", 50, 25));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_life5, "携程", "火车票机票", false, "http://www.ctrip.com", 30, 29));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_life3, "美团", "吃喝玩乐全都有", false, "http://i.meituan.com", 33, 33));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_function_life4, "手机充值", "手机话费缴纳", false, "https://life.baifubao.com/sj?", 18, 32));
        return list;
    }

    /**
     * Builds a longer list of 3 headers and 25 content items. Headers use the three-argument
     * constructor with no section index. Content items use the six-argument form, without the two
     * trailing ints of getHomeRecyclerData.
     */
    public static ArrayList<HomeFunctionItem> getHomeMoreData() {
        ArrayList<HomeFunctionItem> list = new ArrayList<>();
        list.add(new HomeFunctionItem(ITEM_TITLE, 0, "政务服务"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov1, "网安服务", "", true, "/net_safe/main"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov2, "交管服务", "", true, "/traffic_police/main"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov4, "户政科", "", true, "/census/main"));
        // The second string is null here while most neighbours pass "", so code reading these
        // items must accept both null and empty values.
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov10, "安全宣传", null, true, "/safety_drumbeating/main"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov5, "出入境", "", true, "/enter_leave_border/main"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov6, "邀你破案", "", true, "/home/detection"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov8, "线上报警", "", true, "/home/emergency"));
        // The address is formed at call time by appending a page path to ApiConfig.SERVER_API, so
        // it follows whatever that base value holds.
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov11, "执法公示", null, false, ApiConfig.SERVER_API + "/view/law/zhifa.html"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_gov11, "交通路况", null, true, "/government/traffic_map"));

        list.add(new HomeFunctionItem(ITEM_TITLE, 0, "公共服务"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_com1, "智慧停车", "", true, "/home/stop_car"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_com2, "智能公交", "", true, "/bus/main"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_com3, "任丘实景", "", true, "/government/police_map"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_com8, "积分排行", "", true, "/my/ranking"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_com5, "咨询投诉", "", false, ApiConfig.CONSULT_COMPLAIN));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_com6, "扫码挪车", "", true, "/home/moveCar"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_com7, "便民地图", "", true, "/app/convenience_map"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_com4, "新闻资讯", "", true, "/news/list"));


        list.add(new HomeFunctionItem(ITEM_TITLE, 0, "生活服务"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_life1, "快递查询", "", false, "http://www.kuaidi100.com/"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_life3, "滴滴出行", "", false, "https://common.diditaxi.com.cn/general/webEntry?#/"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_life4, "美团", "", false, "http://i.meituan.com"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_life7, "开锁服务", "", false, ApiConfig.SERVER_API + "/view/unlock/unlock.html"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_life5, "手机充值", "", false, "https://life.baifubao.com/sj?"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_life6, "生活交费", "", false, "http://life.ule.com/"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_life8, "任丘贴吧", "", false, "https://tieba.baidu.com/f?kw=%B0%AE%C8%CE%C7%F0%C4%B1%B7%A2%D5%B9&fr=ala0&tpl=5"));
        list.add(new HomeFunctionItem(ITEM_CONTENT, R.mipmap.home_more_life9, "携程", "", false, "http://www.ctrip.com"));
        return list;
    }


    /**
     * Callback whose lost-route handler maps five known module paths to Navigator entry points.
     */
    public static class FunctionCallback extends NavCallback {
        @Override
        public void onArrival(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {
            // Only five paths are rerouted. For example, a lost "/census/main" postcard calls
            // Navigator.instance().intoCensus(). Any other lost path, such as "/home/detection",
            // falls to the default case. getPath must not return null, because a switch on a null
            // String throws NullPointerException.
            switch (postcard.getPath()) {
                case "/enter_leave_border/main":
                    Navigator.instance().intoEnterLeaveBorder();
                    break;
                case "/net_safe/main":
                    Navigator.instance().intoNetSafe();
                    break;
                case "/safety_drumbeating/main":
                    Navigator.instance().intoSafetyDrumbeating();
                    break;
                case "/census/main":
                    Navigator.instance().intoCensus();
                    break;
                case "/traffic_drumbeating/main":
                    Navigator.instance().intoTrafficDrumbeating();
                    break;
                default:
                    // Opens the bundled asset page through intoBrowser, with null passed as its
                    // first argument.
                    Navigator.instance().intoBrowser(null, "file:///android_asset/404.html");
                    break;
            }
        }
    }
}
