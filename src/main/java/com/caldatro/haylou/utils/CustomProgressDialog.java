/*
 * A dialog in a custom style that shows a fixed progress layout. Back presses and outside touches
 * cannot dismiss it. The constructor sets up the window before onCreate inflates the layout, and
 * setTouchAble can be called later to change whether the window takes focus.
 */
package com.caldatro.haylou.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.caldatro.haylou.R;

public class CustomProgressDialog extends Dialog {
    private Context mContext;

    public CustomProgressDialog(Context context) {
        super(context, R.style.customProgressDialog);
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Starts not focusable. On Android that also makes the window non-touch-modal, so touches
        // outside it reach the screen behind.
        setTouchAble(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flips how the not-focusable setting applies to the input method.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.custom_progress_dialog_layout, null));
    }


    /*
     * true 可以触摸
     * false 不触摸
     */
    public void setTouchAble(boolean isAble) {
        // Both branches set the same 0.3 dim behind the dialog and differ only in the focus flag.
        // With false, the window takes focus and keeps outside touches, but they still do not
        // cancel it.
        if (isAble) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.dimAmount = 0.3f;
            getWindow().setAttributes(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.dimAmount = 0.3f;
            getWindow().setAttributes(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
