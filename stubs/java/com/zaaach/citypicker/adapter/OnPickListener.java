/* Stand-in for the CityPicker library (not served): only what this app calls. */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** position is the row in the picker's list. */
    void onPick(int position, City data);

    /** The picker asks for a location; answer with CityPicker.locateComplete. */
    void onLocate();
}
