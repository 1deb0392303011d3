/*
 * Fills the blood-oxygen detail screen for a day or for a week, month or year, switching between
 * the day block and the period block and storing the shown maximum and minimum in
 * mShareBloodOxygen for sharing. The day view reads the last point of the entity's curve and the
 * entity's min and max. The period views read a SpO2StatisticsBean and fall back to "--" and zero
 * when the bean is null. isToday and curDate record what is on screen: showSpO2Day sets both, and
 * the period views set isToday to false.
 */
package com.caldatro.haylou.ui.main.home.vm;

import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.ShareBloodOxygen;
import com.caldatro.haylou.bean.SpO2StatisticsBean;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityBloodOxDetailBinding;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.ui.main.home.SpO2CurveData;
import com.caldatro.haylou.ui.main.home.SpO2DetailActivity;
import com.caldatro.haylou.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpO2DetailVm extends BaseVm<SpO2DetailActivity> {
    ActivityBloodOxDetailBinding mBinding;
    List<WatchDataBean.SportPageData> datas = new ArrayList<>();
    private CommonAdapter adapter;
    Date curDate;
    boolean isToday = true;
    public ShareBloodOxygen mShareBloodOxygen;

    public SpO2DetailVm(SpO2DetailActivity activity) {
        super(activity);
        this.mBinding = activity.mBinding;
        mShareBloodOxygen = new ShareBloodOxygen("%", activity.getStr(R.string.maximum_blood_oxygen),
                activity.getStr(R.string.lowest_blood_oxygen));
    }

    public void init() {
    }

    /**
     * entity must be non-null with at least one curve point, since the last point is read
     * unconditionally.
     */
    public void showSpO2Day(SpO2Entity entity, Date curDate) {
        this.curDate = curDate;
        // isToday is true only when compareDate reports the shown date as today, a result of 0.
        isToday = DateUtils.compareDate(curDate) == 0;
        SpO2CurveData lastBloodOx = (SpO2CurveData) entity.getCurveDatas().get(entity.getCurveDatas().size() - 1);
        // A last reading of 0 or below counts as no measurement: value and range show
        // placeholders, while the share values still take the entity's max and min.
        if (lastBloodOx.getY() > 0) {
            mBinding.tvLast.setText(lastBloodOx.getY() + "%");
            mBinding.tvLastTime.setText(mActivity.getStr(R.string.last_date_time) + " " +
                    DateUtils.formatTimes(lastBloodOx.getHour(), lastBloodOx.getMin()));
            mBinding.tvLowHigh.setText(entity.getMinSpo2() + "%~" + entity.getMaxSpo2() + "%");
        } else {
            mBinding.tvLast.setText("--%");
            mBinding.tvLastTime.setText(mActivity.getStr(R.string.last_date_time));
            mBinding.tvLowHigh.setText("--%");
        }
        mBinding.llytDay.setVisibility(View.VISIBLE);
        mBinding.llytOther.setVisibility(View.GONE);
        mShareBloodOxygen.setData(entity.getMaxSpo2(), entity.getMinSpo2());
    }

    public void showSpO2Week(Date startDayOfWeek, Date endDayOfWeek, SpO2StatisticsBean bean) {
        isToday = false;
        // A null bean shows "--" for both values and shares 0 and 0; a non-null bean is read
        // through getData for both values.
        mBinding.tvMax.setText(bean == null ? "--"
                : bean.getData().getMaxSpo2() + "");
        mBinding.tvMin.setText(bean == null ? "--"
                : bean.getData().getMinSpo2() + "");
        mBinding.llytDay.setVisibility(View.GONE);
        mBinding.llytOther.setVisibility(View.VISIBLE);
        mShareBloodOxygen.setData(
                bean == null ? 0 : bean.getData().getMaxSpo2(),
                bean == null ? 0 : bean.getData().getMinSpo2());
    }

    public void showSpO2Month(Date startDayOfMonth, Date endDayOfMonth, SpO2StatisticsBean bean) {
        isToday = false;
        // Delegates to the week view, then sets the same block visibility again.
        showSpO2Week(startDayOfMonth, endDayOfMonth, bean);
        mBinding.llytDay.setVisibility(View.GONE);
        mBinding.llytOther.setVisibility(View.VISIBLE);
    }

    public void showSpO2Year(Date startDayOfYear, Date endDayOfYear, SpO2StatisticsBean bean) {
        isToday = false;
        showSpO2Week(startDayOfYear, endDayOfYear, bean);
        mBinding.llytDay.setVisibility(View.GONE);
        mBinding.llytOther.setVisibility(View.VISIBLE);
    }

    private String dateFomat(Date date) {
        return DateUtils.formatDate(date, "yyyy/MM/dd");
    }


    private String dateFomatYm(Date date) {
        return DateUtils.formatDate(date, "yyyy/MM");
    }

    public boolean isToday() {
        return isToday;
    }

    /**
     * Null until showSpO2Day has run; the period views leave it unchanged.
     */
    public Date getCurDate() {
        return curDate;
    }


}
