/*
 * Empty abstract base that ties watch screens to BaseActivity with binding and view-model types.
 */
package com.caldatro.haylou.ui.device.watch;

import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;

public abstract class BaseWatchActivity<T extends ViewDataBinding,V extends BaseVm > extends BaseActivity<T,V> {

}
