/*
 * Holds one segment of a route: its ID, name, running direction, fare as text, departure intervals
 * for peak and normal times, first and last departure times, and its stations.
 */
package com.zenvirel.renqiupolice.bus.model.real;

import java.util.Date;
import java.util.List;

public class SegmentInfo {

    public int SegmentID;                    //区间ID
    public String SegmentName ;                //区间名称
    public String RunDirection ;                //运行方向
    public String RoutePrice;                //票价
    public int PeakTimeSpan ;                //高峰时期发车间隔
    public int NormalTimeSpan ;                //非高峰时期发车间隔
    public Date FirstTime;                    //首班时间
    public Date LastTime;                    //末班时间
    public List<StationInfo> StationList;
}
