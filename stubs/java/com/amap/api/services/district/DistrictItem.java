/* Stand-in for the AMap (Gaode) location/search SDK (not served): only what this app calls. */
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

/** One district: phone area code and center. */
public class DistrictItem {
    private final String citycode;
    private final LatLonPoint center;

    public DistrictItem(String citycode, LatLonPoint center) {
        this.citycode = citycode;
        this.center = center;
    }

    public String getCitycode() {
        return citycode;
    }

    public LatLonPoint getCenter() {
        return center;
    }
}
