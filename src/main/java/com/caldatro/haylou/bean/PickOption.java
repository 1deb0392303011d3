package com.caldatro.haylou.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 选择器的一项: value shown with its unit
 */
public class PickOption implements IPickerViewData {
    private String value;
    private String unit;
    private int type;

    public PickOption(String value, String unit, int type) {
        this.value = value;
        this.unit = unit;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return value + unit;
    }
}
