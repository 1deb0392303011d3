/*
 * Shows the static menu row of the "mine" page in a MultiType list, with one entry per feature
 * screen. Binding an item sets nothing; all of the row's behaviour is fixed when the holder is
 * created. The holder binds the layout and attaches one click listener per entry. Each listener
 * casts the stored Activity and starts a screen. The background-authorization, step-target and
 * "other" entries cast it to BaseActivity, and the rest cast it to BaseFunActivity. The Activity
 * passed in must therefore satisfy both types for every entry to work. The calories and sport-data
 * entries both open the step detail screen.
 */
package com.caldatro.haylou.ui.main.mine.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ItemMyotherdataLayoutBinding;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.main.home.SleepDetailActivity;
import com.caldatro.haylou.ui.main.home.StatisticsHeartActivity;
import com.caldatro.haylou.ui.main.home.StepDetailActivity;
import com.caldatro.haylou.ui.main.mine.bean.MyOtherData;
import com.caldatro.haylou.ui.personal.StepTargetActivity;
import com.caldatro.haylou.ui.setting.OtherJoinListActivity;
import com.caldatro.haylou.ui.setting.RunBgSettingActivity;

import me.drakeet.multitype.ItemViewBinder;

public class MyOtherDataBinder extends ItemViewBinder<MyOtherData, MyOtherDataBinder.ViewHolder> {
    Activity mContext;

    public MyOtherDataBinder(Activity activity) {
        this.mContext = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        View view = inflater.inflate(R.layout.item_myotherdata_layout, root, false);
        return new ViewHolder(mContext, view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyOtherData myOtherData) {
    }

    /**
     * Holds the row's binding and the Activity used to start screens; no per-item state is kept.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        Activity mContext;
        private ItemMyotherdataLayoutBinding binder;

        public ViewHolder(Activity activity, @NonNull View itemView) {
            super(itemView);
            mContext = activity;
            // initEvent reads this binding, so it must be assigned before the next call.
            binder = DataBindingUtil.bind(itemView);
            // Listeners are registered once per holder, so rebinding or recycling the row does not
            // add duplicates.
            initEvent();
        }

        /**
         * Each entry maps to exactly one screen, and the cast in each listener is checked only
         * when that entry is tapped.
         */
        public void initEvent() {
            binder.llBgAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RunBgSettingActivity.startBy((BaseActivity) mContext);
                }
            });
            binder.llHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardActivity.startBy((BaseFunActivity) mContext);
                }
            });
            // Calories and sport data lead to the same step detail screen.
            binder.llCalories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StepDetailActivity.startBy((BaseFunActivity) mContext);
                }
            });
            binder.llHeartRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsHeartActivity.startBy((BaseFunActivity) mContext);
                }
            });
            binder.llSleep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SleepDetailActivity.startBy((BaseFunActivity) mContext);
                }
            });
            binder.llSportData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StepDetailActivity.startBy((BaseFunActivity) mContext);
                }
            });
            binder.llStepTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StepTargetActivity.startBy((BaseActivity) mContext);
                }
            });
            binder.llOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherJoinListActivity.startBy((BaseActivity) mContext);
                }
            });
        }

    }
}
