/*
 * Shows the weight-scale settings screen. getmBinding inflates its data-binding layout, initData
 * sets the localized settings title, and a tap on the device-question row opens WebViewActivity
 * with the common-problem title. The screen has no view model, so getViewModel returns null, and
 * other screens open it through the static start helper.
 */
package com.caldatro.haylou.ui.fatweight

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.caldatro.haylou.R
import com.caldatro.haylou.base.BaseActivity
import com.caldatro.haylou.base.BaseVm
import com.caldatro.haylou.databinding.ActivityWeightSettingBinding
import com.caldatro.haylou.ui.main.WebViewActivity

class WeightSettingActivity:BaseActivity<ActivityWeightSettingBinding,BaseVm<*>>() {

    override fun getmBinding(): ActivityWeightSettingBinding {
        // The layout is inflated with a null parent and attachToRoot false, so it is not attached
        // to any view here; the binding is stored in mBinding and also returned.
        mBinding = DataBindingUtil.inflate<ActivityWeightSettingBinding>(
            layoutInflater,
            R.layout.activity_weight_setting,
            null,
            false
        )
        return mBinding
    }

    override fun initData() {
        setTitle(getString(R.string.setting))
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.cl_weight_device_question->{
                WebViewActivity.startBy(this,getString(R.string.common_problem),5)
            }
        }
    }

    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,WeightSettingActivity::class.java))
        }
    }

    override fun getViewModel(): BaseVm<*>? = null

}
