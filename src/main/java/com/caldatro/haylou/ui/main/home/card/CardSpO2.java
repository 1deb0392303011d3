/*
 * Shows today's blood-oxygen reading. setDatas loads today's SpO2 record. With none, it shows "--"
 * and hides the date. Otherwise it sets the value and the date right away and passes the curve
 * data to the chart after a 100 ms timer. observDb registers a content observer that reruns
 * setDatas on each change. A click checks SpO2 support when a watch is connected.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.CardSpo2Binding;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.observer.MyContentObserver;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.ui.main.home.SpO2DetailActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.Utils;

import java.util.Date;

import rx.functions.Action1;

public class CardSpO2 extends BaseCard {

    CardSpo2Binding mBinding;

    private HeartRateDataEntity mHeartEntity;

    public CardSpO2(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .card_spo2, null, false);
        // Unlike the other cards, the root is given MATCH_PARENT height.
        addView(mBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT));
        mBinding.getRoot().setOnClickListener(this);
    }

    private void observDb() {
        // Registered with descendants enabled, so changes under child URIs also trigger it. The
        // no-argument Handler binds to the calling thread's looper. Each call registers one more
        // observer.
        getContext().getContentResolver().registerContentObserver(MyContentProvider.CONTENT_URI_SPO2, true, new
                MyContentObserver(new Handler(), new MyContentObserver.OnDbChangeListener() {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        setDatas();
                    }
                }));
    }

    public void setDatas() {
        SpO2Entity entity = CommonUtil.getSpO2EntityByDate(new Date());
        if (entity == null) {
            mBinding.tvSpO2.setText("--");
            mBinding.tvDate.setVisibility(View.GONE);
        } else {
            // Only the chart is deferred by 100 ms; the text fields below are set immediately.
            RxHelper.timer(100, new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    mBinding.spo2View.setDayDatas(entity.getCurveDatas(),true);
                }
            });
            mBinding.tvDate.setVisibility(View.VISIBLE);
            mBinding.tvSpO2.setText(entity.getRecentSpO2() + "");
            mBinding.tvDate.setText(DateUtils.formatDate(entity.getRecordDate(), "yyyy-MM-dd"));
        }

    }

    @Override
    View getCardView() {
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The support check runs only while a watch is connected; with none, the detail screen
        // opens directly.
        if (HyApplication.mApp.isWatchConnected()) {

            boolean isSupport = HyApplication.mApp.getWatchBleComService().getControlHelper()
                    .isSupportSpo2();
            if (!isSupport) {
                ToastUtil.showToast(Utils.getString(R.string.spo2_not_support_tips));
                return;
            }
        }
        SpO2DetailActivity.startBy((BaseFunActivity) getContext());
    }
}
