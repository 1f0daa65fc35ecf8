/*
 * Holds real-time data for one station on one route. It carries the station fields, the route's ID
 * and name, a departure state code, information on the previous stop, and the buses approaching
 * the station.
 */
package com.zenvirel.renqiupolice.bus.model.real;

import java.util.List;

public class StationRealtimeInfo extends BaseStation {


    /**
     * 线路ID
     */
    public String RouteID;

    /**
     * 线路名称
     */
    public String RouteName;

    /**
     * 0正常；1终点站正在发车；2即将到达；3预报消失
     */
    public String DepartureState;
    /**
     * 上一站信息
     */
    public String EndStaInfo;

    /**
     * Each entry is one bus, reusing the BaseBus ID, name and position, plus its forecasts and run
     * time.
     */
    public List<RealTimeInfo> RealtimeInfoList;

    /**
     * 公交车实时信息
     */
    public static class RealTimeInfo extends BaseBus {
        public String ArriveStaName;//站名（包括车头车尾）
        public String DepartureState;//车状态；0正常；1终点站正在发车2即将到达3预报消失
        public String ForeCastInfo1;//预报1（包括车头车尾）
        public String ForeCastInfo2;//预报2（包括车头车尾）
        public int LeaveOrStop;//离站停站:0进站,1离站不站，2到站停站
        public int RunTime;//运行时间-秒数
        public int SpaceNum;//到达几个站超过；0仅剩前车，其他剩几个站；默认为0
    }
}
