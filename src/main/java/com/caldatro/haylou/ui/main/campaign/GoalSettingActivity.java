/*
 * Hosts the goal-setting screen: a tab strip over four pages for steps, distance, duration and
 * calories. The screen opens on the page whose goal type matches the saved goal. Taps on the page
 * buttons arrive here and are forwarded to whichever page is showing, and the header's right
 * button clears the stored target and resets every page.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityGoalSettingBinding;
import com.caldatro.haylou.ui.main.campaign.vm.TabFragmentSCAdapter;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class GoalSettingActivity extends BaseActivity<ActivityGoalSettingBinding, BaseVm> implements ViewPager.OnPageChangeListener {

    /**
     * fragments and strings are parallel lists: page i shows fragments[i] under the title
     * strings[i], so both must be filled together in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> strings = new ArrayList<>();
    DistanceSettingDetailsMapFragment mDistanceFragment;
    GoalDurationFragment mDurationFragment;
    GoalCalFragment mCalFragment;
    GoalStepFragment mGoalStepFragment;

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected ActivityGoalSettingBinding getmBinding() {
        Window window = getWindow();
        // Panning rather than resizing keeps the number field in view when a page opens the soft
        // keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_goal_setting, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(R.string.setting_sport_goal);
        setStatusBarColor(R.color.color_f6f6f6, false);
        setHeadLineVisibility(View.GONE);
        setHeadRight(getStr(R.string.clear_goal), R.mipmap.icon_clear_slice);

        mGoalStepFragment = new GoalStepFragment();
        fragments.add(mGoalStepFragment);
        strings.add(getString(R.string.steps));

        mDistanceFragment = new DistanceSettingDetailsMapFragment();
        fragments.add(mDistanceFragment);
        strings.add(getStr(R.string.distance));

        mDurationFragment = new GoalDurationFragment();
        fragments.add(mDurationFragment);
        strings.add(getStr(R.string.duration));

        mCalFragment = new GoalCalFragment();
        fragments.add(mCalFragment);
        strings.add(getStr(R.string.consume));
        mBinding.mViewPager.setAdapter(new TabFragmentSCAdapter(fragments, strings, getSupportFragmentManager(), this));
        // With four pages, a limit of 3 keeps all of them alive whichever tab is showing, so the
        // reset in onClickRight can reach every fragment.
        mBinding.mViewPager.setOffscreenPageLimit(3);
        mBinding.tabLayout.setupWithViewPager(mBinding.mViewPager);

        GoalType type = Goal.getCurrentGoal();
        if (type == GoalType.NONE)
            return;

        // Pages that do not implement IGoalType are skipped; when no page matches the saved type,
        // the pager stays on page 0.
        int page = 0;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof IGoalType) {
                if (((IGoalType) fragment).goalType() == type) {
                    page = i;
                    break;
                }
            }
        }
        mBinding.mViewPager.setCurrentItem(page);
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        SpUtil.remove("sport_target");
        mDistanceFragment.clearTarget();
        mDurationFragment.clearTarget();
        mCalFragment.clearTarget();
        mGoalStepFragment.clearTarget();
    }

    @Override
    public void onClickView(View view) {
        // Clicks on the shared button ids are handled by the visible page, so each fragment
        // applies its own range check and save format.
        int index = mBinding.mViewPager.getCurrentItem();
        BaseFragment baseFragment = (BaseFragment) fragments.get(index);
        baseFragment.onClickView(view);
    }

    public static void startBy(BaseFunActivity context) {
        Intent intent = new Intent(context, GoalSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
