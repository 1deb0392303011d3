package com.caldatro.haylou.ui.main.equipment;

import androidx.databinding.ObservableBoolean;

/**
 * The state of one row of the device list, bound as the layout's {@code vm}: whether the device is a
 * headset and whether it was seen in a scan (or is the connected watch).
 */
public class EquipmentItemVm {
    public final ObservableBoolean isHeadset = new ObservableBoolean(false);
    public final ObservableBoolean hasScaned = new ObservableBoolean(false);
}
