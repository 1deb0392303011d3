/*
 * Lets the user choose a calorie goal from a wheel of preset values or by typing a number, then
 * saves it as the sport target. The wheel, the typed field and the large number label all feed one
 * shown value. Wheel scrolls go through setCurrentItem, typed text goes through the text watcher,
 * and submit reads back whatever the label shows. On start the stored target string is read, and
 * when its type part is "3" the wheel moves to the saved value. The host activity routes clicks
 * here and may call clearTarget to reset the page.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.FragmentDistanceSettingDetailsMapBinding;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.FontCache;
import com.caldatro.haylou.utils.global.ConvertUtils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class GoalCalFragment extends BaseFragment<FragmentDistanceSettingDetailsMapBinding, BaseVm> implements IGoalType {

    /**
     * Nineteen presets from 50 to 950 in steps of 50, so index i holds 50 + 50*i; index 1 is 100.
     */
    List<Integer> mDataList = new ArrayList<>();
    private int mCurIndex;


    public GoalCalFragment() {
        for (int i = 0; i < 19; i++) {
            mDataList.add(50 + i * (50));
        }
        // Starts on the second preset, 100, until a saved calorie goal says otherwise.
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
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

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
        mBinding.tvUnit.setText(R.string.kcal);
        mBinding.tvUnit.setTypeface(FontCache.getTypeface("font/akrobat_regular.otf",getContext()));
        // The stored target holds the value before the separator and the goal type after it; type
        // "3" is the calorie goal written by the submit branch below.
        String target = SpUtil.getString("sport_target", "");
        if (!TextUtils.isEmpty(target)) {
            String targetType = target.split(Goal.SEPARATOR)[1];
            if ("3".equals(targetType)) {
                try {
                    goal = Integer.parseInt(target.split(Goal.SEPARATOR)[0]);
                    // A saved value that is not a preset, such as 125, gives -1, so the wheel
                    // keeps its default index instead of moving out of range.
                    int savedIndex = mDataList.indexOf(goal);
                    if (savedIndex >= 0) {
                        mCurIndex = savedIndex;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                setCurrentItem(mCurIndex);
                return;
            }
        }
        setCurrentItem(mCurIndex);
    }

    @Override
    public GoalType goalType() {
        return GoalType.CAL;
    }

    /**
     * Resets the label to 0 and the wheel to its first row without going through setCurrentItem,
     * so mCurIndex keeps its old value. Clearing the field fires the watcher, which blanks the
     * label; the label is set to 0 after that, so this order matters.
     */
    public void clearTarget() {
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
            mBinding.tvNumberAnim.setText(editable.toString());
            try {
                goal = Integer.parseInt(editable.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                goal = 0;
            }
        }
    };


    /**
     * Indexes outside the list are ignored, so a stray index from the wheel or from the saved-goal
     * lookup never changes the selection.
     */
    private void setCurrentItem(int index) {
        if (index >= 0 && index < mDataList.size()) {
            mCurIndex = index;
            mBinding.tvNumberAnim.setText("" + mDataList.get(index));
            mBinding.wheelview.setCurrentItem(mCurIndex);
        }
    }

    int goal;

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.tvGoal:
                // The watcher is detached while the field is emptied, so the label keeps showing
                // the current value instead of going blank; it is attached again once the keyboard
                // is up.
                mBinding.edt.removeTextChangedListener(textWatcher);
                mBinding.edt.setText("");
                mBinding.edt.setFocusable(true);
                mBinding.edt.setFocusableInTouchMode(true);
                mBinding.edt.requestFocus();
                DeviceUtil.showSoftKeyBoard(mBinding.edt);
                mBinding.edt.addTextChangedListener(textWatcher);
                break;

            case R.id.btnSubmit:
                // The label, not the wheel, is the source of the submitted value. An empty or
                // non-numeric label leaves result at 0, which fails the range check. A typed 1000
                // also exceeds 950 and only shows the tip dialog.
                float result = 0;
                try {
                    result = Float.valueOf(mBinding.tvNumberAnim.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (result < 50 || result > 950) {
                    ConfirmDialog.newInstance().setOneButton(true).setTitle(R.string.input_tips).setMessage(R.string.target_tips_cal).show(getParentFragmentManager());
                } else {
                    // The shown text is stored with the suffix "--3", e.g. "300--3", the form
                    // initData reads back; the activity then closes.
                    SpUtil.put("sport_target", mBinding.tvNumberAnim.getText().toString() + "--3");
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public BaseVm getViewModel() {
        return null;
    }
}
