/*
 * Shows a plain AlertDialog with one text field and two text buttons. The save button hands the
 * field's current text to the listener given at construction, and either button closes the dialog.
 */
package com.caldatro.haylou.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldatro.haylou.R;

public class NickDialog extends AlertDialog implements View.OnClickListener {

    private OnEditInputFinishedListener mListener;
    private EditText etDeviceName;
    private TextView tvSave, tvClose;

    public interface OnEditInputFinishedListener {
        void editInputFinished(String edit);
    }

    public NickDialog(Context context, OnEditInputFinishedListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nick_dialog);
        // The views are looked up only after setContentView, so these fields stay null until the
        // dialog is first created.
        etDeviceName = findViewById(R.id.et_deviceName);
        tvSave = findViewById(R.id.tv_save);
        tvClose = findViewById(R.id.tv_close);
        // 为按钮绑定点击事件监听器
        tvSave.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Save passes the text exactly as typed, untrimmed and possibly empty, and still closes
        // when no listener was given. Every other click, which here is only the close button, just
        // dismisses.
        if (v.getId() == R.id.tv_save) {
            if (mListener != null) {
                String deviceName = etDeviceName.getText().toString();
                mListener.editInputFinished(deviceName);
            }
            dismiss();
        } else {
            dismiss();
        }
    }
}
