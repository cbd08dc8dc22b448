/* Stand-in for the AMap (Gaode) location/search SDK (not served): only what this app calls. */
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> district;
    private final AMapException exception;

    public DistrictResult(ArrayList<DistrictItem> district, AMapException exception) {
        this.district = district;
        this.exception = exception;
    }

    /** The matching districts (empty when none matched). */
    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }

    /** The outcome: error code 1000 on success. */
    public AMapException getAMapException() {
        return exception;
    }

    @Override
    public String toString() {
        return "DistrictResult{code=" + exception.getErrorCode() + ", district=" + district.size() + "}";
    }
}
