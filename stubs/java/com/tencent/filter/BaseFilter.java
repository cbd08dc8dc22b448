/* Stand-in for the Tencent filter SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.filter;

/** Base of the image filters that a filter factory creates by type code. */
public class BaseFilter {
    public BaseFilter() {
    }
}
