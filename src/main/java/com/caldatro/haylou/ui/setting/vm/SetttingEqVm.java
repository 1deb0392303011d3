/*
 * Runs an equalizer screen that keeps a row of band seek bars, a curve view and a row of preset
 * labels in step, and writes the chosen settings to the earbuds. Presets come from a string array
 * in which each value is a flag followed by dash-separated band steps. addEqItem builds one seek
 * bar per step through addSeekBar and one clickable label per preset, storing each preset's value
 * string in the label's tag. scroll2Position is the hub: it highlights a label, centres it,
 * animates the bars to the preset's steps and sends the tag unless that position is already saved.
 * onDestroy stores the custom preset, the selected position and the bass switch in preferences.
 */
package com.caldatro.haylou.ui.setting.vm;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldatro.daemonlib.LogUtil;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bluetooth.earbud.EarbudLeManager;
import com.caldatro.haylou.bluetooth.earbud.EarbudsBleUUIDs;
import com.caldatro.haylou.ui.setting.SetttingEqActivity;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

public class SetttingEqVm extends BaseVm<SetttingEqActivity> {

    /**
     * Number of EQ steps across a seek bar; the midpoint, 12, is shown as 0 in the progress label.
     */
    private final int MAX_EQ = 24;
    private final int TIMES = 500;
    /**
     * Equals 24 × 500 = 12000 and is used as the full range when converting progress to steps in
     * updateBezierView and updateCustomize.
     */
    public final int MAX_PROGRESS = MAX_EQ * TIMES;
    /**
     * First field of the custom preset's value string, placed before every band list built here.
     */
    private String customize_flag;
    /**
     * Current custom preset string: read from preferences in addEqItem, rebuilt by updateCustomize
     * and saved in onDestroy.
     */
    private String customize_value;
    /**
     * Last band string written by updateBezierView, used to avoid writing an identical value twice
     * in a row.
     */
    private String lastValue;
    /**
     * Index of the custom preset among the preset labels.
     */
    private final int CUSTOMIZE_POSITION = 1;
    /**
     * Index of the selected preset. It starts from the saved "eq_position", or 2 if none is saved,
     * and changes only when the delayed scroll in scroll2Position runs.
     */
    private int selectPosition;

    public SetttingEqVm(SetttingEqActivity activity) {
        super(activity);
        selectPosition = SpUtil.getInt("eq_position", 2);
    }


    /**
     * Spaces one curve point per seek bar evenly across the screen, with a 15-px margin on each
     * side. For example, a 1080-px screen with 10 bars gives a gap of 1050 / 9 ≈ 116.7, so the
     * points fall at 15, 131, 248 and so on up to 1065. It reads the child count, so the bars must
     * already have been added.
     */
    public void initBezierPointX() {
        int[] points = new int[mActivity.mBinding.layoutSeekbar.getChildCount()];
        int margin = 15;
        DeviceUtil.measureWidthAndHeight(mActivity.mBinding.bezierView);
        float width = (DeviceUtil.getScreenSize(mActivity)[0] - margin * 2) / (float) (points.length - 1);
        for (int i = 0; i < points.length; i++) {
            points[i] = (int) (width * i) + margin;
        }
        mActivity.mBinding.bezierView.initPointsX(points);
    }


    /**
     * Animates the bar from its current progress to step × TIMES over 300 ms; for example, step 12
     * ends at 6000.
     */
    public void scrollToProgress(SeekBar seekBar, int progress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(seekBar.getProgress(), progress * TIMES).setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                seekBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * Reads every seek bar as a fraction from 0 to 1 and redraws the curve. When send is true, it
     * builds customize_flag followed by each band rounded to 0–24 steps, and writes that string
     * only if it differs from lastValue. The label shows the offset from the middle step: progress
     * 9000 gives 0.75 × 24 = 18, minus 12, shown as "+6"; progress 3000 shows "-6".
     */
    public void updateBezierView(int progress, boolean send) {

        float[] value = new float[mActivity.mBinding.layoutSeekbar.getChildCount()];
        for (int i = 0; i < value.length; i++) {
            SeekBar seekBar = mActivity.mBinding.layoutSeekbar.getChildAt(i).findViewById(R.id.seek_bar);
            value[i] = seekBar.getProgress() / (float) seekBar.getMax();
        }
        mActivity.mBinding.bezierView.updateBezierView(value);
        if (send) {
            String write = customize_flag;
            for (int i = 0; i < mActivity.mBinding.layoutSeekbar.getChildCount(); i++) {//给设备发送EQ数据
                int bandStep = getProgressByte(value[i]);
                write += "-" + bandStep;
            }
            if (!write.equals(lastValue)) {
                lastValue = write;
                EarbudLeManager.getInstance(mActivity.getApplicationContext()).writeEq(write);
            }
        }
        // A negative progress leaves the label unchanged.
        if (progress >= 0) {
            int step = getProgressByte(progress / (float) MAX_PROGRESS);
            step -= MAX_EQ / 2;
            if (step > 0) {
                mActivity.mBinding.tvProgress.setText("+" + step);
            } else {
                mActivity.mBinding.tvProgress.setText("" + step);
            }
        }
    }

    /**
     * Rounds a fraction from 0 to 1 to the nearest whole step out of MAX_EQ; for example, 0.52 ×
     * 24 = 12.48 gives 12.
     */
    private int getProgressByte(float value) {
        return Math.round(value * MAX_EQ);
    }


    /**
     * 添加刻度文字和EQ预设
     */
    public void addEqItem() {
        // The seek bars are added first, because the final scroll2Position call reads them to
        // apply the selected preset.
        addSeekBar();
        String[] eq_titles = mActivity.getResources().getStringArray(R.array.eq_items);
        String[] eq_values = mActivity.getResources().getStringArray(R.array.eq_items_values);
        for (int i = 0; i < eq_titles.length; i++) {
            TextView textView = new TextView(mActivity);
            // The label text is the second dash-separated field of each title entry.
            textView.setText(eq_titles[i].split("-")[1]);
            textView.setTextColor(mActivity.getResources().getColor(R.color.color_C4C4C6));
            LinearLayout.LayoutParams paramsEqName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(paramsEqName);
            // The tag holds the preset's full value string, which scroll2Position parses and
            // sends.
            textView.setTag(eq_values[i]);
            // The custom label instead carries the saved custom string, falling back to the
            // array's default; the first field of the default becomes customize_flag.
            if (i == CUSTOMIZE_POSITION) {
                String[] split = eq_values[i].split("-");
                customize_flag = split[0];
                customize_value = SpUtil.getString("eq_customize_value", eq_values[i]);
                textView.setTag(customize_value);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(DeviceUtil.dip2px(20), DeviceUtil.dip2px(20), DeviceUtil.dip2px(20), 0);
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoWrite2Device = false;
                    scroll2Position(finalI);

                }
            });
            mActivity.mBinding.layoutItem.addView(textView);

        }
        // Applies the remembered preset once all labels exist.
        scroll2Position(selectPosition);
    }

    /**
     * 根据选择的eq添加相应的SeekBar
     */
    private void addSeekBar() {
        String[] eq_values = mActivity.getResources().getStringArray(R.array.eq_items_values);
        // The selected preset sets the number of bars: one for each field after the flag, so a
        // flag plus ten steps gives ten bars.
        String eq_value = eq_values[selectPosition];
        String[] split = eq_value.split("-");
        DeviceUtil.measureWidthAndHeight(mActivity.mBinding.layoutDb);
        int widthDb = mActivity.mBinding.layoutDb.getMeasuredWidth();
        int addWidth = DeviceUtil.getScreenSize(mActivity)[0] - widthDb;
        // Splits the width beside the dB column by 5.7 and centres each bar in its slot; for
        // example, addWidth 1000 gives eachWidth 175, and a 60-px item gets 57-px margins on each
        // side.
        int eachWidth = (int) Math.floor(addWidth / 5.7);
        for (int i = 1; i < split.length; i++) {
            View itemView = mActivity.getLayoutInflater().inflate(R.layout.eq_item_view, null);
            TextView title = itemView.findViewById(R.id.tv_value);
            SeekBar seekBar = itemView.findViewById(R.id.seek_bar);
            mActivity.initSeekBar(seekBar);
            mActivity.mBinding.layoutSeekbar.addView(itemView);

            DeviceUtil.measureWidthAndHeight(itemView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = (eachWidth - itemView.getMeasuredWidth()) / 2;
            layoutParams.rightMargin = (eachWidth - itemView.getMeasuredWidth()) / 2;
            DeviceUtil.measureWidthAndHeight(seekBar);
            LogUtil.d("addSeekBar", "seekBar.getMeasuredHeight()=" + seekBar.getMeasuredHeight());
            // Frequency labels follow the bar's index; bars past the tenth get no text.
            switch (i - 1) {
                case 0:
                    title.setText("32");
                    break;
                case 1:
                    title.setText("64");
                    break;
                case 2:
                    title.setText("128");
                    break;
                case 3:
                    title.setText("256");
                    break;
                case 4:
                    title.setText("512");
                    break;
                case 5:
                    title.setText("1k");
                    break;
                case 6:
                    title.setText("2k");
                    break;
                case 7:
                    title.setText("4k");
                    break;
                case 8:
                    title.setText("8k");
                    break;
                case 9:
                    title.setText("16k");
                    break;
            }
        }
    }

    /**
     * 选择自定义时，更新项目里存储的值
     */
    public void updateCustomize() {
        // Rebuilds the custom string from the bars' current steps and stores it on the custom
        // label; for example, progress 7000 gives round(7000 / 12000 × 24) = 14.
        customize_value = customize_flag;
        for (int i = 0; i < mActivity.mBinding.layoutSeekbar.getChildCount(); i++) {
            View childAt = mActivity.mBinding.layoutSeekbar.getChildAt(i);
            SeekBar seekBar = childAt.findViewById(R.id.seek_bar);
            int progress = Math.round(seekBar.getProgress() / (float) MAX_PROGRESS * MAX_EQ);
            customize_value += "-" + progress;
        }
        mActivity.mBinding.layoutItem.getChildAt(CUSTOMIZE_POSITION).setTag(customize_value);
        // Selecting the custom label animates the bars and writes the new tag, unless the custom
        // preset is already the saved position.
        if (selectPosition != CUSTOMIZE_POSITION)
            scroll2Position(CUSTOMIZE_POSITION);
    }

    /**
     * 湿性EQ滑动松手之后自动滑动到居中的item预设上
     */

    public void scrollToNearView() {

        // Selects the label whose on-screen centre is closest to the scroll view's centre; on a
        // tie, the lower index wins because getMin uses a strict comparison.
        LinearLayout layout_item = mActivity.mBinding.layoutItem;
        int[] centerArray = new int[layout_item.getChildCount()];
        for (int i = 0; i < layout_item.getChildCount(); i++) {
            View child = layout_item.getChildAt(i);
            centerArray[i] = getCenterX(child);
        }
        int position = getMin(centerArray);
        scroll2Position(position);
    }

    private void scroll2Position(int position) {
        View item = mActivity.mBinding.layoutItem.getChildAt(position);
        for (int i = 0; i < mActivity.mBinding.layoutItem.getChildCount(); i++) {
            View childAt = mActivity.mBinding.layoutItem.getChildAt(i);
            if (childAt instanceof TextView) {
                if (i == position) {
                    TextView childTextView = (TextView) childAt;
                    childTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    childTextView.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    TextView childTextView = (TextView) childAt;
                    childTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    childTextView.setTextColor(mActivity.getResources().getColor(R.color.color_C4C4C6));
                }
            }
        }
        // The scroll distance is the gap between the label's centre and the scroll view's centre,
        // measured 80 ms later; selectPosition is updated at that moment as well.
        mActivity.mBinding.myHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.mBinding.myHorizontalScrollView.smoothScrollBy(getCenterX(item) - getCenterX(mActivity.mBinding.myHorizontalScrollView), 0);
                selectPosition = position;
            }
        }, 80);
        String tag = (String) item.getTag();
        String[] split = tag.split("-");
        // Field i + 1 of the tag sets bar i, because field 0 is the flag.
        for (int i = 0; i < mActivity.mBinding.layoutSeekbar.getChildCount(); i++) {
            SeekBar seekBar = mActivity.mBinding.layoutSeekbar.getChildAt(i).findViewById(R.id.seek_bar);
            scrollToProgress(seekBar, Integer.valueOf(split[i + 1]));
        }
        // The saved position is updated only after a write, so choosing the preset already saved
        // moves the bars but sends nothing.
        if (SpUtil.getInt("eq_position", -1) == position) //防止同一EQ重复发送命令
            return;
        EarbudLeManager.getInstance(mActivity.getApplicationContext()).writeEq(tag);
        SpUtil.put("eq_position", position);
        LogUtil.d(getClass().getSimpleName(), "selectPosition = " + position);

    }

    /**
     * Screen x coordinate of the view's horizontal centre.
     */
    private int getCenterX(View child) {
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        return location[0] + child.getWidth() / 2;
    }

    /**
     * Returns the index of the entry nearest the scroll view's centre; an empty array returns 0.
     */
    private int getMin(int[] centerArray) {
        int center = getCenterX(mActivity.mBinding.myHorizontalScrollView);
        int position = 0;
        for (int i = 0; i < centerArray.length; i++) {
            if (Math.abs(centerArray[i] - center) < Math.abs(centerArray[position] - center))
                position = i;
        }
        return position;
    }


    /**
     * Stores the custom string, the selected preset and the bass switch (1 on, 0 off) so they are
     * read back the next time the screen opens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpUtil.put("eq_customize_value", customize_value);
        SpUtil.put("eq_position", selectPosition);
        SpUtil.put("eq_bass", mActivity.mBinding.rb.isChecked() ? 1 : 0);
    }

    private String address;

    public void setAddress(String address) {
        this.address = address;
    }

    boolean autoWrite2Device = false;

    public void setAutoWrite2Device(boolean autoWrite2Device) {
        this.autoWrite2Device = autoWrite2Device;
    }


    public void writeLowSound(boolean isChecked) {
        // Sends a single byte, 0x01 when checked and 0x00 otherwise, to the characteristic found
        // by LOW_SOUND's ordinal.
        String hexString = (isChecked ? "01" : "00");
        EarbudLeManager.getInstance(mActivity.getApplicationContext()).
                writeCharacteristic(EarbudsBleUUIDs.EARBUD_CHARAC_UUID.LOW_SOUND.ordinal(), NumUtil.hexToBytes(hexString));
    }
}
