/* Stand-in for the AMap (Gaode) location/search SDK (not served): only what this app calls. */
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

/**
 * District search by keyword over the local table {@link DistrictData}. The asynchronous search
 * answers its listener on the main thread.
 */
public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public DistrictResult searchDistrict() throws AMapException {
        if (query == null || TextUtils.isEmpty(query.getKeywords())) {
            throw new AMapException("no keywords", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        return new DistrictResult(DistrictData.find(query.getKeywords()),
                new AMapException("success", AMapException.CODE_AMAP_SUCCESS));
    }

    /**
     * The search runs at once on the calling thread, over the local table, and only the answer is
     * posted to the main thread. The real DistrictSearch queries the AMap service in the
     * background.
     */
    public void searchDistrictAsyn() {
        DistrictResult result;
        try {
            result = searchDistrict();
        } catch (AMapException e) {
            result = new DistrictResult(new ArrayList<DistrictItem>(), e);
        }
        final DistrictResult answer = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistrictSearched(answer);
                }
            }
        });
    }
}
