/*
 * Fragment version of the view-model base: the view model comes from the second generic argument
 * and initData runs in the same order as in the activity. Unlike the activity, the shared UI event
 * observers are attached only when a subclass overrides isRegisterUIBehaviour to return true. The
 * exit event finishes the host activity, not just the fragment.
 */
package com.caldatro.haylou.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.caldatro.haylou.utils.ToastUtil
import java.lang.reflect.ParameterizedType

abstract class BaseVmFragment<T : ViewDataBinding, VM : BaseViewModel> : BaseFragment<T, BaseVm<*>>() {
    protected lateinit var mViewModel: VM

    abstract fun initLayout(): Int

    open fun initObserver() { }

    /**
     * Defaults to false, so dialog, toast and exit events from the view model are ignored unless a
     * subclass opts in.
     */
    open fun isRegisterUIBehaviour() = false

    override fun initData() {
        mViewModel = createViewModel()
        registerUIBehaviour()
        initObserver()
        mBinding.lifecycleOwner = this
    }


    public override fun onClickView(view: View) {}

    @Deprecated("旧版本框架", ReplaceWith("null"))
    public override fun getViewModel(): BaseVm<*>? = null

    protected override fun getDataBinding(): T {
        mBinding = DataBindingUtil.inflate(layoutInflater, initLayout(), null, false)
        return mBinding
    }

    open fun createViewModel(): VM {
        val type = javaClass.genericSuperclass
        // Same rule as the activity: only a direct subclass naming both type arguments passes; a
        // deeper subclass throws here.
        if (type !is ParameterizedType) {
            throw IllegalArgumentException("Generic error")
        }

        // Falls back to BaseViewModel when the second argument is not a plain Class, then casts
        // unchecked to VM.
        return ViewModelProvider(this).get((type.actualTypeArguments[1] as? Class<VM>) ?: BaseViewModel::class.java) as VM
    }

    private fun registerUIBehaviour() {
        // The opt-in is checked first; the initialized check covers a call made before
        // createViewModel has assigned the field.
        if (isRegisterUIBehaviour() && this::mViewModel.isInitialized) {
            // Observers are bound to the fragment itself as owner, so they stay active for the
            // fragment's lifecycle rather than its view's.
            mViewModel.uiBehaviour.showDialog.observe(this, Observer<String?> {
                showLoadingDialog()
            })
            mViewModel.uiBehaviour.dismissDialog.observe(this, Observer<Void?> {
                dismissLoadingDialog()
            })

            mViewModel.uiBehaviour.toastEvent.observe(this, Observer<String> { msg ->
                ToastUtil.showToast(msg)
            })

            mViewModel.uiBehaviour.exitEvent.observe(this, Observer<Void?> {
                // activity is null once the fragment is detached, in which case the exit event
                // does nothing.
                activity?.finish()
            })
        }
    }

}
