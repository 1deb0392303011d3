/*
 * Loads the total distance for each sport from the server once, keeps the result, and writes into
 * the shared binding the total for the sport type saved under "sport_type". When nothing is
 * cached, showDistance starts a request and returns; the request's callback stores the result and
 * calls showDistance again. updateDistance clears the cache so the next display triggers a fresh
 * request.
 */
package com.caldatro.haylou.ui.main.content;

import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.SportDistanceBean;
import com.caldatro.haylou.databinding.FragmentContentBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.GsonUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class ContentFragmentVm extends BaseVm<MainActivity> {
    FragmentContentBinding mBinding;
    public ContentFragmentVm(MainActivity mActivity, FragmentContentBinding mBinding) {
        super(mActivity);
        this.mBinding = mBinding;
    }

    /**
     * Null until the first response arrives, and again after updateDistance; while null,
     * showDistance only sets the unit and starts loading.
     */
    SportDistanceBean sportDistance;

    public void showDistance() {
        mBinding.tvUnit.setText(CommonUtil.getDistanceUnit());
        if (sportDistance == null) {
            loadDistance();
            return;
        }
        int sportType = SpUtil.getInt("sport_type", 1);
        // Reset first so a sport type missing from the response shows 0.
        mBinding.tvTotalKm.setText("0");
        for (SportDistanceBean.SportTypeInfo info : sportDistance.data) {
            if(info.getSportType()!=sportType){
                continue;
            }
            // Uses the first entry whose type matches; a 10 km total shows as NumUtil.km2Mi(10)
            // when the metric setting is off.
            mBinding.tvTotalKm.setText(""+(CommonUtil.isPublicMetric() ? info.getTotalDistance() : NumUtil.km2Mi(info.getTotalDistance())));
            break;
        }

    }

    public void updateDistance() {
        sportDistance =  null;
        showDistance();
    }

    private void loadDistance() {
        Map<String, Object> params = new HashMap<>();
        // Requests the three sport types that the fragment's radio group offers, serialized
        // through GsonUtil.
        params.put("sportTypeList", GsonUtil.list2Str(new int[]{SportConstants.SPORTTYE_RUNNING,SportConstants.SPORTTYE_WALK,SportConstants.SPORTTYE_RIDE}));
        mActivity.requestHttp(mActivity.buildHttpService().getSportDistance(HttpRequest.getBody(params)), new HttpCallback<SportDistanceBean>() {
            @Override
            public void onNext(SportDistanceBean sportDistanceBean) {
                sportDistance = sportDistanceBean;
                showDistance();
            }
        });
    }
}
