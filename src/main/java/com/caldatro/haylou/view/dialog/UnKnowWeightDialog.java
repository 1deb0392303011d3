package com.caldatro.haylou.view.dialog;

import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.DialogUnknowWeightBinding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Des:未知体重提示弹窗
 */

public class UnKnowWeightDialog extends BaseDialog<DialogUnknowWeightBinding> {

    // 存储传过来的Builder中的数据，方便在内部使用
    private Builder mBuilder;
    private String mWeightUnit;
    private Subscription mTimerSub;

    /** For the system, which recreates it with this constructor and no builder. */
    public UnKnowWeightDialog() {
    }

    /**
     * Instances come from Builder.build(); every setting is read back from the stored builder.
     */
    public UnKnowWeightDialog(Builder builder) {
        this.mBuilder = builder;
        setSize(MATCH_CONTENT_MARGIN, WRAP_CONTENT);
        setOutCancel(false);
    }

    @Override
    protected float getWidthPercent() {
        return 0.95f;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_unknow_weight;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        // One the system recreates has no builder, so it closes.
        if (mBuilder == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The unit falls back to "kg" when the builder leaves it null. This only runs while the
        // dialog is attached to a context.
        if (getContext() != null) {
            mWeightUnit = "kg";
            if (null != mBuilder.weightUnit) {
                mWeightUnit = mBuilder.weightUnit;
            }
            mBinding.weightView.setWeightUnit(mWeightUnit);
        }

        // Closes before notifying. The listener gets the weight last passed to updateWeightValue,
        // else the builder's.
        mBinding.tvGotoSave.setOnClickListener(v -> {   // 立即保存
            dismiss();
            if (mBuilder.listener != null) {
                mBuilder.listener.onSave(mBuilder.weightValue);
            }
        });
        mBinding.tvNotSave.setOnClickListener(view -> { // 放弃
            dismiss();
            if (mBuilder.listener != null) {
                mBuilder.listener.onGiveUp();
            }
        });
        startTimer();
    }

    /**
     * With isFinal true the reading is final: the auto-close timer stops and the buttons appear. With
     * isFinal false the 15 s countdown restarts and the buttons hide. Value and unit are shown in
     * both cases.
     */
    public void updateWeightValue(String weightValue, String weightUnit, boolean isFinal) {
        mBuilder.weightValue = weightValue;
        if (isFinal) {
            stopTimer();
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.tvWeightStatus.setText(getString(R.string.my_fat_weight_test_completed));
            mBinding.weightView.stopWeightCollecting();
        } else {
            startTimer();
            mBinding.llBtn.setVisibility(View.GONE);
            mBinding.tvWeightStatus.setText(getString(R.string.my_fat_weight_testing));
            mBinding.weightView.startWeightCollecting();
        }
        mBinding.weightView.setWeight(weightValue);
        mBinding.weightView.setWeightUnit(weightUnit);
    }

    // 15秒后自动关闭弹窗
    private void startTimer() {
        // Cancels any pending countdown first, so repeated calls never stack and only the latest
        // one dismisses.
        stopTimer();
        mTimerSub = Observable.timer(15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> dismiss());
    }

    private void stopTimer() {
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }
        mTimerSub = null;
    }

    @Override
    public void onDestroyView() {
        // A dialog closed by its buttons or its host stops its countdown, which would hold it.
        stopTimer();
        super.onDestroyView();
    }

    public interface OnWeightClickListener {
        void onSave(String weightValue);    // 保存
        void onGiveUp();
    }

    public static class Builder {
        String weightValue;
        String weightUnit;
        OnWeightClickListener listener;

        public Builder setWeightValue(String weightValue) {
            this.weightValue = weightValue;
            return this;
        }

        public Builder setWeightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
            return this;
        }

        public Builder setWeightClickListener(OnWeightClickListener listener) {
            this.listener = listener;
            return this;
        }

        public UnKnowWeightDialog build() {
            return new UnKnowWeightDialog(this);
        }
    }
}
