/*
 * A plain Dialog that shows one clickable view, relabelled with a message when one is given, and
 * reports a tap on it. onCreate inflates the layout and wires the click to this class. onClick
 * closes the dialog and then calls onClickYes on the listener set through
 * setOnDialogClickListener, if there is one.
 */
package com.caldatro.haylou.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caldatro.haylou.R;

public class DialogWheelView extends Dialog implements View.OnClickListener {

    /**
     * Empty by default, so onCreate keeps the layout's own text unless the two-argument
     * constructor passed a non-empty message.
     */
    private String mMessage = "";
    private OnDialogClickListener mListener = null;

    public DialogWheelView(Context context) {
        super(context);
    }


    public DialogWheelView(Context context, String message) {
        super(context, R.style.MyDialogStyle);
        this.mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);
        findViewById(R.id.wheelview).setOnClickListener(this);
        if (!TextUtils.isEmpty(mMessage)) {
            ((TextView)findViewById(R.id.wheelview)).setText(mMessage);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wheelview:
                // The dialog is dismissed before the callback, so the listener runs while the
                // dialog is already closing.
                dismiss();
                if (mListener != null) {
                    mListener.onClickYes();
                }
                break;
            default:
                break;
        }
    }


    /**
     * May be set at any time before the tap, because onClick reads the field only when the click
     * happens.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }


    public interface OnDialogClickListener {

        void onClickYes();

        void onClickNo();
    }

}
