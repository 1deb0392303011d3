/*
 * Small message dialog that closes on an outside touch, or on its own through a timer once
 * setAutoDismiss(true) is called. setMsg can be used before or after the view exists.
 */
package com.caldatro.haylou.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.common.RxHelper;

import rx.functions.Action1;

public class TipDialog extends BaseNfcDialog {
    private TextView tv_msg;
    private String msg;
    private ImageView icon;

    public TipDialog() {
        setOutCancel(true).setCancelable(true);
    }

    public static TipDialog newInstance() {
        return new TipDialog();
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_tip;
    }

    /**
     * The text is stored for a later convertView and is also applied at once if the view already
     * exists.
     */
    public TipDialog setMsg(String msg) {
        this.msg = msg;
        if (tv_msg != null) {
            tv_msg.setText(msg);
        }
        return this;
    }

    /**
     * The message view is made visible only when msg is non-empty.
     */
    @Override
    public void convertView(ViewHolder holder, BaseNfcDialog dialog) {
        tv_msg = holder.getView(R.id.tv_msg);
        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
            tv_msg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Falls back to dismissAllowingStateLoss when the normal dismiss throws, as it can after the
     * host has saved its state.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Schedules dismiss through RxHelper.timer with 1500 when the flag is true; passing false
     * schedules nothing.
     */
    public TipDialog setAutoDismiss(boolean isAutoDismiss) {
        if (isAutoDismiss) {
            RxHelper.timer(1500, new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    TipDialog.this.dismiss();
                }
            });
        }
        return this;
    }

}
