/* Stand-in for the CityPicker library (not served): only what this app calls. */
package com.zaaach.citypicker.model;

public class City {
    private String name;
    private String province;

    public City(String name, String province) {
        this.name = name;
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
