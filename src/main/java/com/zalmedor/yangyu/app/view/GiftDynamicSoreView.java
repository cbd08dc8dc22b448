/*
 * Sets the library's paged grid to 8 items per page in 4 columns, which is two rows. By the index
 * rule in the class comment, position 3 on page 2 is gift 19.
 */
package com.zalmedor.yangyu.app.view;

import android.content.Context;
import android.util.AttributeSet;

import fj.mtsortbutton.lib.DynamicSoreView;

/**
 * 直播间礼物/金币分页: 每页 8 个, 4 列 (LiveActivity 按 position + page * 8 计算礼物下标)
 */
public class GiftDynamicSoreView extends DynamicSoreView {

    public GiftDynamicSoreView(Context context) {
        this(context, null);
    }

    public GiftDynamicSoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageSize = 8;
        numColumns = 4;
    }
}
