package com.zenvirel.renqiupolice.my.model;

/**
 * A car brand of the brand list in the assets (car/brands.json): its name, its logo (an asset
 * path) and the initial it is indexed under.
 */
public class CarInfo {
    private String name;
    private String logo;
    private String initial;

    /**
     * All three fields are fixed here and have no setters, so a changed brand means a new CarInfo.
     */
    public CarInfo(String name, String logo, String initial) {
        this.name = name;
        this.logo = logo;
        this.initial = initial;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getInitial() {
        return initial;
    }
}
