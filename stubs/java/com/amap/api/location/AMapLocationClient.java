/* Stand-in for the AMap (Gaode) location/search SDK (not served): only what this app calls. */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.district.DistrictData;
import com.amap.api.services.district.DistrictItem;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Location client over the device's LocationManager: a fix is the newest last known location of
 * the providers the mode allows (GPS and/or network), reported to the listener on the main thread
 * with error code 0. With no last fix it asks those providers for one and reports the first that
 * comes; with no permission (or no such provider) it reports an error code. Address parts come from
 * the platform Geocoder when it has them (else the nearest city of the local district table, if any);
 * the city code from that table. Once-location reports one fix; otherwise one every interval until stopLocation.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager lm;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locateOnce();
            if (location == null) {
                return; // asked for a fix: `update` locates again when it comes
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    /** The first fix a provider reports after locateOnce found none. */
    private final LocationListener update = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            lm.removeUpdates(this);
            locate.run();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.lm = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
        lm.removeUpdates(update);
    }

    /** Stops and lets go of the listener: the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private String[] providers() {
        switch (option.getLocationMode()) {
            case Battery_Saving:
                return new String[]{LocationManager.NETWORK_PROVIDER};
            case Device_Sensors:
                return new String[]{LocationManager.GPS_PROVIDER};
            default:
                return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        }
    }

    private AMapLocation locateOnce() {
        Location best = null;
        boolean denied = false;
        boolean asked = false;
        for (String provider : providers()) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                denied = true;
            } catch (IllegalArgumentException e) {
                // provider not on this device
            }
        }
        if (best == null && !denied) {
            for (String provider : providers()) {
                try {
                    lm.requestLocationUpdates(provider, 0, 0, update, Looper.getMainLooper());
                    asked = true;
                } catch (IllegalArgumentException e) {
                    // provider not on this device
                }
            }
        }
        if (asked) {
            return null;
        }
        if (best == null) {
            AMapLocation error = new AMapLocation("");
            if (denied) {
                error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
                error.setErrorInfo("no location permission");
            } else {
                error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                error.setErrorInfo("no location fix available");
            }
            return error;
        }
        AMapLocation location = new AMapLocation(best);
        fillAddress(location);
        return location;
    }

    private void fillAddress(AMapLocation location) {
        List<Address> addresses = null;
        try {
            if (Geocoder.isPresent()) {
                addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }
        } catch (IOException | IllegalArgumentException e) {
            addresses = null;
        }
        if (addresses == null || addresses.isEmpty()) {
            // No geocoder answer: the city of the district table nearest the fix, if one is near.
            String[] near = DistrictData.nearest(location.getLatitude(), location.getLongitude());
            if (near != null) {
                location.setProvince(near[1]);
                location.setCity(near[0]);
                location.setCityCode(near[2]);
            }
            return;
        }
        Address a = addresses.get(0);
        String province = nz(a.getAdminArea());
        String city = nz(a.getLocality());
        if (city.isEmpty()) {
            city = nz(a.getSubAdminArea());
        }
        if (city.isEmpty()) {
            city = province; // municipalities: the province is the city
        }
        location.setProvince(province);
        location.setCity(city);
        List<DistrictItem> items = DistrictData.find(city);
        if (!items.isEmpty()) {
            location.setCityCode(items.get(0).getCitycode());
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
