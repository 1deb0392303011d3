/*
 * Sets the invoice screen's title and shows two one-button dialogs: the invoice notes and the
 * submission-success message. The submit callback of each does nothing, and the stored binding is
 * not used by these methods.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.view.Gravity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityInvoiceBinding;
import com.caldatro.haylou.ui.device.card.activity.InvoiceActivity;
import com.caldatro.haylou.view.dialog.ConfirmDialog;
import com.caldatro.haylou.view.dialog.NfcConfirmDialog;

public class InvoiceVm extends BaseVm<InvoiceActivity> {

    private ActivityInvoiceBinding binding;

    public InvoiceVm(InvoiceActivity activity) {
        super(activity);
        binding = activity.mBinding;
    }

    public void loadData() {
        mActivity.setTitle(mActivity.getStr(R.string.invoice_service_fee_invoice));
    }

    /**
     * Uses the general ConfirmDialog, while the success message uses NfcConfirmDialog. Both are
     * left-aligned, bottom-shown dialogs with margin 12.
     */
    public void showInvoiceNotes() {
        ConfirmDialog.newInstance()
                .setOneButton(true)
                .setTitle(R.string.invoice_notes)
                .setMessage(R.string.invoice_notes_tip)
                .setGravity(Gravity.LEFT)
                .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                    @Override
                    public void onSubmit() {

                    }
                })
                .setShowBottom(true)
                .show(mActivity.getSupportFragmentManager())
                .setMargin(12);
    }

    /**
     * Only shows the message. Confirming it leaves the screen open and sets no result.
     */
    public void showSubmitSuccess() {
        NfcConfirmDialog.newInstance()
                .setOneButton(true)
                .setTitle(R.string.invoice_submit_success)
                .setMessage(R.string.invoice_submit_success_tip)
                .setGravity(Gravity.LEFT)
                .setSubmitOnclickListener(new NfcConfirmDialog.SubmitOnclickListener() {
                    @Override
                    public void onSubmit() {

                    }
                })
                .setShowBottom(true)
                .show(mActivity.getSupportFragmentManager())
                .setMargin(12);
    }
}
