/* Stand-in for the Tencent filter SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.filter.a;

import com.tencent.filter.BaseFilter;

/** Filter of type 218. */
public class cdt extends BaseFilter {
    public cdt() {
    }
}
