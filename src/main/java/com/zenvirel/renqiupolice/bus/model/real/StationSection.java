/*
 * Holds the position of one section and its congestion level as text.
 */
package com.zenvirel.renqiupolice.bus.model.real;

public class StationSection {
    /**经纬度*/
    public Position SectionPostion;

    /**拥挤度等级*/
    public String DegreeOfCongestion;
}
