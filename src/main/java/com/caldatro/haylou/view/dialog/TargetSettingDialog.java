/*
 * Bottom sheet for choosing a numeric target on a ruler. getInstance puts a TargetModel, which
 * supplies the title, unit and minimum and maximum scale, and a starting value into the arguments,
 * and convertView applies them to the RulerView and wires the buttons. The ruler reports its
 * settled value through onEndResult, which updates mCurrentValue, and confirm passes that value to
 * OnValueSelectListener before the dialog closes.
 */
package com.caldatro.haylou.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.TargetModel;
import com.caldatro.haylou.databinding.DialogTargetSettingBinding;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.view.RulerView;

public class TargetSettingDialog extends BaseDialog<DialogTargetSettingBinding> implements View.OnClickListener, RulerView.OnChooseResulterListener {
    private static final String KEY_DATA_MODEL = "key_data_model";
    private static final String KEY_CURRENT_VALUE = "key_current_value";

    /**
     * currentValue sets the ruler's first position and is also what confirm returns if the ruler
     * never reports an end result.
     */
    public static TargetSettingDialog getInstance(TargetModel dataModel, int currentValue, boolean cancelable) {
        TargetSettingDialog targetSettingDialog = new TargetSettingDialog();
        targetSettingDialog.setCancelablde(cancelable);
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA_MODEL, dataModel);
        args.putInt(KEY_CURRENT_VALUE, currentValue);
        targetSettingDialog.setArguments(args);
        return targetSettingDialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        initDialogStyle();
        initData();
        initEvent();
    }

    /**
     * Value returned on confirm: it starts at the argument value and follows onEndResult. It stays
     * 0 if the arguments or the model are missing.
     */
    private int mCurrentValue;

    /**
     * Returns early without configuring the ruler when the arguments or the model are absent.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        TargetModel dataModel = (TargetModel) bundle.getSerializable(KEY_DATA_MODEL);
        if (dataModel == null) {
            return;
        }

        mBinding.tvTitle.setText(getString(dataModel.titleRes));
        mBinding.rulerView.setMinScale(dataModel.minValue);
        mBinding.rulerView.setMaxScale(dataModel.maxValue);
        mBinding.rulerView.setUnit(getString(dataModel.unitRes));

        mCurrentValue = bundle.getInt(KEY_CURRENT_VALUE);
        mBinding.rulerView.setFirstScale(mCurrentValue);
    }

    private void initEvent() {
        mBinding.ivCancel.setOnClickListener(this);
        mBinding.ivConfirm.setOnClickListener(this);
        mBinding.rulerView.setOnChooseResulterListener(this);
    }

    private void initDialogStyle() {
        setShowBottom(true);
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimStyle(R.style.animate_dialog_bottom_in);
    }

    public interface OnValueSelectListener {
        void onValueSelected(int value);
    }

    private OnValueSelectListener mOnValueSelectListener;

    public TargetSettingDialog setOnValueSelectListener(OnValueSelectListener onValueSelectListener) {
        mOnValueSelectListener = onValueSelectListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_target_setting;
    }

    /**
     * Both buttons close with dismissAllowingStateLoss, so closing does not throw after the host
     * has saved its state; on confirm the listener is called before the dialog closes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.iv_confirm:
                if (mOnValueSelectListener != null) {
                    mOnValueSelectListener.onValueSelected(mCurrentValue);
                }
                dismissAllowingStateLoss();
                break;
            default:
        }
    }

    /**
     * The ruler reports its value as text that may contain decimals; it is parsed as a float and
     * then truncated toward zero, for example "7500.6" becomes 7500.
     */
    @Override
    public void onEndResult(String endResult) {
        mCurrentValue = (int) Float.parseFloat(endResult);
    }

    /**
     * Values reported while scrolling are only logged; mCurrentValue changes only on the end
     * result.
     */
    @Override
    public void onScrollResult(String result) {
        LogUtil.d("onScrollResult ：" + result);
    }
}
