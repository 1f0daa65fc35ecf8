/*
 * Snapshot of one bus. BusOverlay uses coordY as the latitude and coordX as the longitude, and
 * active selects the coloured or the gray icon.
 */
package com.zenvirel.renqiupolice.bus.model;

public class BusPos {
    public final String id, name;
    public final double coordY, coordX;
    public final boolean active;

    /**
     * Takes coordX before coordY, the reverse of the field declaration order.
     */
    public BusPos(String id, String name, double coordX, double coordY, boolean active) {
        this.id = id;
        this.name = name;
        this.coordX = coordX;
        this.coordY = coordY;
        this.active = active;
    }

}
