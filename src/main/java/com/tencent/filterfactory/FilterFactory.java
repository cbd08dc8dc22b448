/*
 * Maps an integer type code to a filter instance. Six codes get specific classes, and every other
 * code falls through to BaseFilterFactory.createDefaultFilter.
 */
package com.tencent.filterfactory;

import com.tencent.filterbase.BaseFilterFactory;
import com.tencent.filter.BaseFilter;
import com.tencent.filter.a.cdt;
import com.tencent.filter.art.BokehFilter;
import com.tencent.filter.art.act;

public class FilterFactory extends BaseFilterFactory {

    public static BaseFilter createFilter(int type) {
        // Each call constructs a new instance, and nothing is cached or shared between calls.
        switch (type) {
            case 82: {
                return new BokehFilter();
            }
            case 109: {
                return new act();
            }

            case 126: {
                return new com.microrapid.opencv.aat();
            }

            case 203: {
                return new com.microrapid.lensFlare.aat();
            }

            case 231: {
                return new com.tencent.filterfactory.custom.CustomFilter();
            }

            case 218: {
                return new cdt();
            }

            default: {
                // Any code not listed above, including unknown ones, is handled however the base
                // factory chooses.
                return BaseFilterFactory.createDefaultFilter(type);
            }
        }
    }
}
