/*
 * Shows home-screen cards in a RecyclerView where each list entry is an int code that also serves
 * as the view type. onCreateViewHolder turns a code into a holder around a card view and keeps the
 * newest holder of each card kind in a field. The public setters push fresh data into that stored
 * holder and do nothing until it exists. Binding sets column padding first and then has the holder
 * load its data.
 */
package com.caldatro.haylou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.home.card.CardHeartRate;
import com.caldatro.haylou.ui.main.home.card.CardSleep;
import com.caldatro.haylou.ui.main.home.card.CardSpO2;
import com.caldatro.haylou.ui.main.home.card.CardStep;
import com.caldatro.haylou.ui.main.home.card.CardTricyclic;
import com.caldatro.haylou.ui.main.home.card.CardWeight;
import com.caldatro.haylou.viewholder.AddDeviceViewHolder;
import com.caldatro.haylou.viewholder.BaseViewHolder;
import com.caldatro.haylou.viewholder.CardManagerViewHolder;
import com.caldatro.haylou.viewholder.HrCardViewHolder;
import com.caldatro.haylou.viewholder.SleepCardViewHolder;
import com.caldatro.haylou.viewholder.Spo2ViewHolder;
import com.caldatro.haylou.viewholder.StepCardViewHolder;
import com.caldatro.haylou.viewholder.WeightViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final FragmentActivity mActivity;
    /**
     * The constructor keeps the caller's list itself, so setData clears and refills that same list
     * object.
     */
    private List<Integer> mDataList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Each holder field is overwritten whenever a holder of its type is created, so it always
     * points at the newest holder of that type.
     */
    private WeightViewHolder mWeightViewHolder;
    private StepCardViewHolder mStepCardViewHolder;
    private HrCardViewHolder mHrCardViewHolder;
    private SleepCardViewHolder mSleepCardViewHolder;
    private Spo2ViewHolder mSpo2ViewHolder;
    private AddDeviceViewHolder mAddDeviceViewHolder;
    /**
     * Holds the code 5 holder, which is separate from mStepCardViewHolder even though both have
     * the same holder class.
     */
    private StepCardViewHolder mStepCardViewHolderLS11;
    private int mState;

    public HomeAdapter(FragmentActivity activity, List<Integer> dataList) {
        mActivity = activity;
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        mLayoutInflater = LayoutInflater.from(mActivity);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The code comes from getItemViewType, so it is the raw value stored in mDataList.
        switch (viewType) {
            // top device card
            case -1:
                // Stored so that setDeviceState can update the top card later.
                return mAddDeviceViewHolder = new AddDeviceViewHolder(mActivity, mLayoutInflater.inflate(R.layout.include_home_top_layout, null));
            case 0:
                return mStepCardViewHolder = new StepCardViewHolder(new CardStep(mActivity));
            case 1:
                return mHrCardViewHolder = new HrCardViewHolder(new CardHeartRate(mActivity));
            case 2:
                return mSleepCardViewHolder = new SleepCardViewHolder(new CardSleep(mActivity));
            case 3:
                return mSpo2ViewHolder = new Spo2ViewHolder(new CardSpO2(mActivity));
            case 4:
                return mWeightViewHolder = new WeightViewHolder(new CardWeight(mActivity));
            case 5:
                return mStepCardViewHolderLS11 = new StepCardViewHolder(new CardTricyclic(mActivity));
            // card manager entry
            case -10:
                return new CardManagerViewHolder(mLayoutInflater.inflate(R.layout.item_home_card_manager, null));
            // Codes not listed above also get a top device card, but it is not stored, so
            // setDeviceState cannot reach it.
            default:
                return new AddDeviceViewHolder(mActivity, mLayoutInflater.inflate(R.layout.include_home_top_layout, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Padding is applied before the holder fills its views.
        initItemLayout(holder.itemView, position);
        holder.setData();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [-1, 0, 1] yields a top card, a step card and a heart-rate card,
        // in that order.
        return mDataList.get(position);
    }

    // Half-width cards get padding depending on their column; full-width ones keep theirs.
    private void initItemLayout(View itemView, int position) {
        // Negative codes and codes 0 and 5 skip the padding and keep their own layout; only codes
        // 1 to 4 are padded by column.
        if (mDataList.get(position) < 0) {
            return;
        }
        if (mDataList.get(position) == 0) {
            return;
        }
        if (mDataList.get(position) == 5) {
            return;
        }
        // Parity uses the adapter position, so leading items count too: at position 2 the padding
        // is space_13 start and space_6 end, at position 3 it is the reverse, and top is always
        // space_13 with bottom 0.
        int paddingStart = mActivity.getResources().getDimensionPixelOffset(R.dimen.space_13);
        int paddingEnd = mActivity.getResources().getDimensionPixelOffset(R.dimen.space_6);
        if (position % 2 == 0) {
            itemView.setPadding(paddingStart, paddingStart, paddingEnd, 0);
        } else {
            itemView.setPadding(paddingEnd, paddingStart, paddingStart, 0);
        }
    }

    public void setData(List<Integer> dataList) {
        // The copy is taken before clear, because dataList may be the very list held in mDataList,
        // and clearing first would empty it.
        List<Integer> newData = dataList == null ? null : new ArrayList<>(dataList);
        mDataList.clear();
        if (newData != null) {
            mDataList.addAll(newData);
        }
        // Every row is rebound, so the stored holders refresh through onBindViewHolder.
        notifyDataSetChanged();
    }

    public void setDeviceState(int state) {
        // The state is kept even when no top card exists yet, so getDeviceState can still return
        // it.
        mState = state;
        if (mAddDeviceViewHolder == null) {
            return;
        }
        mAddDeviceViewHolder.setState(state);
    }

    public int getDeviceState() {
        return mState;
    }

    public void setHrData() {
        if (mHrCardViewHolder == null) {
            return;
        }
        mHrCardViewHolder.setData();
    }

    public void setLatestHr() {
        if (mHrCardViewHolder == null) {
            return;
        }
        mHrCardViewHolder.setLatestHr();
    }

    public void setCurrentHr(int heartRate) {
        if (mHrCardViewHolder == null) {
            return;
        }
        mHrCardViewHolder.showCurrentHr(heartRate);
    }

    public void setWeight() {
        if (mWeightViewHolder == null) {
            return;
        }
        mWeightViewHolder.setData();
    }

    public void setSleepData() {
        if (mSleepCardViewHolder == null) {
            return;
        }
        mSleepCardViewHolder.setData();
    }

    public void setSpo2Data() {
        if (mSpo2ViewHolder == null) {
            return;
        }
        mSpo2ViewHolder.setData();
    }

    public void setStepData() {
        if (mStepCardViewHolder == null) {
            return;
        }
        mStepCardViewHolder.setData();
    }

    /**
     * This overload updates the code 5 card, not the code 0 step card that the no-argument
     * setStepData updates.
     */
    public void setStepData(int step, int activeMinute, int calorie, int stepTarget, int activeMinTarget, int calorieTarget) {
      if (mStepCardViewHolderLS11 == null) {
        return;
      }
      mStepCardViewHolderLS11.setData(step, activeMinute, calorie, stepTarget, activeMinTarget, calorieTarget);
    }
}
