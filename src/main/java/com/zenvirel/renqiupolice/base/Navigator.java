/*
 * Centralizes in-app page jumps through one eagerly created instance that exposes a method per
 * destination. Each method builds an ARouter postcard for a fixed route path, attaches the
 * caller's arguments as typed extras under fixed keys and starts it. Plain jumps call navigation()
 * with no context. Pages that return a result go through Postcard.navigation(activity,
 * requestCode), or, for fragment hosts, through navigateWithFragmentResult, which resolves the
 * route itself. Several service hubs build an ordered SimpleFunction list mixing route paths and
 * web addresses and hand it to one shared list page. The only state is the singleton, so calls
 * need no particular order.
 */
package com.zenvirel.renqiupolice.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.bus.model.BaseBusInfo;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;
import com.zenvirel.renqiupolice.home.model.CensusAppointmentResult;
import com.zenvirel.renqiupolice.home.model.EnterExitAppointmentResult;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;
import com.zenvirel.renqiupolice.message.model.Message;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.take_picture.model.Pic;
import com.zenvirel.renqiupolice.widget.image_previewer.Image;
import com.zenvirel.renqiupolice.widget.simple_function_list.SimpleFunction;

import java.util.ArrayList;

/**
 * 统一跳转
 */
public class Navigator {
    /**
     * Created when the class loads, so instance() needs no locking and every call returns this
     * same object.
     */
    private static final Navigator ourInstance = new Navigator();

    public static Navigator instance() {
        return ourInstance;
    }

    /**
     * Private so that ourInstance stays the only instance.
     */
    private Navigator() {
    }

    /**
     * 登录
     */
    public final void intoLogin() {
        // Sends no extras; intoLoginThenHome and intoLoginThenRedirect open this same route with
        // extra data.
        ARouter.getInstance().build("/user/login").navigation();
    }

    /**
     * 忘记密码
     */
    public final void intoModifyPwd() {
        // Opens the page where the user starts changing the password; intoNewPwd follows with the
        // number and code.
        ARouter.getInstance().build("/app/modify_pwd").navigation();
    }

    /**
     * 设置新密码
     *
     * @param mobile 手机号码
     * @param code   验证码
     */
    public final void intoNewPwd(String mobile, String code) {
        // The mobile parameter travels under the key "phone" and the code under "code", so these
        // keys must match what the new-password page reads.
        ARouter.getInstance().build("/app/new_pwd").withString("phone", mobile)
                .withString("code", code).navigation();
    }

    /**
     * 进入身份认证
     */
    public final void intoV2Auth() {
        // Alias that opens the same authentication route as intoAuthentication.
        intoAuthentication();
    }

    /**
     * 进入首页
     */
    public final void intoHome() {
        // Opens the home screen at position 0.
        intoHome(0);
    }

    /**
     * 进入首页
     *
     * @param jumpPosition 跳转到指定页面
     */
    public final void intoHome(int jumpPosition) {
        // The index travels under the key "jump_posotion"; calling intoHome(2) puts 2 under that
        // key.
        ARouter.getInstance().build("/main/main").withInt("jump_posotion", jumpPosition).navigation();
    }

    public void intoGuide() {
        // Opened by SplashActivity when the stored jump status is false; takes no extras.
        ARouter.getInstance().build("/base/guide").navigation();
    }

    /**
     * 便民拍照 - 列表
     */
    public final void intoTakePicList() {
        ARouter.getInstance().build("/take_pic/main").navigation();
    }

    /**
     * 便民拍照 - 详情
     *
     * @param title 标题
     * @param pic   便民拍照
     */
    public final void intoTakePicDetail(@NonNull String title, @NonNull Pic pic) {
        // Delegates with null options, so the page opens with the default transition.
        intoTakePicDetail(title, pic, null);
    }

    /**
     * The route comes from the picture: pic.isProblem() true opens "/take_pic/problem_detail" and
     * false opens "/take_pic/detail". Both routes receive the same "title" and "pic" extras, and
     * the options are passed through as given, null included.
     */
    public final void intoTakePicDetail(@NonNull String title, @NonNull Pic pic, ActivityOptionsCompat optionsCompat) {
        ARouter.getInstance()
                .build("/take_pic/" + (pic.isProblem() ? "problem_detail" : "detail"))
                .withString("title", title)
                .withParcelable("pic", pic)
                .withOptionsCompat(optionsCompat)
                .navigation();
    }

    /**
     * 便民拍照 - 详情，带结果返回
     *
     * @param title       标题
     * @param pic         便民拍照
     * @param fragment    宿主 Fragment
     * @param requestCode 请求码
     * @param options     动画选项
     */
    public final void intoTakePicDetailWithResult(@NonNull String title, @NonNull Pic pic, Fragment fragment, int requestCode, ActivityOptionsCompat options) {
        // Builds the same postcard as intoTakePicDetail but never calls navigation().
        // navigateWithFragmentResult starts it from the fragment so the result for requestCode
        // comes back to that fragment.
        navigateWithFragmentResult(ARouter.getInstance()
                .build("/take_pic/" + (pic.isProblem() ? "problem_detail" : "detail"))
                .withString("title", title)
                .withParcelable("pic", pic), fragment, requestCode, options);
    }

    /**
     * 便民拍照 - 录入问题
     */
    public final void intoTakePicReport() {
        ARouter.getInstance().build("/take_pic/report").navigation();
    }

    /**
     * 便民拍照 - 我的
     */
    public final void intoTakePicMyList() {
        ARouter.getInstance().build("/take_pic/my").navigation();
    }

    /**
     * 图片预览
     *
     * @param title  标题
     * @param images 图片列表
     * @param pos    位置
     */
    public final void intoImagePreviewer(String title, ArrayList<Image> images, int pos) {
        // A null title is replaced by an empty string, so the "title" extra is always a string;
        // pos is sent as given, with no check against the list size.
        ARouter.getInstance().build("/image/previewer")
                .withString("title", title == null ? "" : title)
                .withParcelableArrayList("images", images)
                .withInt("pos", pos)
                .navigation();
    }

    /**
     * @param session 信息会话
     */
    public final void intoMessageSession(MessageSession session) {
        // The whole session object is sent as a Parcelable. PushReceiver builds one from a tapped
        // notification and opens it here.
        ARouter.getInstance().build("/message/session")
                .withParcelable("session", session)
                .navigation();
    }

    /**
     * 跳转消息界面
     *
     * @param message 消息
     */
    public final void intoMessageDetail(Message message) {
        // A message opens as a web page: its title and page path go to intoBrowser. The message
        // must be non-null because its getters are called directly.
        intoBrowser(message.getTitle(), message.getPagePath());
    }

    public final void intoBrowser(String title, @NonNull String url) {
        // Shared by message details; only url is marked non-null, so title may be whatever the
        // caller passes.
        ARouter.getInstance().build("/app/browser")
                .withString("title", title)
                .withString("url", url)
                .navigation();
    }

    /**
     * Fragment 为宿主页面的跳转传参
     */
    private final void navigateWithFragmentResult(@NonNull Postcard postcard, Fragment fragment, int requestCode, ActivityOptionsCompat optionsCompat) {
        // Resolves the route path to its destination class and fills the postcard's metadata;
        // until this runs, getDestination() below has nothing to return.
        LogisticsCenter.completion(postcard);
        // The Intent is explicit, from the fragment's activity to the resolved class, so the
        // fragment must be attached for getActivity() to supply a context.
        Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
        // Copies the extras collected by the with* calls. Because navigation() is skipped, ARouter
        // interceptors and postcard flags are not applied on this path.
        intent.putExtras(postcard.getExtras());
        // Started through the fragment rather than the activity so that onActivityResult reaches
        // the fragment with requestCode. Null options become a null bundle and the default
        // transition.
        fragment.startActivityForResult(intent, requestCode, optionsCompat == null ? null : optionsCompat.toBundle());
    }

    /**
     * 更多
     *
     * @param locateGroup 定位跳转列表项
     */
    public void intoHomeMore(int locateGroup) {
        // locateGroup is passed through unchanged as an int.
        ARouter.getInstance().build("/home/more")
                .withInt("locateGroup", locateGroup).navigation();
    }

    /**
     * 挪车
     */
    public void intoHomeMoveCar() {
        ARouter.getInstance().build("/home/moveCar").navigation();
    }

    /**
     * 停车
     */
    public void intoStopCar() {
        ARouter.getInstance().build("/home/stop_car").navigation();
    }

    /**
     * 新闻资讯
     */
    public void intoNews() {
        ARouter.getInstance().build("/news/list").navigation();
    }

    /**
     * 设置
     */
    public void intoSetting() {
        ARouter.getInstance().build("/my/setting").navigation();
    }

    /**
     * 警务地图
     */
    public void intoPoliceMap() {
        ARouter.getInstance().build("/government/police_map").navigation();
    }

    /**
     * 便民设施
     */
    public void intoConvenienceMap() {
        // Same route as intoConvenientMap.
        ARouter.getInstance().build("/app/convenience_map").navigation();
    }

    /**
     * 公交线路
     *
     * @param route   线路
     * @param station 站点
     */
    public void intoBusLineDetail(BaseRoute route, BaseStation station) {
        // Route and station are sent together; intoBusLineMap uses the same pair of keys for its
        // own route.
        ARouter.getInstance().build("/bus/line_detail")
                .withParcelable("route", route)
                .withParcelable("station", station)
                .navigation();
    }

    /**
     * 地点搜索
     *
     * @param activity    requester
     * @param showSpecial 显示家和公司地址
     * @param requestId   requestId
     * @param hint        搜索提示
     */
    public void intoLocationSearch(Activity activity, boolean showSpecial, int requestId, String hint) {
        // The "ss" flag carries showSpecial.
        Postcard postcard = ARouter.getInstance().build("/map/location_search")
                .withBoolean("ss", showSpecial);
        // The hint is added only when it is non-empty, so for null or "" the search page gets no
        // "hint" key at all.
        if (!TextUtils.isEmpty(hint)) {
            postcard.withString("hint", hint);
        }
        // Starts the page for a result on the given activity, with requestId as the request code.
        postcard.navigation(activity, requestId);
    }

    /**
     * 地点搜索
     *
     * @param fragment    requester
     * @param showSpecial 显示家和公司地址
     * @param requestId   requestId
     * @param hint        搜索提示
     */
    public void intoLocationSearch(Fragment fragment, boolean showSpecial, int requestId, String hint) {
        Postcard postcard = ARouter.getInstance().build("/map/location_search")
                .withBoolean("ss", showSpecial);
        if (!TextUtils.isEmpty(hint)) {
            postcard.withString("hint", hint);
        }
        // Same postcard as the Activity overload, but started through the fragment so the result
        // goes to it; no transition options.
        navigateWithFragmentResult(postcard, fragment, requestId, null);
    }

    /**
     * 跳转公交导乘
     */
    public void intoBusRoute() {
        ARouter.getInstance().build("/bus/route").navigation();
    }

    /**
     * 地图选点
     */
    public void intoMapPick(Fragment fragment, int requestCode) {
        // The result of the pick page returns through the fragment's onActivityResult with
        // requestCode.
        navigateWithFragmentResult(ARouter.getInstance().build("/map/pick"), fragment, requestCode, null);
    }

    /**
     * 公交线路查询
     *
     * @param start 起点
     * @param end   终点
     */
    public void intoRouteSearch(@NonNull Geo start, @NonNull Geo end) {
        // Both ends are required and travel as Parcelables under "start" and "end".
        ARouter.getInstance().build("/bus/route_search")
                .withParcelable("start", start)
                .withParcelable("end", end)
                .navigation();
    }

    /**
     * 公交路线结果
     *
     * @param busResult     结果
     * @param routePosition 路线位置
     * @param startAddress  起点地址
     * @param endAddress    终点地址
     */
    public void intoRouteResult(@NonNull MassTransitRouteResult busResult, int routePosition, String startAddress, String endAddress) {
        // The whole route result is sent, with routePosition under "position" as an index into it
        // rather than a single extracted route.
        ARouter.getInstance().build("/bus/route_result")
                .withParcelable("result", busResult)
                .withInt("position", routePosition)
                .withString("startAddress", startAddress)
                .withString("endAddress", endAddress)
                .navigation();
    }

    /**
     * 公交
     */
    public void intoBus() {
        ARouter.getInstance().build("/bus/main").navigation();
    }

    /**
     * 首页公交搜索
     */
    public void intoBusSearch() {
        ARouter.getInstance().build("/bus/bus_search").navigation();
    }

    /**
     * 进入公交站点
     *
     * @param busInfo 公交信息
     */
    public void intoBusStation(BaseBusInfo busInfo) {
        // The bus info is the only extra and is passed as given.
        ARouter.getInstance().build("/bus/station")
                .withParcelable("busInfo", busInfo)
                .navigation();
    }

    /**
     * 公交地图
     */
    public void intoBusLineMap(BaseRoute route, BaseStation station) {
        ARouter.getInstance().build("/bus/bus_line_map")
                .withParcelable("route", route)
                .withParcelable("station", station)
                .navigation();
    }

    /**
     * 交管业务
     *
     * @param type 类型
     */
    public void intoAffairsReport(int type) {
        // The int type is converted to text, so 3 is sent as the string "3" under "type".
        ARouter.getInstance().build("/affairs/report")
                .withString("type", String.valueOf(type)).navigation();
    }

    /**
     * 我的 - 车辆管理
     */
    public void intoMyCar() {
        ARouter.getInstance().build("/my/car").navigation();
    }

    /**
     * 我的 - 基本资料
     */
    public void intoMyData() {
        ARouter.getInstance().build("/my/data").navigation();
    }

    /**
     * 我的 - 政务信息
     */
    public void intoMyGovernment() {
        ARouter.getInstance().build("/my/government").navigation();
    }

    /**
     * 我的 - 我的积分
     */
    public void intoMyIntegral() {
        ARouter.getInstance().build("/my/integral").navigation();
    }

    /**
     * 我的 - 积分排行榜
     */
    public void intoRankingList() {
        ARouter.getInstance().build("/my/ranking").navigation();
    }

    /**
     * 我的 - 身份认证
     */
    public void intoAuthentication() {
        // Also reached through intoV2Auth.
        ARouter.getInstance().build("/my/authentication").navigation();
    }

    /**
     * 我的 - 身份认证 - 认证状态
     */
    public void intoIdentityState() {
        ARouter.getInstance().build("/my/icon_identity").navigation();
    }

    /**
     * 出入境模块
     */
    public void intoEnterLeaveBorder() {

        // Five entries are built here. The last argument is true exactly where the target is a web
        // address built from ApiConfig.ENTRY_EXIT_SERVER_API, and false where it is an in-app
        // route path.
        ArrayList<SimpleFunction> simpleFunctions = new ArrayList<>(5);
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_appointment,
                "预约申请",
                "/enter_leave_border/appointment",
                false));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_appointment_process,
                "预约进度",
                "/enter_leave_border/appointment_query",
                false));
        // Reuses the query route with isAppointment=false appended to the path, which separates
        // certificate progress from the appointment progress entry above.
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_certificate_process,
                "办证进度",
                "/enter_leave_border/appointment_query?isAppointment=false",
                false));
        // Each web page address is a fixed page path appended to the server base taken from
        // ApiConfig.
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_certificate_notice,
                "办证须知",
                ApiConfig.ENTRY_EXIT_SERVER_API + "/view/entryAxit/enInstruction.html",
                true));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_questions,
                "常见问题",
                ApiConfig.ENTRY_EXIT_SERVER_API + "/view/entryAxit/enProblem.html",
                true));

        // Every hub menu opens this same list page; only the "title" string and the "funcs" list
        // differ.
        ARouter.getInstance().build("/app/simple_functions_list")
                .withString("title", "出入境")
                .withParcelableArrayList("funcs", simpleFunctions)
                .navigation();
    }

    /**
     * 网安大队
     */
    public void intoNetSafe() {
        // Three entries: two web pages flagged true and one in-app route flagged false.
        ArrayList<SimpleFunction> simpleFunctions = new ArrayList<>(3);
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_netsafe_website_bakup,
                "网站备案",
                "http://www.beian.gov.cn/portal/index",
                true));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_netsafe_cybercafe_verify,
                "网吧审核",
                ApiConfig.PAGE_SERVER + "/one/index.html",
                true));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_netsafe_optical_verify,
                "光纤预审",
                "/net_safe/optical_verify",
                false));
        ARouter.getInstance().build("/app/simple_functions_list")
                .withString("title", "网安大队")
                .withParcelableArrayList("funcs", simpleFunctions)
                .navigation();
    }

    /**
     * 交警大队
     */
    public void intoTrafficPolice() {
        ARouter.getInstance().build("/traffic_police/main").navigation();
    }

    /**
     * 街面管控
     */
    public void intoStreet() {
        ARouter.getInstance().build("/home/street").navigation();
    }

    /**
     * 应急指挥
     */
    public void intoEmergency() {
        ARouter.getInstance().build("/home/emergency").navigation();
    }

    /**
     * 跳转登录界面
     *
     * @param homePage 首页位置
     */
    public final void intoLoginThenHome(int homePage) {
        // Same login route as intoLogin, plus the home page index under "homePage".
        ARouter.getInstance().build("/user/login")
                .withInt("homePage", homePage)
                .navigation();
    }


    /**
     * 跳转登录界面
     *
     * @param data 需要传递的参数
     */
    public final void intoLoginThenRedirect(String redirectPath, Bundle data) {
        // Sends the path to open after login under "redirect" and the caller's bundle under
        // "data"; both are added even when null.
        ARouter.getInstance().build("/user/login")
                .withString("redirect", redirectPath)
                .withBundle("data", data)
                .navigation();
    }

    /**
     * 户政科
     */
    public void intoCensus() {
        // Same five-entry layout and icons as intoEnterLeaveBorder, with census routes and
        // household web pages in place of the entry/exit ones.
        ArrayList<SimpleFunction> simpleFunctions = new ArrayList<>(5);
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_appointment,
                "预约申请",
                "/census/appointment",
                false));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_appointment_process,
                "预约进度",
                "/census/appointment_query",
                false));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_certificate_process,
                "办证进度",
                "/census/appointment_query?isAppointment=false",
                false));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_certificate_notice,
                "办证须知",
                ApiConfig.ENTRY_EXIT_SERVER_API + "/view/household/hosInstruction.html",
                true));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_enter_leave_border_questions,
                "常见问题",
                ApiConfig.ENTRY_EXIT_SERVER_API + "/view/household/houProblem.html",
                true));

        ARouter.getInstance().build("/app/simple_functions_list")
                .withString("title", "户政科")
                .withParcelableArrayList("funcs", simpleFunctions)
                .navigation();
    }

    /**
     * 便民设施地图
     */
    public void intoConvenientMap() {
        // Same route as intoConvenienceMap.
        ARouter.getInstance().build("/app/convenience_map").navigation();
    }

    /**
     * 实有人口登记
     */
    public void intoApplyFor() {
        ARouter.getInstance().build("/home/applyFor").navigation();
    }

    /**
     * 登记结果
     *
     * @param titleName 标题
     * @param icon      图标
     * @param message   内容
     */
    public void intoShowSuccess(String titleName, int icon, int message) {
        // icon and message are resource ids sent under "resultResID" and "descResID", while the
        // title is plain text.
        ARouter.getInstance().build("/app/show_success")
                .withString("title", titleName)
                .withInt("resultResID", icon)
                .withInt("descResID", message)
                .navigation();
    }

    /**
     * 非警情事件
     */
    public void intoDetection() {
        ARouter.getInstance().build("/home/detection").navigation();
    }

    /**
     * 留言
     */
    public void intoLeaveMessage(int solveCaseID) {
        // The case id travels as an int under "solveCaseID".
        ARouter.getInstance().build("/detection/leave_message")
                .withInt("solveCaseID", solveCaseID)
                .navigation();
    }

    /**
     * 快速约警
     */
    public void intoMeetAppointment(int caller) {
        ARouter.getInstance().build("/meet/appointment")
                .withInt("caller", caller)
                .navigation();
    }

    /**
     * 挪车 - 车牌号
     */
    public void intoLicensePlate() {
        ARouter.getInstance().build("/moveCar/plateNumber")
                .navigation();
    }

    /**
     * 政务信息
     */
    public void intoCensusDetails(int value) {
        // The government detail methods from here on all send their int under the same key "value"
        // and differ only in route path.
        ARouter.getInstance().build("/government/census")
                .withInt("value", value)
                .navigation();
    }

    public void intoEntryExitDetails(int value) {
        ARouter.getInstance().build("/government/entry_exit")
                .withInt("value", value)
                .navigation();
    }

    public void intoDetentionDetails(int value) {
        ARouter.getInstance().build("/government/detention")
                .withInt("value", value)
                .navigation();
    }

    public void intoOpticalVerifyDetails(int value) {
        ARouter.getInstance().build("/government/optical_verify")
                .withInt("value", value)
                .navigation();
    }

    public void intoCallPoliceDetails(int value) {
        ARouter.getInstance().build("/government/call_police")
                .withInt("value", value)
                .navigation();
    }

    /**
     * 安全宣传
     */
    public void intoSafetyDrumbeating() {
        ArrayList<SimpleFunction> simpleFunctions = new ArrayList<>(5);
        // The first address is ApiConfig.H5_Business_Introduction with the literal "2" appended.
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_safety_drumbeating_avoid,
                "防范宣传",
                ApiConfig.H5_Business_Introduction + "2",
                true));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_safety_drumbeating_drug,
                "禁毒宣传",
                "http://www.nncc626.com/gabjdj.htm",
                true));
        // This is the only in-app route in the menu, so its flag is false.
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_safety_drumbeating_traffic,
                "交通宣传",
                "/traffic_drumbeating/main",
                false));
        ARouter.getInstance().build("/app/simple_functions_list")
                .withString("title", "安全宣传")
                .withParcelableArrayList("funcs", simpleFunctions)
                .navigation();
    }

    /**
     * 交通宣传
     */
    public void intoTrafficDrumbeating() {
        // Three web pages, all flagged true, each built from ApiConfig.ENTRY_EXIT_SERVER_API.
        ArrayList<SimpleFunction> simpleFunctions = new ArrayList<>(5);
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_traffic_drumbeating_safety_comic,
                "安全漫画",
                ApiConfig.ENTRY_EXIT_SERVER_API + "/view/SafetyPropaganda/comic.html",
                true));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_traffic_drumbeating_safety_video,
                "安全视频",
                ApiConfig.ENTRY_EXIT_SERVER_API + "/view/SafetyPropaganda/video.html",
                true));
        simpleFunctions.add(new SimpleFunction(R.mipmap.ic_traffic_drumbeating_accident_graphic,
                "事故图解",
                ApiConfig.ENTRY_EXIT_SERVER_API + "/view/SafetyPropaganda/illustration.html",
                true));
        ARouter.getInstance().build("/app/simple_functions_list")
                .withString("title", "交通宣传")
                .withParcelableArrayList("funcs", simpleFunctions)
                .navigation();
    }

    /**
     * 出入境查询列表
     */
    public void intoEnterExitBorderQueryResult(ArrayList<EnterExitAppointmentResult> appointments) {
        // The appointment list is sent whole under "list"; intoCensusQueryResult uses the same key
        // for its own result type.
        ARouter.getInstance().build("/enter_exit_border/query_result")
                .withParcelableArrayList("list", appointments)
                .navigation();
    }

    /**
     * 户政科查询列表
     */
    public void intoCensusQueryResult(ArrayList<CensusAppointmentResult> appointments) {
        ARouter.getInstance().build("/census/query_result")
                .withParcelableArrayList("list", appointments)
                .navigation();
    }

    /**
     * 注册
     */
    public void intoRegister() {
        ARouter.getInstance().build("/app/register")
                .navigation();
    }

    /**
     * 意见反馈
     */
    public void intoOpinionFeedback() {
        ARouter.getInstance().build("/setting/opinion_feedback").navigation();
    }

    /**
     * 关于我们
     */
    public void intoAbout() {
        ARouter.getInstance().build("/app/about").navigation();
    }

    /**
     * 实时路况
     */
    public void intoCameraList() {
        ARouter.getInstance().build("/real/camera").navigation();
    }

    /**
     * 交通地图
     */
    public void intoTrafficMap() {
        ARouter.getInstance().build("/government/traffic_map").navigation();
    }
}
