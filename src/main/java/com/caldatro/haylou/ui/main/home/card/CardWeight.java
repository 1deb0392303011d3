/*
 * Shows the user's weight in kilograms or pounds, plus a red dot when unread weighings are
 * pending. init inflates the card_weight layout to fill the card and makes the card its own click
 * listener. onClick chooses a destination screen from whether a device of type 3 is stored as
 * bound. setWeight refreshes the dot and then writes the number and unit, so it must run after
 * init.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.CardWeightBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.BoundedDeviceDao;
import com.caldatro.haylou.ui.main.home.StatisticsWeightActivity;
import com.caldatro.haylou.ui.personal.SportDataActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;

public class CardWeight extends BaseCard {
    CardWeightBinding mBinding;

    public CardWeight(Context context) {
        super(context);
    }


    @Override
    protected void init() {
        // Unlike the tricyclic card, the layout here fills the parent in both directions (-1, -1).
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.card_weight, null, false);
        View view = mBinding.getRoot();
        addView(view, new LinearLayout.LayoutParams(-1, -1));
        mBinding.getRoot().setOnClickListener(this);
    }

    @Override
    View getCardView() {
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // With a scale bound the card opens the scale's weight detail, whose weighings its red dot counts.
        if (DBManager.getInstance().getBoundedDeviceDao().queryBuilder().where(BoundedDeviceDao.Properties.Type.eq(3)).count() > 0) {
            // Both start calls cast the card's context, so the card must sit inside a
            // BaseFunActivity or the cast throws.
            StatisticsWeightActivity.startBy((BaseFunActivity) getContext());
            return;
        }
        // With no such device, the card opens the generic sport-data screen on its current-weight
        // type.
        SportDataActivity.startBy((BaseFunActivity) getContext(), SportDataActivity.TYPE_WEIGHT_CURRENT);
    }

    public void setWeight() {
        // The red dot is re-read from preferences on every refresh, not only at creation.
        showUnReadMsg();

        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo != null) {
            userInfo.getInitWeight();
            userInfo.getTargetWeight();
        }
        int weight;
        // When no user info is loaded, the card falls back to the weight stored in preferences.
        if (userInfo == null) {
            weight = SpUtil.getWeight();
        } else {
            // The stored weight is a string parsed as a whole number, so a decimal or non-numeric
            // value throws NumberFormatException.
            weight = Integer.parseInt(HyApplication.mApp.getUserInfo().getWeight());
        }
        // The value read above is in kilograms and is converted only when the metric setting is
        // off.
        boolean isPublic = CommonUtil.isPublicMetric();
        if (!isPublic) {
            // 当前为磅的状态
            weight = NumUtil.kg2Pounds(weight);
        }

        mBinding.tvWeight.setText(weight + "");
        mBinding.tvUnit.setText(Utils.getString(isPublic ? R.string.kg : R.string.pounds));

    }

    private void showUnReadMsg() {
        // Any positive unread count shows the dot. Zero hides it with GONE, so it takes no layout
        // space.
        int weightCount = SpUtil.getWeightUnReadCount();
        LogUtil.d("WeightDetailVm", "cardUnKnowCount: " + weightCount);
        mBinding.ivWeightMsg.setVisibility(weightCount > 0 ? View.VISIBLE : View.GONE);
    }
}
