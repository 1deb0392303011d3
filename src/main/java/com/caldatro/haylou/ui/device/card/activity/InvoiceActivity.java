/*
 * Invoice screen that inflates activity_invoice, creates an InvoiceVm bound to this activity and
 * asks it to load data in initData. Taps on the invoice-notes text and the submit button are
 * passed to the view model.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityInvoiceBinding;
import com.caldatro.haylou.ui.device.card.vm.InvoiceVm;

public class InvoiceActivity extends BaseActivity<ActivityInvoiceBinding, InvoiceVm> {

    /**
     * Launches with an Intent that carries no extras.
     */
    public static void startBy(BaseFunActivity context){
        Intent intent = new Intent(context, InvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityInvoiceBinding getmBinding() {
        // Inflates with no parent and without attaching, stores the binding in mBinding and
        // returns that same object.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_invoice, null, false);
        return mBinding;
    }

    @Override
    protected InvoiceVm getViewModel() {
        return new InvoiceVm(this);
    }

    @Override
    protected void initData() {
        mVm.loadData();
    }

    @Override
    public void onClickView(View view) {
        // Ids other than these two fall through the switch and are ignored.
        switch (view.getId()){
            case R.id.tv_invoice_notes:
                mVm.showInvoiceNotes();
                break;
            case R.id.btn_submit:
                mVm.showSubmitSuccess();
                break;
        }
    }
}
