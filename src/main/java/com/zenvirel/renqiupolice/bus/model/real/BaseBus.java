/*
 * Holds one bus's ID, name and position as public fields.
 */
package com.zenvirel.renqiupolice.bus.model.real;

public class BaseBus {

    /**
     * 公交ID
     */
    public String BusID;

    /**
     * 公交名称（回头车）
     */
    public String BusName;

    /**
     * 经纬度
     */
    public Position BusPostion;
}
