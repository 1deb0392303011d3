/*
 * Lets the user choose a duration goal in minutes from a wheel of presets or by typing a number,
 * and saves it through the duration goal type. Wheel scrolls, and typed numbers that match a
 * preset, both go through setCurrentItem, which keeps the large label, mCurIndex and the wheel in
 * step. Typed numbers that match no preset change only the label. Submit checks the label against
 * 20 to 240 before saving and closing the activity. On start the wheel is placed from the current
 * saved goal when the stored target's type part is "2", and otherwise at the first preset.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.FragmentDistanceSettingDetailsMapBinding;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.FontCache;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.global.ConvertUtils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class GoalDurationFragment extends BaseFragment<FragmentDistanceSettingDetailsMapBinding, BaseVm> implements IGoalType {

    /**
     * Nineteen presets: 20 to 160 in steps of 10, then 180, 200, 220 and 240; 170 is not among
     * them.
     */
    private List<Integer> mDataList = new ArrayList<>();
    private int mCurIndex;


    public GoalDurationFragment() {
        for (int i = 0; i < 15; i++) {
            mDataList.add(20 + i * (10));
        }
        mDataList.add(180);
        mDataList.add(200);
        mDataList.add(220);
        mDataList.add(240);
        // This points at 30, but initData always replaces it by calling setCurrentItem, with index
        // 0 when no duration target is stored.
        mCurIndex = 1;
    }

    @Override
    protected FragmentDistanceSettingDetailsMapBinding getDataBinding() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_distance_setting_details_map, null, false);
        mBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mBinding;
    }

    @Override
    protected void initData() {
        setHeadLayoutViesible(false);

        mBinding.wheelview.setTypeface(FontCache.getTypeface("font/akrobat_bold.otf", getContext()));
        mBinding.wheelview.setAdapter(new ArrayWheelAdapter<Integer>(mDataList));
        mBinding.wheelview.setCyclic(false);
        mBinding.wheelview.setItemsVisibleCount(3);
        mBinding.wheelview.setDividerWidth(ConvertUtils.dp2px(1.5f));
        mBinding.wheelview.invalidate();
        mBinding.wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setCurrentItem(index);
            }
        });
        mBinding.edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBinding.edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mBinding.edt.addTextChangedListener(textWatcher);
        mBinding.tvUnit.setText(R.string.min);
        mBinding.tvUnit.setTypeface(FontCache.getTypeface("font/akrobat_regular.otf",getContext()));
        String target = SpUtil.getString("sport_target", "");
        if (!TextUtils.isEmpty(target)) {
            // The part after the separator names the goal type; "2" marks a duration target.
            String targetType = target.split(Goal.SEPARATOR)[1];
            if ("2".equals(targetType)) {
                setDefaultItem();
                return;
            }
        }
        setCurrentItem(0);
    }

    /**
     * Chooses the wheel row for a stored duration goal. It uses index 1 when the current goal is
     * not DURATION. Otherwise it picks the row whose text equals the saved value and falls back to
     * row 0 when none matches; a saved "120" selects index 10.
     */
    private void setDefaultItem() {
        int index = 1;
        GoalType goalType = Goal.getCurrentGoal();
        if (goalType == GoalType.DURATION) {
            index = 0;
            for (int i = 0; i < mDataList.size(); i++) {
                if (String.valueOf(mDataList.get(i)).equals(goalType.getValue())) {
                    index = i;
                }
            }
        }
        setCurrentItem(index);
    }


    private void setCurrentItem(int index) {
        // Out-of-range indexes are dropped, so the label, mCurIndex and the wheel only ever point
        // at a real preset.
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        mBinding.tvNumberAnim.setText("" + mDataList.get(index));
        mCurIndex = index;
        mBinding.wheelview.setCurrentItem(mCurIndex);
    }


    public void clearTarget() {
        // Emptying the field fires the watcher, which restores the label from mCurIndex. The label
        // is then forced to 0 and the wheel to row 0 directly, leaving mCurIndex unchanged.
        mBinding.edt.setText("");
        mBinding.tvNumberAnim.setText("0");
        mBinding.wheelview.setCurrentItem(0);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text, such as after every digit is deleted, puts the label back to the last
            // selected preset. Otherwise the typed number is shown as is, and the wheel follows
            // only when the number equals a preset. Typing 1, 12, 120 moves the wheel to index 10
            // at 120, while 170 only changes the label.
            String result = editable.toString();
            if (TextUtils.isEmpty(result)) {
                setCurrentItem(mCurIndex);
            } else {
                mBinding.tvNumberAnim.setText(result);
                int number = Integer.parseInt(result);
                for (int i = 0; i < mDataList.size(); i++) {
                    if (number == mDataList.get(i)) {
                        setCurrentItem(i);
                        return;
                    }
                }
            }
        }
    };

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.tvGoal:
                // Detached while the field is cleared, so the empty text does not snap the label
                // back to the last preset; attached again after the keyboard is shown.
                mBinding.edt.removeTextChangedListener(textWatcher);
                mBinding.edt.setText("");
                mBinding.edt.setFocusable(true);
                mBinding.edt.setFocusableInTouchMode(true);
                mBinding.edt.requestFocus();
                DeviceUtil.showSoftKeyBoard(mBinding.edt);
                mBinding.edt.addTextChangedListener(textWatcher);
                break;

            case R.id.btnSubmit:
                saveGoal();
                break;
        }
    }

    /**
     * The label value is checked against 20 to 240 minutes, both inclusive; outside that range,
     * e.g. 250, only the tip dialog appears. In range, the label text is passed to the duration
     * goal's save. An InvalidValueException raised here shows a toast instead of closing the
     * activity.
     */
    private void saveGoal() {
        try {
            float result = Float.valueOf(mBinding.tvNumberAnim.getText().toString());
            if (result < 20 || result > 240) {
                ConfirmDialog.newInstance().setOneButton(true).setTitle(R.string.input_tips).setMessage(R.string.target_tips_dur).show(getParentFragmentManager());
            } else {
                GoalType.DURATION.save(mBinding.tvNumberAnim.getText().toString());
                getActivity().finish();
            }

        } catch (InvalidValueException e) {
            e.printStackTrace();
            ToastUtil.showToast(getStr(R.string.please_input_legal_number));
        }
    }

    /**
     * Formats minutes as a zero-padded hours:minutes string: 135 gives "02:15" and 600 gives
     * "10:00".
     */
    private String minToHour(int min) {
        int hour = min / 60;
        int left = min % 60;

        return (hour > 9 ? "" : "0") + (hour) + ":" + (left > 9 ? "" + left : "0" + left);
    }

    /**
     * Parses a time back to minutes. It splits on "--" first and on ":" only when that finds no
     * separator, so "02:15" gives 2*60+15 = 135. The string must have two numeric parts.
     */
    private int strToMin(String time) {
        String[] strings = time.split("--");
        if (strings.length == 1)
            strings = time.split(":");

        return Integer.valueOf(strings[0]) * 60 + Integer.valueOf(strings[1]);
    }

    @Override
    public GoalType goalType() {
        return GoalType.DURATION;
    }


    @Override
    public BaseVm getViewModel() {
        return null;
    }
}
