/*
 * Central table of server addresses and endpoint URLs for the app, all static, so they are built
 * once when the class is first loaded. A few base addresses come from setting(), which reads a
 * system property or falls back to the literal. Every endpoint is then a base plus a fixed path,
 * so SERVER_API must be initialized before the fields that append to it, which the textual order
 * guarantees. Outside links are plain literals that no setting changes. Some fields are not final,
 * so other code can reassign them after loading.
 */
package com.zenvirel.renqiupolice;

public class ApiConfig {
    /**
     * A compile-time constant set independently of the generated build flag, so changing it needs
     * a rebuild.
     */
    public static final boolean DEBUG = true;// 日志开关

    /**
     * The servers the app talks to. Each is a setting (a Java system property) whose default is the
     * address the app names; tests and the start point them at the stand-ins on this machine.
     */
    public static final String SERVER = setting("police.server", "https://203.0.113.10");
    /**
     * Derived from SERVER: if police.server is S, this is S + "/Police-web", and LOGIN below
     * becomes S + "/Police-web/app/login"; a property set after this class loads has no effect.
     */
    public static final String SERVER_API=SERVER+"/Police-web";
    /**
     * Unlike SERVER_API, this base already ends in "/app", so paths appended to it must not repeat
     * that segment.
     */
    public static final String BUS_SERVER_API = setting("bus.server", "http://203.0.113.10:8081") + "/Police-web/app";
    /**
     * Read from its own property, so the test and live bus servers can be pointed separately.
     */
    public static final String BUS_TEST_SERVER_API = setting("bus.test.server", "http://192.168.199.215:8080") + "/Police-web/app";
    /**
     * ENTRY_EXIT_INFO further down is built on SERVER_API, not on this base, so setting
     * entryexit.server does not move that endpoint.
     */
    public static final String ENTRY_EXIT_SERVER_API = setting("entryexit.server", "https://203.0.113.1") + "/Police-web";
    public static final String PAGE_SERVER = setting("page.server", "http://203.0.113.2");
    /**
     * Host and port are bare strings with no scheme or separator; a caller that needs a numeric
     * port must parse CAMERA_PORT, and parsing fails if camera.port is set to a non-number.
     */
    public static final String CAMERA_HOST = setting("camera.host", "203.0.113.10");
    public static final String CAMERA_PORT = setting("camera.port", "52060");
    /**
     * Base for WEATHERDATA further down, which appends a fixed version path plus a city and key
     * query, so only the host part is configurable.
     */
    public static final String WEATHER_SERVER = setting("weather.server", "https://free-api.heweather.com");
    /**
     * Kept apart from SERVER, so police.server does not affect it.
     */
    public static final String NEWS_TEST_SERVER = setting("news.test.server", "http://api.tianapi.com");

    /**
     * System.getProperty returns the property if set, else defaultValue; each field calls it once
     * during class initialization, so properties must be in place before ApiConfig is first used.
     * It is a static method, so initializers declared above it can call it.
     */
    private static String setting(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

    /**
     * Sits directly under SERVER_API, not under "/app" like most endpoints below.
     */
    public static final String UPLOAD_IMAGE=SERVER_API+"/takeAPicture/takeAPicture";//上传用户拍摄的图片及视频


    /**
     * Ends in "?" so a caller appends name=value pairs straight on; the path is the same as
     * NEWS_LIST, which has no "?".
     */
    public static final String BANNER_DETAIL=SERVER_API+"/app/getNewsByType?";//轮播详情
    /**
     * Query parameter names for paging; PAGE_SIZE further down holds 10, a value for the size key.
     */
    public static final String KEY_PAGE_NUM="pageNum";
    public static final String KEY_PAGE_SIZE="pageSize";
    public static final String LOGIN=SERVER_API+"/app/login";//登录
    public static final String GET_HOME_BANNER=SERVER_API+"/app/homeAreaList";//获取资讯轮播列表
    public static final String NEWS_TYPE_LIST=SERVER_API+"/app/articleTypeList";//获取资讯分类列表
    public static final String NEWS_LIST=SERVER_API+"/app/getNewsByType";//根据文章类型id条件查询相应的文章列表
    public static final String NEWSALL=SERVER_API+"/app/getNews";//全部资讯
    /**
     * Same address as NEWS_LIST, so moving that endpoint means editing both.
     */
    public static final String NEWSTYPE=SERVER_API+"/app/getNewsByType";//按类型查询资讯

    public static final String GET_CODE=SERVER_API+"/app/sendmsg";//获取验证码
    public static final String VERIFY_CODE=SERVER_API+"/app/verifyCode";
    public static final String REGISTER=SERVER_API+"/app/register";//注册账号

    public static final String TRAFFIC_CONTROL=SERVER_API+"/app/getLimitNumber";//限行尾号
    /**
     * A trailing "?" here and on the next few fields means the caller supplies the query string,
     * e.g. MY_VEHICLE + "a=1" gives ".../getVehicleMsg?a=1".
     */
    public static final String HOME_SEARCH=SERVER_API+"/app/queryInfoByTitleWhere?";//首页资讯搜索
    public static final String MY_VEHICLE=SERVER_API+"/app/getVehicleMsg?";//我的汽车
    public static final String MY_ILLEGAL=SERVER_API+"/app/getIllegalMsg?";//我的违法
    public static final String CARANDUSER=SERVER_API+"/app/queryVehicleInfo?";//查询车主信息和车辆信息
    public static final String ADDCAR=SERVER_API+"/app/addVehicle";//添加车辆
    public static final String UPDATECAR=SERVER_API+"/app/updateVehicle";//修改车辆信息
    public static final String DELETECAR=SERVER_API+"/app/deleteVehicle?";//删除车辆信息
    public static final String PUSH_MESSAGE=SERVER_API+"/app/sendMovingCarMsg";//发送消息
    public static final String MY_DATA=SERVER_API+"/app/getDataMsg?";//我的资料
    public static final String UPDATE_USER=SERVER_API+"/app/updateUser";//修改用户信息
    public static final String ID_CARD_REAL_NAMEAUTH=SERVER_API+"/app/IDCardRealNameAuth";//身份证和真实姓名认证
    public static final String RESET_PASSWORD=SERVER_API+"/app/resetPassword";//重置密码
    public static final String MY_PIC=SERVER_API+"/app/myPictures";//我的拍图列表
    public static final String MY_GOVERNMENT=SERVER_API+"/app/myGovernmentAffairs";//我关注的政务
    /**
     * Full external address, not derived from any setting; its percent-encoded query is kept as
     * written.
     */
    public static final String GO_SCORE = "http://zhushou.360.cn/detail/index/soft_id/3923360?recrefer=SE_D_%E5%B9%B3%E5%AE%89%E4%BB%BB%E4%B8%98";
    public static final String RENQIU_STREETS=SERVER_API+"/app/streetsViewList";//任丘街景列表
    public static final String INTELIGENT_PARKING=SERVER_API+"/app/getParkingList";//智能停车场
    public static final String FEED_BACK=SERVER_API+"/app/feedback";//意见反馈
    /**
     * Pages under "/view" are HTML documents on the same server, so they move with police.server
     * just like the API calls.
     */
    public static final String ABOUT_ME=SERVER_API+"/view/set/aboutAs.html";//关于我们
    public static final String FUN_INTRODUCE=SERVER_API+"/view/set/introduce.html";//功能介绍
    public static final String COMMON_VEHICLE=SERVER_API+"/app/setCommonVehicle";//设置常用车
    public static final String COMMENT_LIST=SERVER_API+"/app/pictureCommentList";//评论列表
    public static final String PROCESSES_LIST=SERVER_API+"/app/pictureDealList";//处理过程
    public static final String COMMENT=SERVER_API+"/app/pictureComment";//添加评论
    public static final String LIKE=SERVER_API+"/app/pictureLike";//点赞
    public static final String AFFAIRES_REPORT=SERVER_API+"/app/report";//首页报警
    public static final String GET_NOTICE=SERVER_API+"/app/publicNoticeList";//首页公示公告
    public static final String TAKE_PIC=SERVER_API+"/app/takeAPicture";//我要拍图
    public static final String GET_APP_VERSION=SERVER_API+"/app/apkVersionCheck";//版本检测
    public static final String INSERT_NON_URGENT=SERVER_API+"/app/insertNonUrgent";//非紧急警情
    public static final String GET_PIC_LIST=SERVER_API+"/app/getPictureList";//拍图列表
    public static final String TRAFFIC_INTRODUCE_DETAILS=SERVER_API+"/app/getInfoById?";//交通介绍详情
    public static final String MY_POINTS_DETAIL=SERVER_API+"/app/getMyPointsDetail?";//获取我的积分详情
    public static final String CONSULT_COMPLAIN=SERVER_API+"/view/consultingComplaint/conComList.html";//咨询投诉
    /**
     * Ends in "userId=", so the caller appends the user's id; the query already holds
     * authorize_key, so no further "?" may be added.
     */
    public static final String MY_INFORM=SERVER_API+"/view/consultingComplaint/myMail.html?authorize_key=/my/consult&userId=";//我的信件
    //跳接网页
    public static final String ESPRESS_QUERY = "http://www.kuaidi100.com/";
    public static final String FORUM_EXCHANGE="http://tieba.baidu.com/f?kw=%E4%BB%BB%E4%B8%98&ie=utf-8";
    public static final String COMMON_BIKE="http://common.ofo.so/newdist/?Login&~next=%22%22";
    public static final String LIFE_PAY="http://life.ule.com/";
    public static final String TRAIN_TICKET="http://www.ctrip.com";
    public static final String PHONE_RECHARGE="https://life.baifubao.com/sj?";
    public static final String DIDI_ADDRESS="https://common.diditaxi.com.cn/general/webEntry?#/";
    public static final String MT="http://i.meituan.com";
    public static final String BROADCAST="http://www.qingting.fm/radios/3954";

    /**
     * Use it unchanged: encoding it again would turn each "%" into "%25".
     */
    public static final String RENQIU_BAR = "https://tieba.baidu.com/f?kw=%B0%AE%C8%CE%C7%F0%C4%B1%B7%A2%D5%B9&fr=ala0&tpl=5";
    //个人信息查询
    public static final String SELECT_PERSONAL_MSG="http://m.hbgajg.com/";
    //消息会话列表
    public static final String MSG_SESSION_LIST =SERVER_API+"/app/msgSessionList";
    //删除指定登录人的已有消息
    public static final String MSG_DEL_SESSION =SERVER_API+"/app/deleteMessageList";
    //用户积分排行前十
    public static final String USER_POINTS=SERVER_API+"/app/getTopTenOfUserPoints";
    //更换头像
    public static final String UPLOAD_HEAD=SERVER_API+"/app/changeUserAvatar";
    //获取摄像头列表
    public static String CAMERA_LIST=SERVER_API+"/app/getCameraList";
    //查询用户由资讯推送的消息
    public static final String MSG_MESSAGE_LIST=SERVER_API+"/app/userMessageList";
    //查询用户单条资讯详情
    public static final String MSG_READ_SESSION=SERVER_API+"/app/readMsg";
    //查询用户是否完成个人信息登记
    public static final String QUERYUSER=SERVER_API+"/app/getUserInfoById";
    //添加或者修改挪车二维码
    public static final String SAVE_MOVE_CODE = SERVER_API+"/app/saveCarQRCodestr";
    //删除扫码用户的扫码记录
    public static final String DELETE_QR =SERVER_API+"/app/delCarQRCode";
    //根据二维码查找单条用户信息
    public static final String QUERY_QR =SERVER_API+"/app/queryUserCarQRCodestr";
    //查询用户的车辆 是否有二维码信息 如果有二维码信息 返回
    public static final String QUERYCAR=SERVER_API+"/app/queryUserVehicle";
    //查询户籍信息
    public static String CENSUS_INFO = SERVER_API + "/app/userCensusInfo";
    //户籍预约
    public static final String CENSUS_APPOINTMENT = SERVER_API + "/app/insertCensus";
    //户籍须知
    public static final String CENSUS_NOTICE=SERVER_API+"/view/household/hosInstruction.html";
    //户籍问题
    public static final String CENSUS_QUESTION=SERVER_API+"/view/household/houProblem.html";
    //查询出入境信息
    public static String ENTRY_EXIT_INFO = SERVER_API + "/app/userEntryExitInfo";
    //查询看守所会见信息
    public static String DETENTION_INFO = SERVER_API + "/app/userDetentionInfo";
    //进出境须知
    public static final String ENTER_LEAVE_BORDER_NOTICE=SERVER_API+"/view/entryAxit/enInstruction.html";
    //进出境问题
    public static final String ENTER_LEAVE_BORDER_QUESTION=SERVER_API+"/view/entryAxit/enProblem.html";
    //家属会见
    public static final String FAMILY_MEETING=SERVER_API+"/app/insertDetFamilyMeet";
    //律师会见
    public static final String LAWYER_MEETING=SERVER_API+"/app/insertDetLawyerMeet";
    //进出境预约
    public static final String ENTER_LEAVE_BORDER_APPOINTMENT=SERVER_API+"/app/insertEntryexit";
    //根据车牌号查询用户
    public static String QUERY_VIR_PHONE = SERVER_API + "/app/queryUserByPlateNumber";
    //挪车虚拟号码
    public static final String VIRTUAL_PHONE=SERVER_API + "/app/queryMovingCarVirtualNumber";
    //非紧急事项
    public static String NON_URGENT = SERVER_API + "/app/getNonUrgentAllById";
    //查询摄像头
    public static final String GET_CAMERA_LIST = SERVER_API+"/app/getCameraList";
    //查询派出所列表
    public static final String GET_POLICE_LIST = SERVER_API+"/app/getPoliceOfficeList";
    //视频列表
    public static final String VIDEO = SERVER_API + "/app/queryVideo";
    //天气数据
    public static final String WEATHERDATA = WEATHER_SERVER+"/v5/weather?city=renqiu&key=YOUR_WEATHER_API_KEY";
    //获取全部角色权限
    public static String Get_Authority = SERVER_API + "/app/getAllRoleRight";
    //道路拥堵排行
    public static String TRAFFIC_JAM_TOP =SERVER_API + "/app/roadRanks";
    //政务列表
    public static final String GOVERNMENT = SERVER_API +"/app/getGovernmentList";






    /**
     * limit number
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 破案列表
     */
    public static final String SOLVECASE_LIST = SERVER_API + "/app/solveCaseList";


    /**
     * 破案评论列表
     */
    public static final String SOLVECASE_COMMENT_LIST = SERVER_API + "/app/solveCaseCommentList";


    /**
     * 添加破案评论
     */
    public static final String SOLVECASE_COMMENT_ADD = SERVER_API + "/app/solveCaseCommentAdd";


    /**
     * 添加破案线索
     */
    public static final String SOLVECASE_CLUE_ADD = SERVER_API + "/app/solveCaseClueAdd";

    /**
     * 光学核验上报
     */
    public static final String OPTICAL_VERIFY_REPORT = SERVER_API + "/app/pretrialFDDI";

    /**
     * 预审详情
     */
    public static String FDDI_PRETRIAL = SERVER_API + "/app/queryFDDIPretrialDetail";

    /**
     *  回复举报
     */
    public static String WANT_REPLY= SERVER_API + "/app/answerTheReport";

    /**
     * 业务介绍页面
     */
    public static String H5_Business_Introduction=SERVER_API+"/view/BusinessIntroduction/dataList.html?id=";

    /**
     * Not final, like several fields above, so other code can reassign it at run time; nothing
     * built at load time reads it again after such a change.
     */
    public static String TRAFFIC_ROAD_CONTROL= SERVER_API + "/app/roadControl";

    public static String TRAFFIC_ROAD_CONSTRUCTION= SERVER_API + "/app/roadConstruction";

    public static String TRAFFIC_ROAD_REST_STATUS= SERVER_API + "/app/roadRestStatus";

    /**
     * Fixed external page, not built on WEATHER_SERVER, so weather.server does not move it.
     */
    public static String WEATHER_DETAILS= "https://tianqi.moji.com/weather/china/hebei/renqiu";
    /**
     * Ends in "?" for a caller-supplied query, like TRAFFIC_INTRODUCE_DETAILS.
     */
    public static final String TRAFFIC_INTRODUCE= SERVER_API+"/app/getInfoListByType?";//交通介绍
    /**
     * Declared last, and because its value comes from a method call it is not a compile-time
     * constant, so any initializer above that referenced it would read null.
     */
    public static final String BAIDU_LBS_SERVER = setting("baidu.lbs.server", "http://api.map.baidu.com");//百度地图服务（网页）
}
