package com.tencent.filterfactory.custom;

import com.tencent.filter.BaseFilter;

/**
 * The app's own filter, type 231 of FilterFactory.
 */
public class CustomFilter extends BaseFilter {
    public CustomFilter() {
        super();
    }
}
