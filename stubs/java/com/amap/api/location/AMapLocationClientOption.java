/* Stand-in for the AMap (Gaode) location/search SDK (not served): only what this app calls. */
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Hight_Accuracy uses GPS and network, Battery_Saving the network, Device_Sensors GPS. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Milliseconds between fixes when not once. */
    public long getInterval() {
        return interval;
    }
}
