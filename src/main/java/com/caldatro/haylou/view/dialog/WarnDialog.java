/*
 * Shows a two-button warning whose behaviour is set through chained setters after newInstance().
 * The left button either closes the dialog or, when a cancel listener is set, hands the dialog to
 * that listener without closing it. The right button always closes the dialog and then calls the
 * submit listener if there is one.
 */
package com.caldatro.haylou.view.dialog;

import android.view.View;

import com.caldatro.haylou.R;

public class WarnDialog extends BaseDialog {

    /**
     * Either listener may be null, which selects the default behaviour in convertView.
     */
    private CancelOnclickListener mCancelOnclickListener;
    private SubmitOnclickListener mSubmitOnclickListener;

    /**
     * Public for the system, which recreates it with this constructor; use newInstance() and the
     * chained setters.
     */
    public WarnDialog() {
        setSize(MATCH_CONTENT_MARGIN, WRAP_CONTENT);
    }

    public static WarnDialog newInstance() {
        return new WarnDialog();
    }

    public WarnDialog setSubmitOnclickListener(SubmitOnclickListener onclickListener) {
        this.mSubmitOnclickListener = onclickListener;
        return this;
    }
    public WarnDialog setCancelOnclickListener(CancelOnclickListener onclickListener) {
        this.mCancelOnclickListener = onclickListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_warn;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // With a cancel listener set, the dialog stays open, so the listener must dismiss it
        // through the instance it receives.
        holder.setOnClickListener(R.id.bt_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCancelOnclickListener == null) {
                    dismiss();
                } else {
                    mCancelOnclickListener.onCancel(WarnDialog.this);
                }
            }
        });
        // Dismisses first, so the submit listener runs after the close has been requested.
        holder.setOnClickListener(R.id.bt_right, v -> {
            dismiss();
            if(mSubmitOnclickListener != null) {
                mSubmitOnclickListener.onSubmit();
            }
        });
    }
}
