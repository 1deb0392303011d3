/*
 * Screen for adding a traffic card: it inflates its layout, creates AddTrafficCardVm and, in
 * initData, binds the watch service before asking the view model for its data. Both loadData and
 * reFreshData run on every start, in that order. startBy opens it from any BaseFunActivity.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityAddTransitCardBinding;
import com.caldatro.haylou.ui.device.card.vm.AddTrafficCardVm;

/**
 * The traffic cards that can be added: cards to move back in first, then the cities' cards.
 */
public class AddTrafficCardActivity extends BaseActivity<ActivityAddTransitCardBinding, AddTrafficCardVm> {

    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, AddTrafficCardActivity.class));
    }

    @Override
    protected ActivityAddTransitCardBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_add_transit_card, null, false);
        return mBinding;
    }

    @Override
    protected AddTrafficCardVm getViewModel() {
        return new AddTrafficCardVm(this);
    }

    @Override
    protected void initData() {
        // Bound first, so the service is being connected before the view model starts its loading
        // calls.
        bindWatchService();
        setTitle(getStr(R.string.traffic_card));
        mVm.loadData();
        mVm.reFreshData();
    }
}
