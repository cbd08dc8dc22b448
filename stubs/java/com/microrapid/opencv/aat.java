/* Stand-in for the Tencent filter SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.microrapid.opencv;

import com.tencent.filter.BaseFilter;

/** OpenCV-based filter of type 126. */
public class aat extends BaseFilter {
    public aat() {
    }
}
