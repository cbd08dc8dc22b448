/*
 * One area entry from /api/common/area. It implements IPickerViewData so that a picker wheel can
 * show the entry's name directly.
 */
package com.zalmedor.yangyu.app.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One province, city or area of /api/common/area.
 */
public class AddressBean implements IPickerViewData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // 地址选择器滚轮上显示的文字
    @Override
    public String getPickerViewText() {
        return name;
    }
}
