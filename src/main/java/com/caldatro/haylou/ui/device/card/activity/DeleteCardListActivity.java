/*
 * Shows the deleted door card records, inflating the order-list layout and its binding class
 * rather than a layout of its own. The list is fetched by DeleteCardListVm.loadData when the
 * screen starts.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityOrderListBinding;
import com.caldatro.haylou.ui.device.card.vm.DeleteCardListVm;

public class DeleteCardListActivity extends BaseActivity<ActivityOrderListBinding, DeleteCardListVm> {
    public static void startBy(BaseFunActivity activity){
        activity.startActivity(new Intent(activity,DeleteCardListActivity.class));
    }

    @Override
    protected ActivityOrderListBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_order_list, null, false);
        return mBinding;
    }

    @Override
    protected DeleteCardListVm getViewModel() {
        return new DeleteCardListVm(this);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.delete_card_record));
        // Loading starts from initData, right after the title is set; no other method here reloads
        // the list.
        mVm.loadData();
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){

        }
    }
}
