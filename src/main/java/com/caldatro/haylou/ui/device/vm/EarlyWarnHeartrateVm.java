/*
 * Drives the heart-rate warning screen. It shows the stored high and low thresholds and sends each
 * change to the watch as a WatchWarningData through the activity's control helper, where 0 means
 * the warning is off and is shown as the close text. It also handles the SpO2 warning and night
 * SpO2 switches and toggles the automatic heart-rate check mode. Every stored value lives in
 * SpUtil under the watch_warning_* and watch_heartrate_check keys.
 */
package com.caldatro.haylou.ui.device.vm;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityWarnHeartrateBinding;
import com.caldatro.haylou.service.watch.haylou.HaylouControlHelper;
import com.caldatro.haylou.service.watch.haylou.entity.WatchWarningData;
import com.caldatro.haylou.ui.device.HealthyEarlyWarnActivity;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class EarlyWarnHeartrateVm extends BaseVm<HealthyEarlyWarnActivity> {

    ActivityWarnHeartrateBinding mBinding;

    public EarlyWarnHeartrateVm(HealthyEarlyWarnActivity mActivity) {
        super(mActivity);
        mBinding = mActivity.mBinding;
    }

    public void init() {

        // A missing key reads as 0, which the views show as the close text rather than a number.
        int maxValue = SpUtil.getInt("watch_warning_hr_high", 0);
        int minValue = SpUtil.getInt("watch_warning_hr_low", 0);

        mBinding.tvHighWarn.setText(maxValue > 0 ? maxValue + "" : Utils.getString(R.string.close));
        mBinding.tvLowWarn.setText(minValue > 0 ? minValue + "" : Utils.getString(R.string.close));
        updateWarnTipContent(maxValue, minValue);

        mBinding.cbSpo2.setChecked(SpUtil.getBoolean("watch_warning_spo2_low", false));
        mBinding.cbSpo2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.put("watch_warning_spo2_low", isChecked);
                // Turning the switch on sends 95 as both bounds; turning it off sends 0 for both.
                int max = isChecked ? 95 : 0;
                int min = isChecked ? 95 : 0;

                WatchWarningData warn = new WatchWarningData();
                // data type 2: spo2
                warn.setDataType(2);
                warn.setMinValue(min);
                warn.setMaxValue(max);
                mActivity.getControlHelper().setHealthyWarning(warn);
            }
        });
        // Sent only when the helper is a HaylouControlHelper; the switch state is not written to
        // SpUtil, and the 10 is passed unchanged.
        mBinding.cbBloodOxygenMonitoring.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mActivity != null && mActivity.getControlHelper() instanceof HaylouControlHelper) {
                ((HaylouControlHelper) mActivity.getControlHelper()).setNightSpo2(isChecked, 10);
            }
        });
    }

    private void syncWatchNightSpo2Status() {
        if (mActivity != null && mActivity.getControlHelper() instanceof HaylouControlHelper) {
            ((HaylouControlHelper) mActivity.getControlHelper()).syncNightSpo2Status();
        }
    }

    /**
     * The stored mode flips between 1 and 2, defaulting to 1, so the first call on a fresh install
     * stores 2. Example: a stored 1 gives open true, 2 is saved and sent, and the text after the
     * slash is highlighted.
     */
    public void switchAutoCheck() {
        // mode 1: auto check, mode 2: off
        boolean open = SpUtil.getInt("watch_heartrate_check", 1) == 1;
        SpUtil.put("watch_heartrate_check", open ? 2 : 1);
        // Rereads the key just written so the watch gets the value now stored.
        mActivity.getControlHelper().setHeartMeasureMode(SpUtil.getInt("watch_heartrate_check", 1));
        highLightTextContent(mBinding.tvHrAutoCheck, !open);
    }

    public void setHighHr() {
        showHrWarnDialog(0);
    }

    public void setLowHr() {
        showHrWarnDialog(1);
    }

    /**
     * @param type 0, set max hr, 1, set min hr
     */
    private void showHrWarnDialog(int type) {
        // Position 0 is always the close entry. The high list adds 100 to 150 in steps of 5 (11
        // values); the low list adds 50, 45 and 40.
        List<String> list = new ArrayList<>();
        list.add(Utils.getString(R.string.close));
        if (type == 0) {
            for (int i = 1; i < 12; i++) {
                list.add(100 + 5 * (i - 1) + "");
            }
        } else {
            for (int i = 1; i < 4; i++) {
                list.add(50 - 5 * (i - 1) + "");
            }
        }
        TextView tvHighOrLow = type == 0 ? mBinding.tvHighWarn : mBinding.tvLowWarn;
        PickerDialog.Builder builder = new PickerDialog.Builder();

        // The text now shown preselects the picker, so the close text lands on position 0 and a
        // number lands on its matching entry.
        String currentValue = tvHighOrLow.getText().toString();
        builder.setDatas(list)
                .setTitle(Utils.getString(R.string.early_warn_heartrate))
                .setCurPosition(currentValue)
                .setOnSubmitClickListener((text, position) -> {
                    int hr;
                    try {
                        // Position 0 holds the close text, which fails to parse and becomes 0,
                        // turning that warning off.
                        hr = Integer.parseInt(list.get(position));
                    } catch (NumberFormatException e) {
                        hr = 0;
                    }
                    // set max hr,
                    if (type == 0) {
                        mBinding.tvHighWarn.setText(hr > 0 ? hr + "" : Utils.getString(R.string.close));
                        SpUtil.put("watch_warning_hr_high", hr);
                    } else {// set min hr
                        mBinding.tvLowWarn.setText(hr > 0 ? hr + "" : Utils.getString(R.string.close));
                        SpUtil.put("watch_warning_hr_low", hr);
                    }

                    // Both thresholds are reread so each message carries the full pair even when
                    // only one changed; example: high 120 and low off sends max 120, min 0.
                    int maxValue = SpUtil.getInt("watch_warning_hr_high", 0);
                    int minValue = SpUtil.getInt("watch_warning_hr_low", 0);
                    updateWarnTipContent(maxValue, minValue);

                    WatchWarningData warning = new WatchWarningData();
                    // data type 1: heart rate
                    warning.setDataType(1);
                    warning.setMinValue(minValue);
                    warning.setMaxValue(maxValue);

                    mActivity.getControlHelper().setHealthyWarning(warning);
                })
                .build()
                .show(mActivity.getSupportFragmentManager());
    }

    /**
     * high light the selected text, the part before or after "/"
     */
    private void highLightTextContent(TextView textView, boolean open) {

        // Example with "On/Off": open colors 0 to 2 ("On") and otherwise 3 to 6 ("Off"). With no
        // slash, open gives end -1 and returns unchanged, while closed colors the whole text.
        String text = textView.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int startIndex = 0;
        int endIndex = text.length();
        if (open) {
            startIndex = 0;
            endIndex = text.indexOf("/");
        } else {
            startIndex = text.indexOf("/") + 1;
            endIndex = text.length();
        }

        if (endIndex < startIndex) {
            return;
        }
        style.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.color_558aff)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    private void updateWarnTipContent(int maxValue, int minValue) {
        // Each tip is formatted with its threshold, or shows the close tip when that threshold is
        // 0.
        mBinding.tvBloodHigherTip.
                setText(maxValue > 0 ? Utils.getString(R.string.warn_hr_high_tips, maxValue) : Utils.getString(R.string.warn_hr_close_tips));
        mBinding.tvBloodLowerTip.
                setText(minValue > 0 ? Utils.getString(R.string.warn_hr_low_tips, minValue) : Utils.getString(R.string.warn_hr_close_tips));
    }
}
