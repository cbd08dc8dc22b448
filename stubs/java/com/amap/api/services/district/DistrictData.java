/* Stand-in for the AMap (Gaode) location/search SDK (not served): only what this app calls. */
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

/**
 * The local district table that district search answers from, and the cities CityPicker offers:
 * the provincial capitals and a few big cities, with their province, adcode, phone area code and
 * center. A keyword matches a name with or without its 市/省 suffix, or an adcode.
 */
public final class DistrictData {
    // name, province, adcode, citycode, lat, lng
    public static final Object[][] CITIES = {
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
            {"石家庄市", "河北省", "130100", "0311", 38.042307, 114.51486},
            {"太原市", "山西省", "140100", "0351", 37.87059, 112.548879},
            {"呼和浩特市", "内蒙古自治区", "150100", "0471", 40.842585, 111.749181},
            {"沈阳市", "辽宁省", "210100", "024", 41.805699, 123.431472},
            {"长春市", "吉林省", "220100", "0431", 43.817071, 125.323544},
            {"哈尔滨市", "黑龙江省", "230100", "0451", 45.803775, 126.534967},
            {"合肥市", "安徽省", "340100", "0551", 31.820591, 117.227219},
            {"福州市", "福建省", "350100", "0591", 26.074508, 119.296494},
            {"南昌市", "江西省", "360100", "0791", 28.682892, 115.858198},
            {"济南市", "山东省", "370100", "0531", 36.651216, 117.120098},
            {"南宁市", "广西壮族自治区", "450100", "0771", 22.817002, 108.366543},
            {"海口市", "海南省", "460100", "0898", 20.044002, 110.198293},
            {"贵阳市", "贵州省", "520100", "0851", 26.647661, 106.630153},
            {"昆明市", "云南省", "530100", "0871", 24.880095, 102.832891},
            {"拉萨市", "西藏自治区", "540100", "0891", 29.644415, 91.140856},
            {"兰州市", "甘肃省", "620100", "0931", 36.061089, 103.834304},
            {"西宁市", "青海省", "630100", "0971", 36.617144, 101.778228},
            {"银川市", "宁夏回族自治区", "640100", "0951", 38.487193, 106.230909},
            {"乌鲁木齐市", "新疆维吾尔自治区", "650100", "0991", 43.825592, 87.616848},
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
