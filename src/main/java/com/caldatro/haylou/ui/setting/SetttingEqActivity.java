/*
 * Lets the user shape an equalizer for the device at the given address and toggle a bass setting.
 * Most of the work goes to SetttingEqVm: the activity passes it the address, asks it to add EQ
 * items, and has it snap the horizontal list to the nearest view once scrolling stops. initSeekBar
 * configures a given SeekBar. It moves a shared progress label with the finger, and when a drag
 * ends it asks the view model to update the custom curve.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivitySettingEqBinding;
import com.caldatro.haylou.ui.setting.vm.SetttingEqVm;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.MyHorizontalScrollView;

/**
 * EQ设置
 */

public class SetttingEqActivity extends BaseActivity<ActivitySettingEqBinding, SetttingEqVm> {

    @Override
    protected ActivitySettingEqBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_setting_eq, null, false);
        return mBinding;
    }

    @Override
    protected SetttingEqVm getViewModel() {
        return new SetttingEqVm(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.eq);
        setStatusBarColor(R.color.color_0A0B0C, true);
        head_middle.setTextColor(Color.WHITE);

        String address = getIntent().getStringExtra("address");
        mVm.setAddress(address);
        mVm.addEqItem();
        mBinding.myHorizontalScrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                // 监听只有最终停住了的状态
                if (scrollType == MyHorizontalScrollView.ScrollType.IDLE) {
                    mVm.scrollToNearView();
                }
            }
        });

        // The saved bass flag is applied before the listener is attached, so restoring it does not
        // call writeLowSound.
        int lowSound = SpUtil.getInt("eq_bass", 0);
        mBinding.rb.setChecked(lowSound != 0);
        mBinding.rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mVm.writeLowSound(isChecked);
            }
        });
    }

    /**
     * Started for a result with request code 0.
     */
    public static void startBy(BaseFunActivity con, String address) {
        Intent intent = new Intent(con, SetttingEqActivity.class);
        intent.putExtra("address", address);
        con.startActivityForResult(intent, 0);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.layout_low_sound:
                // Flipping the switch fires its change listener, so a tap on the row also writes
                // the bass setting.
                mBinding.rb.setChecked(!mBinding.rb.isChecked());
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every gain of focus, not only the first.
        if (hasFocus) {
            mVm.initBezierPointX();
        }
    }

    /**
     * Read once from the label's layout params and then reused by every SeekBar; labelX is shared
     * the same way.
     */
    RelativeLayout.LayoutParams lp;
    int labelX = 0;

    public void initSeekBar(final SeekBar seekBar) {
        if (lp == null)
            lp = (RelativeLayout.LayoutParams) mBinding.layoutProgress.getLayoutParams();

        // The range comes from the view model's MAX_PROGRESS.
        seekBar.setMax(mVm.MAX_PROGRESS);
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views, such as the horizontal scroll view, from taking over the
                // gesture while a SeekBar is being touched.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mBinding.layoutProgress.setVisibility(View.VISIBLE);

                        int[] location = new int[2];
                        seekBar.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                        // Centers the label over the SeekBar. For example, a left edge of 100, a
                        // bar width of 60 and a label width of 40 give labelX = 110.
                        labelX = location[0] + (seekBar.getWidth() - mBinding.layoutProgress.getWidth()) / 2;     //进度提示相对SeekBar水平居中
                        LogUtil.d("SetttingEqActivity--", "location[0] = " + location[0] + " ,  x=" + labelX);
                        // 继续执行 ACTION_MOVE 的定位
                    case MotionEvent.ACTION_MOVE:
                        // Places the label 100 pixels above the touch point, clamped at 0. For
                        // example, a touch at y 60 gives -40 and so a top margin of 0.
                        float labelTop = event.getY() - 100;
                        lp.leftMargin = labelX;

                        lp.topMargin = labelTop < 0 ? 0 : (int) labelTop;

                        mBinding.layoutProgress.setLayoutParams(lp);
                        break;
                    case MotionEvent.ACTION_UP:
                        mBinding.layoutProgress.setVisibility(View.INVISIBLE);
                        break;
                }
                // Returning false lets the SeekBar handle the touch itself, so dragging still
                // changes its progress.
                return false;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only progress changes made in code redraw the curve here; changes from the
                // user's drag are skipped.
                if (!fromUser)
                    mVm.updateBezierView(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The view model's auto-write flag is on only while the user drags.
                mVm.setAutoWrite2Device(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mVm.setAutoWrite2Device(false);

                // After an 80 ms delay, the view model updates the custom setting and then calls
                // updateBezierView(0, true).
                seekBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVm.updateCustomize();
                        mVm.updateBezierView(0, true);
                    }
                }, 80);
            }
        });
    }
}
