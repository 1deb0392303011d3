/*
 * Opens the order management screen, sets its title and has the view model load the orders. It
 * takes no extras, and its click switch has no cases, so no view id triggers anything here.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityOrderListBinding;
import com.caldatro.haylou.ui.device.card.vm.OrderListVm;

public class OrderListActivity extends BaseActivity<ActivityOrderListBinding, OrderListVm> {

    public static void startBy(BaseFunActivity activity) {
        // A bare Intent is enough because the list needs no input from the caller.
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    @Override
    protected ActivityOrderListBinding getmBinding() {
        // Inflated with no parent and not attached; the field is set as well as returned so
        // mBinding holds the same binding.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_order_list,
                null, false);
        return mBinding;
    }

    @Override
    protected OrderListVm getViewModel() {
        return new OrderListVm(this);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.order_manage));
        mVm.loadData();
    }

    @Override
    public void onClickView(View v) {
        // With no cases, every click falls through without effect.
        switch (v.getId()) {

        }
    }
}
