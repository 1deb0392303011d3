/*
 * Adds a view model to the simple activity, created from the subclass's second generic argument.
 * initData creates the view model, then observes its shared UI events, then lets subclasses add
 * observers, and finally makes this activity the binding's lifecycle owner so LiveData in the
 * layout updates.
 */
package com.caldatro.haylou.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.caldatro.haylou.utils.ToastUtil
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<T : ViewDataBinding, VM : BaseViewModel> : BaseSimpleActivity<T>() {
    protected lateinit var mViewModel: VM

    override fun initData() {
        super.initData()
        mViewModel = createViewModel()
        registerUIBehaviour()
        initObserver()
        mBinding.lifecycleOwner = this

    }

    open fun initObserver() {}

    open fun createViewModel(): VM {
        // genericSuperclass is parameterized only for a direct subclass that names its type
        // arguments: class A : BaseVmActivity<X, Y>() works, but class B : A() throws.
        val type = javaClass.genericSuperclass
        if (type !is ParameterizedType) {
            throw IllegalArgumentException("Generic error")
        }

        // If the second argument is not a plain Class, such as a type variable, BaseViewModel is
        // created instead and cast unchecked to VM.
        return ViewModelProvider(this).get((type.actualTypeArguments[1] as? Class<VM>) ?: BaseViewModel::class.java) as VM
    }


    private fun registerUIBehaviour() {
        if (this::mViewModel.isInitialized) {
            // The four events map to showing the loading dialog, hiding it, a toast, and finishing
            // this activity.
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
                finish()
            })
        }
    }
}
