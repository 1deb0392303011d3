/*
 * Lets the user pick a step goal, either by spinning a wheel of preset values or by typing a
 * custom number, and saves it as the STEP goal. initData fills the wheel list once and then
 * selects the default entry. Wheel scrolling and the text watcher both go through setCurrentItem,
 * which keeps mCurIndex, the wheel position and the tvSelectStep label in step. saveGoal reads the
 * label, not the wheel, so whatever number is shown is what gets validated and stored.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.FragmentGoalStepBinding;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.FontCache;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.global.ConvertUtils;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoalStepFragment extends BaseFragment<FragmentGoalStepBinding, BaseVm> implements IGoalType {

    /**
     * Preset wheel entries, filled once in initData; list positions match the wheel's item
     * indices.
     */
    private final List<StepBean> mOptionsItems = new ArrayList<>();
    private DecimalFormat myFormat1 = new DecimalFormat("###,###.###");

    /**
     * Last wheel index applied by setCurrentItem; the text watcher falls back to it when the
     * custom field is emptied.
     */
    private int mCurIndex = 1;

    @Override
    protected FragmentGoalStepBinding getDataBinding() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_goal_step, null, false);
        mBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mBinding;
    }

    @Override
    public BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setHeadLayoutViesible(false);

        // Builds 19 entries from 2000 to 20000 in steps of 1000, e.g. i = 5 gives 7000; each label
        // is the number formatted by NumUtil.
        for (int i = 0; i <= 18; i++) {
            int step = i * 1000 + 2000;
            mOptionsItems.add(new StepBean(step, "" + NumUtil.forMatNum(step)));
        }

        mBinding.wheelview.setTypeface(FontCache.getTypeface("font/akrobat_bold.otf", getContext()));
        mBinding.wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        mBinding.wheelview.setCyclic(false);//循环显示
        mBinding.wheelview.setItemsVisibleCount(3);
        mBinding.wheelview.setOnItemSelectedListener(this::setCurrentItem);
        mBinding.wheelview.setDividerWidth(ConvertUtils.dp2px(1.5f));
        mBinding.wheelview.invalidate();

        setDefaultItem();
    }

    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.btnSubmit) {
            saveGoal();
        } else if (view.getId() == R.id.tv_custom) {
            // The watcher is detached while the field is cleared so the reset doesn't run
            // afterTextChanged, and attached again afterwards so later typing updates the label.
            mBinding.edt.removeTextChangedListener(textWatcher);
            mBinding.edt.setText("");
            mBinding.edt.setFocusable(true);
            mBinding.edt.setFocusableInTouchMode(true);
            mBinding.edt.requestFocus();
            DeviceUtil.showSoftKeyBoard(mBinding.edt);
            mBinding.edt.addTextChangedListener(textWatcher);
        }
    }

    private void saveGoal() {
        // Grouping commas are stripped from the label, e.g. "12,000" becomes "12000"; an empty
        // label counts as 0 and so fails the range check.
        String target = mBinding.tvSelectStep.getText().toString().replaceAll(",", "");
        String stepText = TextUtils.isEmpty(target) ? "0" : target;
        try {
            int steps = Integer.valueOf(stepText.replace(" ", ""));
            // Accepts 2000 to 40000 inclusive, so typed goals above the wheel's 20000 maximum can
            // still be saved.
            if (steps < 2000 || steps > 40000) {
                ConfirmDialog.newInstance().setOneButton(true).setTitle(R.string.input_tips).setMessage
                        (R.string.target_tips_step).show(getParentFragmentManager());
                return;
            }
            GoalType.STEP.save(steps + "");
            getActivity().finish();
        } catch (InvalidValueException e) {
            e.printStackTrace();
            ToastUtil.showToast(getStr(R.string.please_input_legal_number));
        }
    }

    private void setDefaultItem() {
        GoalType goalType = Goal.getCurrentGoal();
        // Without a current STEP goal the wheel starts at index 1, i.e. 3000. For a STEP goal the
        // stored value is compared with each entry, and no match leaves index 0, i.e. 2000.
        int defItem = 1;
        if (goalType == GoalType.STEP) {
            defItem = 0;
            for (int i = 0; i < mOptionsItems.size(); i++) {
                StepBean stepBean = mOptionsItems.get(i);
                if (String.valueOf(stepBean.step).equals(goalType.getValue())) {
                    defItem = i;
                }
            }
        }
        setCurrentItem(defItem);
    }

    public void clearTarget() {
        mBinding.edt.setText("");
        // With the label at "0", a following saveGoal fails the range check and shows the dialog.
        mBinding.tvSelectStep.setText("0");
    }

    private void setCurrentItem(int index) {
        mCurIndex = index;
        mBinding.tvSelectStep.setText(mOptionsItems.get(index).showInfo);
        mBinding.wheelview.setCurrentItem(mCurIndex);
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
            String text = editable.toString();
            // An emptied field restores the label to the last wheel selection.
            if (TextUtils.isEmpty(text)) {
                setCurrentItem(mCurIndex);
                return;
            }
            // The label mirrors the typed number even when it is not a preset; the wheel only
            // moves on an exact match, e.g. typing 8000 selects index 6 while 8500 leaves the
            // wheel where it was.
            int target = Integer.parseInt(text);
            mBinding.tvSelectStep.setText(NumUtil.forMatNum(target));
            for (int i = 0; i < mOptionsItems.size(); i++) {
                if (target == mOptionsItems.get(i).step) {
                    setCurrentItem(i);
                    return;
                }
            }
        }
    };

    /**
     * Wheel item pairing the raw step count used for matching and saving with the formatted text
     * the wheel displays.
     */
    class StepBean implements IPickerViewData {
        int step;
        String showInfo;

        public StepBean(int step, String showInfo) {
            this.step = step;
            this.showInfo = showInfo;
        }

        @Override
        public String getPickerViewText() {
            return showInfo;
        }
    }

    @Override
    public GoalType goalType() {
        return GoalType.STEP;
    }
}
