/* Stand-in for the AMap (Gaode) location/search SDK (not served): only what this app calls. */
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

/** One district: name, administrative code, phone area code, center and level. */
public class DistrictItem {
    private final String name;
    private final String adcode;
    private final String citycode;
    private final LatLonPoint center;
    private final String level;

    public DistrictItem(String name, String adcode, String citycode, LatLonPoint center, String level) {
        this.name = name;
        this.adcode = adcode;
        this.citycode = citycode;
        this.center = center;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    /** "city" (municipalities and prefecture cities). */
    public String getLevel() {
        return level;
    }
}
