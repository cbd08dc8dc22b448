/* Stand-in for the Tencent filter SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.filterbase;

import com.tencent.filter.BaseFilter;

/** Base of the filter factories: the default filter for a type code is the plain base filter. */
public class BaseFilterFactory {
    public static BaseFilter createDefaultFilter(int type) {
        return new BaseFilter();
    }
}
