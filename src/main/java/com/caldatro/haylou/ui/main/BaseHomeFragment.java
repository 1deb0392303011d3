/*
 * Base for home fragments built on BleStateFragment; it returns no view model by default and
 * provides an empty handleServiceMessage(type, code) that subclasses can override.
 */
package com.caldatro.haylou.ui.main;

import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.base.BleStateFragment;

public abstract class BaseHomeFragment<T extends ViewDataBinding, V extends BaseVm> extends BleStateFragment<T, V> {

    @Override
    public V getViewModel() {
        return null;
    }

    protected void handleServiceMessage(int type, String code) {

    }
}
