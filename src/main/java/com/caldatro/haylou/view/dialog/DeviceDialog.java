/*
 * Text-entry dialog for a name, with a title, a red tip line, input rules and an optional byte
 * cap, all set by the caller. convertView applies whatever values were stored before the views
 * existed, puts the cursor at the end, and opens the soft keyboard shortly after. The setters also
 * update the views directly once they exist. The close and save taps both go to one listener, and
 * neither closes the dialog itself.
 */
package com.caldatro.haylou.view.dialog;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.view.ByteLimitWatcher;

public class DeviceDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "DeviceDialog";
    private TextView tv_title;
    private TextView tvRedTip;
    private EditText etDeviceName;
    private OnDialogClickListener onDialogClickListener;
    private String deviceName;
    private String title;
    private String redTip;
    /**
     * -1 means no input type was chosen and no byte limit is applied.
     */
    int inputType = -1;
    int bytesLength = -1;

    public DeviceDialog(){
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        TextView tv_close = holder.getView(R.id.tv_close);//取消
        TextView tv_save = holder.getView(R.id.tv_save);//保存
        etDeviceName = holder.getView(R.id.et_deviceName);
        tv_title=holder.getView(R.id.tv_title);
        tvRedTip=holder.getView(R.id.tv_redTip);
        if (inputType < 0) {
            // With no input type set, only characters found in the input_conten string are
            // accepted. getInputType reports plain text so the keyboard offers text rather than a
            // number pad.
            etDeviceName.setKeyListener(new DigitsKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return getResources().getString(R.string.input_conten).toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_TEXT;
                }
            });
        }else {
            etDeviceName.setInputType(inputType);
        }

        if (deviceName != null) {
            etDeviceName.setText(deviceName);
        }
        if(title != null){
            tv_title.setText(title);
        }
        if (redTip != null) {
            tvRedTip.setText(redTip);
        }

        // This puts the cursor after any preset name, or at 0 when there is none.
        etDeviceName.setSelection(deviceName == null ? 0 : deviceName.length());

        // 取消按钮点击
        tv_close.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        etDeviceName.setOnClickListener(this);

        // 打开软键盘
        etDeviceName.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 100 ms later, after convertView has returned.
                DeviceUtil.showSoftKeyBoard(etDeviceName);
            }
        }, 100);
        // When bytesLength differs from -1, input is limited to that many bytes.
        if (bytesLength != -1) {
            etDeviceName.addTextChangedListener(new ByteLimitWatcher(etDeviceName, bytesLength));
        }
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
        if (etDeviceName != null) {
            etDeviceName.setText(name);
        }
    }
    public void setTitle(String title) {
        this.title = title;
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }
    public void setRedTip(String tip) {
        this.redTip = tip;
        if (tvRedTip != null) {
            tvRedTip.setText(tip);
        }
    }


    public void setEdtInput(int inputType) {
        this.inputType = inputType;
        if (etDeviceName != null) {
            etDeviceName.setInputType(inputType);
        }
    }

    /**
     * This value is only read in convertView, so it must be set before the dialog shows; it does
     * not touch a live field.
     */
    public void setBytesLength(int bytesLength) {
        this.bytesLength = bytesLength;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                if (onDialogClickListener != null) {
                    onDialogClickListener.close();
                }
                break;
            case R.id.tv_save:
                if (onDialogClickListener != null) {
                    // The field's current text is passed as typed, and the dialog stays open until
                    // the listener closes it.
                    onDialogClickListener.save(etDeviceName.getText().toString());
                }
                break;
        }

    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.device_dialog;
    }

    public interface OnDialogClickListener {
        void close();

        void save(String s);
    }
}
