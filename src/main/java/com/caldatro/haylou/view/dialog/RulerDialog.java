/*
 * Bottom-sheet ruler picker. The Builder collects a title, unit, range, tick count, start value,
 * display format and submit listener, and convertView pushes each value that was set into the
 * RulerView. The ruler's end and scroll callbacks both overwrite result with the string they
 * report, and the submit button hands the latest result to the listener before dismissing.
 */
package com.caldatro.haylou.view.dialog;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.DialogRulerBinding;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.view.RulerView;

public class RulerDialog extends BaseDialog<DialogRulerBinding> {

    private Builder builder;
    /**
     * Stays null until the ruler reports a value, so submitting before any scroll or end callback
     * passes null to the listener.
     */
    private String result;

    /** For the system, which recreates it with this constructor and no builder. */
    public RulerDialog() {
    }

    public RulerDialog(Builder builder) {
        this.builder = builder;
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setShowBottom(true);
        setAnimStyle(R.style.animate_dialog_bottom_in);
        setOutCancel(true);
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // One the system recreates has no builder, so it closes.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (!TextUtils.isEmpty(builder.title)) {
            mBinding.tvTitle.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.unit)) {
            mBinding.rulerView.setUnit(builder.unit);
        }
        // A tick count of zero or below, and -1 for either bound, count as not set and leave the
        // RulerView defaults in place.
        if (builder.scaleCount > 0) {
            mBinding.rulerView.setScaleCount(builder.scaleCount);
        }
        if (builder.minValue != -1) {
            mBinding.rulerView.setMinScale(builder.minValue);
        }
        if (builder.maxValue != -1) {
            mBinding.rulerView.setMaxScale(builder.maxValue);
        }
        if (!TextUtils.isEmpty(builder.data)) {
            // data must parse as a float, such as 65.5. Any other non-empty text makes
            // Float.parseFloat throw NumberFormatException.
            float data = Float.parseFloat(builder.data);
            mBinding.rulerView.computeScrollTo(data);
        }
        if (!TextUtils.isEmpty(builder.dataFormat)) {
            mBinding.rulerView.setScaleResultFormat(builder.dataFormat);
        }

        mBinding.rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String data) {
                LogUtil.d("RulerDialog","onEndResult: "+data);
                result = data;
            }

            @Override
            public void onScrollResult(String result) {
                LogUtil.d("RulerDialog","onScrollResult: "+result);
                RulerDialog.this.result = result;
            }
        });

        // The listener runs before dismiss. builder cannot be null here, because convertView
        // returns early when it is.
        mBinding.ivSubmit.setOnClickListener(view -> {
            if (builder.listener != null) {
                builder.listener.onSubmitClick(result);
            }
            dismiss();
        });

        mBinding.ivCancel.setOnClickListener(view -> dismiss());

    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_ruler;
    }

    public static class Builder {

        String title;
        String unit;
        String dataFormat;
        String data;
        /**
         * -1 marks an unset bound, so -1 can never be passed through as a real minimum or maximum.
         */
        int minValue = -1;
        int maxValue = -1;
        /**
         * Defaults to 0, which convertView skips.
         */
        int scaleCount;
        OnSubmitClickListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setDataFormat(String dataFormat) {
            this.dataFormat = dataFormat;
            return this;
        }

        public Builder setScaleCount(int scaleCount) {
            this.scaleCount = scaleCount;
            return this;
        }

        public Builder setOnSubmitClickListener(OnSubmitClickListener listener) {
            this.listener = listener;
            return this;
        }

        public RulerDialog build() {
            return new RulerDialog(this);
        }


    }

    public interface OnSubmitClickListener {

        void onSubmitClick(String value);

    }

}
