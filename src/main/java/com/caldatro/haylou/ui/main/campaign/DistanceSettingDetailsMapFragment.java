/*
 * Lets the user pick a distance goal, either from a wheel of preset distances or by typing a
 * number, and saves it as the sport target. The presets are stored in kilometres and shown in
 * miles when the app unit is imperial; mSelectedIndex records which preset is chosen, or -1 when
 * the goal comes from the typed text. The wheel listener and the text watcher both update the
 * large number display and mSelectedIndex. On submit, saveGoalDistance converts the value to
 * kilometres, checks it against the 1 to 100 range and stores it before closing the activity.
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
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.GoalDistanceBean;
import com.caldatro.haylou.databinding.FragmentDistanceSettingDetailsMapBinding;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.FontCache;
import com.caldatro.haylou.utils.InputFilterMinMax;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.global.ConvertUtils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 距离设置目标
 * 英里、公里可设置范围
 */
public class DistanceSettingDetailsMapFragment extends BaseFragment<FragmentDistanceSettingDetailsMapBinding, BaseVm> implements IGoalType  {

    // 当前选中的位置
    private int mSelectedIndex = 1;
    // 设备单位，1公里，2英里
    private int unit;
    // 预置项
    private final float[] mDistanceArray = {1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 10f
            , 12f, 14f, 16f, 18f, 20f, 21.1f, 42.2f, 50f, 100f};

    /**
     * Filled in initData with one entry per preset, in the same order, so index i of the wheel
     * matches index i of mDistanceArray.
     */
    private List<GoalDistanceBean> datas = new ArrayList<>();

    @Override
    protected FragmentDistanceSettingDetailsMapBinding getDataBinding() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_distance_setting_details_map, null, false);
        mBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mBinding;
    }

    @Override
    protected void initData() {
        // unit must be set before the loop below, which uses it to convert the presets for
        // display.
        setHeadLayoutViesible(false);
        // 当前使用单位 公制/英制
        unit = CommonUtil.isPublicMetric() ? 1 : 2;
        mBinding.wheelview.setTypeface(FontCache.getTypeface("font/akrobat_bold.otf", getContext()));

        mBinding.wheelview.setAdapter(new ArrayWheelAdapter<GoalDistanceBean>(datas));//设置显示的数据
        mBinding.wheelview.setCyclic(false);
        mBinding.wheelview.setItemsVisibleCount(3);
        mBinding.wheelview.setOnItemSelectedListener(index -> {
            setCurrentItem(index);
        });
        mBinding.wheelview.setDividerWidth(ConvertUtils.dp2px(1.5f));
        mBinding.wheelview.invalidate();

        mBinding.edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mBinding.edt.addTextChangedListener(textWatcher);
        // Typed input is bounded between 0.1 and 100, in the unit currently shown.
        mBinding.edt.setFilters(new InputFilter[]{new InputFilterMinMax(0.1f, 100f)});
        mBinding.tvUnit.setText(CommonUtil.getDistanceUnit());
        mBinding.tvUnit.setTypeface(FontCache.getTypeface("font/akrobat_regular.otf", getContext()));

        for (int i = 0; i < mDistanceArray.length; i++) {
            float distance = mDistanceArray[i];
            // In imperial mode each kilometre preset is shown as its mile value from
            // NumUtil.km2Mi.
            if (unit != 1) {
                distance = NumUtil.km2Mi(distance);
            }
            datas.add(new GoalDistanceBean("", distance));
        }
        // Runs after datas is filled so the wheel has entries to select.
        setDefaultItem();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Clearing the field leaves the last number and selection as they were.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            mBinding.tvNumberAnim.setText(text);
            setSelectedIndex(text);
        }
    };

    public void clearTarget(){
        mBinding.edt.setText("");
        mBinding.tvNumberAnim.setText("0");
        // -1 means no preset is chosen, so saveGoalDistance will parse the "0" display and reject
        // it as out of range.
        mSelectedIndex = -1;
    }

    private void setDefaultItem() {
        int defaultIndex = 1;
        GoalType goalType = Goal.getCurrentGoal();
        if (goalType == GoalType.DISTANCE) {
            // The saved goal is compared against the kilometre presets using exact float equality;
            // when several match, the last one wins, and with no match the first preset (1) is
            // chosen.
            float distance = Goal.toFloatValue(goalType);
            defaultIndex = 0;
            for (int i = 0; i < mDistanceArray.length; i++) {
                if (Float.compare(distance, mDistanceArray[i]) == 0) {
                    defaultIndex = i;
                }
            }
        }
        // A goal of another type defaults to index 1, the 2 km preset.
        setCurrentItem(defaultIndex);
    }

    private void setCurrentItem(int index) {
        this.mSelectedIndex = index;
        mBinding.wheelview.setCurrentItem(mSelectedIndex);
        // The preset is read in kilometres and converted only for display, e.g. index 15 shows
        // 21.1 when the unit is kilometres.
        float dis = mDistanceArray[mSelectedIndex];
        if (1 != unit) {
            dis = NumUtil.km2Mi(dis);
        }
        String disStr = String.valueOf(dis);
        mBinding.tvNumberAnim.setText(disStr);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                saveGoalDistance();
                break;
            case R.id.tvGoal:
                // The watcher is detached while the field is cleared and reattached once the
                // keyboard is shown.
                mBinding.edt.removeTextChangedListener(textWatcher);
                mBinding.edt.setText("");
                mBinding.edt.setFocusable(true);
                mBinding.edt.setFocusableInTouchMode(true);
                mBinding.edt.requestFocus();
                DeviceUtil.showSoftKeyBoard(mBinding.edt);
                mBinding.edt.addTextChangedListener(textWatcher);
                break;
        }
    }


    private void saveGoalDistance() {
        float dis;
        if (mSelectedIndex != -1) {
            // A preset is already in kilometres; only a typed value, entered in the display unit,
            // needs converting from miles.
            dis = mDistanceArray[mSelectedIndex];
        } else {
            dis = Float.parseFloat(mBinding.tvNumberAnim.getText().toString());
            if (1 != unit) {
                dis = NumUtil.mi2Km(dis);
            }
        }
        // The range is checked in kilometres, so in imperial mode the typed mile value must
        // convert to between 1 and 100 km.
        if (dis < 1f || dis > 100f) {
            ConfirmDialog.newInstance().setOneButton(true).setTitle(R.string.input_tips).setMessage(R.string.target_tips_distance).show(getParentFragmentManager());
            return;
        }
        // Stored as "<km>--1", e.g. the 21.1 preset is saved as "21.1--1".
        SpUtil.put("sport_target", dis + "--1");
        getActivity().finish();
    }

    private void setSelectedIndex(String text) {
        mSelectedIndex = -1;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // Typed text is compared to the displayed preset value by exact float equality, so
            // "10" matches the 10 km preset only in kilometre mode; with no match the index stays
            // at -1 and the typed value is used.
            float distance = Float.parseFloat(datas.get(i).getDistance());
            float value = Float.parseFloat(text);
            if (distance == value) {
                mSelectedIndex = i;
                mBinding.wheelview.setCurrentItem(mSelectedIndex);
            }
        }
    }

    @Override
    public GoalType goalType() {
        // Marks this page as the distance goal for the IGoalType interface.
        return GoalType.DISTANCE;
    }

    @Override
    public BaseVm getViewModel() {
        return null;
    }

}
