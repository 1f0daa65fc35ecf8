/*
 * A BaseStation that also carries a Distance number.
 */
package com.zenvirel.renqiupolice.bus.model.real;

public class BusNearbyStation extends BaseStation{

    /**距离*/
    public double Distance;
}
