/* Stand-in for the AMap (Gaode) location/search SDK (not served): only what this app calls. */
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

/**
 * The local district table that district search answers from: big Chinese cities with their
 * province, adcode, phone area code and center. A keyword matches a name with or without its
 * 市/省 suffix, or an adcode.
 */
public final class DistrictData {
    // name, province, adcode, citycode, lat, lng
    private static final Object[][] CITIES = {
            {"北京市", "北京市", "110000", "010", 39.904989, 116.405285},
            {"上海市", "上海市", "310000", "021", 31.231706, 121.472644},
            {"天津市", "天津市", "120000", "022", 39.125596, 117.190182},
            {"重庆市", "重庆市", "500000", "023", 29.533155, 106.504962},
            {"广州市", "广东省", "440100", "020", 23.125178, 113.280637},
            {"深圳市", "广东省", "440300", "0755", 22.547, 114.085947},
            {"杭州市", "浙江省", "330100", "0571", 30.287459, 120.153576},
            {"南京市", "江苏省", "320100", "025", 32.041544, 118.767413},
            {"苏州市", "江苏省", "320500", "0512", 31.299379, 120.619585},
            {"武汉市", "湖北省", "420100", "027", 30.584355, 114.298572},
            {"成都市", "四川省", "510100", "028", 30.659462, 104.065735},
            {"西安市", "陕西省", "610100", "029", 34.263161, 108.948024},
            {"长沙市", "湖南省", "430100", "0731", 28.19409, 112.982279},
            {"郑州市", "河南省", "410100", "0371", 34.757975, 113.665412},
            {"青岛市", "山东省", "370200", "0532", 36.082982, 120.355173},
    };

    private DistrictData() {
    }

    /** The cities matching keyword (empty for none). */
    public static ArrayList<DistrictItem> find(String keyword) {
        ArrayList<DistrictItem> found = new ArrayList<>();
        String key = strip(keyword);
        if (key.isEmpty()) {
            return found;
        }
        for (Object[] c : CITIES) {
            if (key.equals(strip((String) c[0])) || key.equals(c[2])) {
                found.add(new DistrictItem((String) c[3], new LatLonPoint((Double) c[4], (Double) c[5])));
            }
        }
        return found;
    }

    /** Name, province and citycode of the city whose center is nearest, within about 100 km; else null. */
    public static String[] nearest(double lat, double lng) {
        Object[] best = null;
        double bestD = 1.0; // squared degrees
        for (Object[] c : CITIES) {
            double d = Math.pow((Double) c[4] - lat, 2) + Math.pow((Double) c[5] - lng, 2);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best == null ? null : new String[]{(String) best[0], (String) best[1], (String) best[3]};
    }

    private static String strip(String name) {
        String s = name == null ? "" : name.trim();
        if (s.endsWith("市") || s.endsWith("省")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
