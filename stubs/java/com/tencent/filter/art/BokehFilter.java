/* Stand-in for the Tencent filter SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.filter.art;

import com.tencent.filter.BaseFilter;

/** Bokeh (background blur) filter. */
public class BokehFilter extends BaseFilter {
    public BokehFilter() {
    }
}
