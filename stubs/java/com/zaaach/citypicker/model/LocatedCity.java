/* Stand-in for the CityPicker library (not served): only what this app calls. */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province);
    }
}
