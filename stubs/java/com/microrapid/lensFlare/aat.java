/* Stand-in for the Tencent filter SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.microrapid.lensFlare;

import com.tencent.filter.BaseFilter;

/** Lens flare filter of type 203. */
public class aat extends BaseFilter {
    public aat() {
    }
}
