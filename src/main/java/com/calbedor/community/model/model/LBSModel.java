/*
 * Holds a device location as five strings: longitude, latitude, city, address and landmark. The
 * class has setters only and no getters, and because coordinates are strings, no numeric range is
 * checked.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * The device's location, sent as lbs_json.
 */
public class LBSModel extends BaseModel {
    private String lbs_lon;
    private String lbs_lat;
    private String lbs_city;
    private String lbs_address;
    private String lbs_landmark;

    public void setLbs_lon(String lbs_lon) {
        this.lbs_lon = lbs_lon;
    }

    public void setLbs_lat(String lbs_lat) {
        this.lbs_lat = lbs_lat;
    }

    public void setLbs_city(String lbs_city) {
        this.lbs_city = lbs_city;
    }

    public void setLbs_address(String lbs_address) {
        this.lbs_address = lbs_address;
    }

    public void setLbs_landmark(String lbs_landmark) {
        this.lbs_landmark = lbs_landmark;
    }
}
