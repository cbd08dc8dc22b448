/* Stand-in for the Tencent filter SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.filter.art;

import com.tencent.filter.BaseFilter;

/** Art filter of type 109. */
public class act extends BaseFilter {
    public act() {
    }
}
