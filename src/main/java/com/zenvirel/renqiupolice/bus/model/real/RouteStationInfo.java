/*
 * A route record with its route type and segment list added.
 */
package com.zenvirel.renqiupolice.bus.model.real;

import java.util.List;

public class RouteStationInfo extends BaseRoute {
    public String RouteType;
    public List<SegmentInfo> SegmentList;
}
