/* Stand-in for the Android-PickerView 3.x library (not served): only what this app calls. */
package com.bigkoo.pickerview.model;

/**
 * An option that names its own wheel text; other options are shown with String.valueOf.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
