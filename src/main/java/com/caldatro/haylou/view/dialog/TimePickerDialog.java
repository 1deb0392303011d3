/*
 * Bottom sheet with two scroll pickers, one for the hour and one for the minute. The Builder fills
 * zero-padded lists of 24 hours and 60 minutes and works out the starting positions, which default
 * to the current time. The dialog keeps that Builder as its shared state: picker selections write
 * their positions back into it, and submit reads the labels at those positions and passes the
 * hour, the minute and an HH:mm string to OnTimePickListener.
 */
package com.caldatro.haylou.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.DialogTimePickerBinding;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.view.scrollpick.ScrollPickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimePickerDialog extends BaseDialog<DialogTimePickerBinding> {
    /**
     * Shared with the pickers' listeners, which update its positions as the user scrolls.
     */
    Builder builder;

    /**
     * Private, so instances come only from Builder.build.
     */
    private TimePickerDialog(Builder builder) {
        this.builder = builder;
        this.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setShowBottom(true);
        this.setAnimStyle(R.style.animate_dialog_bottom_in);
        this.setOutCancel(true);
    }

    public static class Builder {
        String title;
        OnTimePickListener onTimePickListener;
        List<String> hours;
        List<String> mins;
        /**
         * -1 means not set; build then falls back to the current time.
         */
        int hour = -1;
        int min = -1;
        /**
         * Indices into hours and mins; because each index equals its value, position 7 is the
         * label "07".
         */
        int curPositionHour = -1;
        int curPositionMin = -1;
        public Builder() {
            hours = new ArrayList<>();
            mins = new ArrayList<>();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained; it must be called
         * before build.
         */
        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public Builder setOnTimePickListener(OnTimePickListener onTimePickListener) {
            this.onTimePickListener = onTimePickListener;
            return this;
        }

        /**
         * The lists are cleared first, so a repeated build rebuilds them instead of appending;
         * each call creates a new dialog that shares this Builder. Elements 0 and 1 of
         * DateUtils.getHms are used as the hour and the minute.
         */
        public TimePickerDialog build() {
            hours.clear();
            mins.clear();
            if (hour < 0) {
                hour = DateUtils.getHms(new Date())[0];
            }
            if (min < 0) {
                min = DateUtils.getHms(new Date())[1];
            }
            // Labels are padded to two digits, for example i = 7 gives "07" and i = 15 gives "15".
            for (int i = 0; i < 24; i++) {
                // 补零，保证都是两位数字
                String h = (i < 10 ? "0" : "") + (i);
                hours.add(h);
                if (i == hour) {
                    curPositionHour = i;
                }
            }
            for (int i = 0; i < 60; i++) {
                String m = (i < 10 ? "0" : "") + (i);
                mins.add(m);
                if (i == min) {
                    curPositionMin = i;
                }
            }
            return new TimePickerDialog(this);
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_time_picker;
    }

    /**
     * Positions are read from the Builder, so a dialog built again from the same Builder opens at
     * the last scrolled positions.
     */
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        if (!TextUtils.isEmpty(builder.title)) {
            mBinding.tvTitle.setText(builder.title);
        }
        mBinding.pickerHour.setData(builder.hours);
        mBinding.pickerMin.setData(builder.mins);
        mBinding.pickerHour.setSelectedPosition(builder.curPositionHour);
        mBinding.pickerMin.setSelectedPosition(builder.curPositionMin);

        mBinding.pickerHour.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                builder.curPositionHour = position;
            }
        });

        mBinding.pickerMin.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                builder.curPositionMin = position;
            }
        });


        mBinding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; values are parsed back from the
                // labels, so "07" and "05" give 7, 5 and "07:05".
                dismiss();
                if (builder.onTimePickListener != null) {
                    int hour = Integer.valueOf(builder.hours.get(builder.curPositionHour));
                    int min = Integer.valueOf(builder.mins.get(builder.curPositionMin));
                    String time = String.format("%02d:%02d", hour, min);
                    builder.onTimePickListener.onTimePick(hour, min, time);
                }
            }
        });
    }

    public interface OnTimePickListener {
        void onTimePick(int hour, int min, String time);
    }
}
