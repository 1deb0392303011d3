/*
 * Shows a card's expense records and is reached through one of two startBy overloads. One overload
 * passes a ready list under "expensesRecords", the other only a card number under "cardNo". The
 * activity sets the title and calls ExpensesRecordVm.loadData with no arguments, and reads neither
 * extra itself.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityExpensesRecordBinding;
import com.caldatro.haylou.ui.device.card.bean.ExpensesRecord;
import com.caldatro.haylou.ui.device.card.vm.ExpensesRecordVm;

import java.io.Serializable;
import java.util.List;

public class ExpensesRecordActivity extends BaseActivity<ActivityExpensesRecordBinding, ExpensesRecordVm> {
    public static void startBy(BaseFunActivity activity, List<ExpensesRecord> mList){
        Intent intent = new Intent(activity,ExpensesRecordActivity.class);
        // The cast to Serializable is checked at run time, so the list passed in must be of a
        // class that implements it, such as ArrayList; any other list throws ClassCastException
        // here.
        intent.putExtra("expensesRecords", (Serializable) mList);
        activity.startActivity(intent);
    }
    public static void startBy(BaseFunActivity activity, String cardNo){
        Intent intent = new Intent(activity,ExpensesRecordActivity.class);
        intent.putExtra("cardNo", cardNo);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityExpensesRecordBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_expenses_record, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(getStr(R.string.expenses_record));
        mVm.loadData();
    }

    @Override
    protected ExpensesRecordVm getViewModel() {
        return new ExpensesRecordVm(this);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){

        }
    }


}
