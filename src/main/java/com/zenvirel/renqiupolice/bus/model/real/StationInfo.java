/*
 * A station record that also holds sections, each with a position and a congestion level.
 */
package com.zenvirel.renqiupolice.bus.model.real;

import java.util.List;

public class StationInfo extends BaseStation{
    public List<StationSection> StationSectionList;
}
