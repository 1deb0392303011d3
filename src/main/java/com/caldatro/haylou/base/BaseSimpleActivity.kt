/*
 * Base activity for screens with a data-binding layout but no view model: subclasses give the
 * layout id, and the binding is inflated from it when the base asks. Both back paths call
 * setResult before closing, so a subclass overrides setResult to set its result.
 */
package com.caldatro.haylou.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseSimpleActivity<T : ViewDataBinding> : BaseActivity<T, BaseVm<*>>() {

    abstract fun initLayout(): Int

    override fun onClickView(view: View?) {

    }

    override fun onBackPressed() {
        setResult()
        super.onBackPressed()
    }

    protected override fun onClickLeft() {
        setResult()
        super.onClickLeft()
    }

    protected override fun initData() {
    }

    protected override fun getmBinding(): T {
        // Inflated with no parent and without attaching, so the base class decides where the root
        // view goes.
        mBinding = DataBindingUtil.inflate(layoutInflater, initLayout(), null, false)
        return mBinding
    }

    @Deprecated("旧版本框架", ReplaceWith("null"))
    protected override fun getViewModel(): BaseVm<*>? = null

    open fun setResult() {}
}
