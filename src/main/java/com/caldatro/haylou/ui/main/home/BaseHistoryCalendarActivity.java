/*
 * Serves history screens that open a calendar pop-up marking days with recorded data and that
 * share a screenshot of health data. initCalendarPopWindow creates the pop-up and calls
 * getCalendarHistroyBean. That method reads one cached range record from the local database and
 * either shows it as is or requests a date range from the server. It then merges the reply into
 * the record, saves it and hands it to the calendar view. showCalendar opens the pop-up and can
 * request the year before the cached start. onclickShare builds one share dialog and sends its
 * screenshot to the target chosen by item type, onActivityResult forwards results to the share
 * helper's callback, and onDestroy releases the dialog.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.CalendarHistroyBean;
import com.caldatro.haylou.bean.ShareInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.CalendarHistroyRecordEndity;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.ImageUtil;
import com.caldatro.haylou.view.calendar.CalendarPopWindow;
import com.caldatro.haylou.view.calendar.IDateSelectListener;
import com.caldatro.haylou.view.dialog.HealthDataShareDialog;
import com.brarivia.manager.OnShareResultListener;
import com.brarivia.manager.OnShareResultListenerImpl;
import com.brarivia.manager.ShareManagerHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

abstract public class BaseHistoryCalendarActivity<T extends ViewDataBinding, V extends BaseVm> extends BaseActivity<T, V> {
    protected String dateStr;//当前选择的日期
    boolean isCalendarShowing = false;
    String today;
    protected CalendarPopWindow mCalendarPopWindow;
    String thisMonth;
    /**
     * Lets only one history request run at a time: it is set just before the request and cleared
     * in onNext, onFailed and onError.
     */
    boolean isLoadingBean = false;

    @Override
    protected void initData() {
    }

    @Override
    protected boolean showShareBtn() {
        return false;
    }

    protected void initCalendarPopWindow(CalendarPopWindow.TypeEnum type, IDateSelectListener listener) {
        setHeadRight("", R.mipmap.icon_calender_white);
        mCalendarPopWindow = new CalendarPopWindow(this, type, listener);
        // The pop-up must exist before this call, which reads its skin type and its calendar view.
        getCalendarHistroyBean();
    }

    /**
     * 加载日历的历史记录日期；传入两个日期时按该区间请求，否则根据本地缓存的区间决定请求范围
     */
    protected void getCalendarHistroyBean(Date... dates) {
        // A call made while a request is pending is dropped, including the earlier range asked for
        // by showCalendar.
        if (isLoadingBean) {
            return;
        }
        boolean isTodayHasData = false;
        // Checks whether today has local data for the pop-up's data type; any other skin type
        // leaves it false. The result goes to the calendar view together with the record.
        switch (mCalendarPopWindow.getSkinType()) {

            case SPO2:
                isTodayHasData = CommonUtil.isHasSpo2EntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                break;
            case SLEEP:
                isTodayHasData = CommonUtil.isHasSleepEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                break;
            case HEARTRATE:
                isTodayHasData = CommonUtil.isHasHeartEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                break;
            case STEP:
                isTodayHasData = CommonUtil.isHasStepEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                break;
        }

        // The range record is always read and written under key 1; when none is saved, a new
        // entity is used and later saved under that key.
        CalendarHistroyRecordEndity entity = DBManager.getInstance().getCalendarHistoryRecordEntityDao().load(1L);
        CalendarHistroyRecordEndity finalCalEntity = entity == null ? new CalendarHistroyRecordEndity() : entity;

        Date finalStartDate = finalCalEntity.getStartDate();
        Date finalEndDate = finalCalEntity.getEndDate();
        // Without exactly two explicit dates, the cached range decides. When daysBetween(start,
        // end) is positive and daysBetween(end, now) is zero, the cached record is shown and no
        // request is made.
        if (dates == null || dates.length != 2) {
            if (DateUtils.daysBetween(finalStartDate, finalEndDate) > 0 && DateUtils.daysBetween(finalEndDate, new Date()) == 0) {
                mCalendarPopWindow.mCalendarView.setRecordEndity(finalCalEntity, isTodayHasData);
                return;
            }
            // A zero-length cached range requests the 365 days up to now. A positive gap from the
            // cached end to now requests only from that end to now, so days already cached are not
            // fetched again. Otherwise the cached bounds are requested as they are.
            if (DateUtils.daysBetween(finalStartDate, finalEndDate) == 0) {
                finalEndDate = new Date();
                finalStartDate = DateUtils.getDayBefore(finalEndDate, 365);
            } else if (DateUtils.daysBetween(finalEndDate, new Date()) > 0) {
                finalStartDate = finalEndDate;
                finalEndDate = new Date();
            }
        } else {
            // Explicit bounds come from showCalendar, which asks for the 365 days before the
            // cached start.
            finalStartDate = dates[0];
            finalEndDate = dates[1];
        }

        Map<String, String> map = new HashMap<>();
        map.put("startDate", DateUtils.getDateTimeZone(finalStartDate));
        map.put("endDate", DateUtils.getDateTimeZone(finalEndDate));
        // getBleAddress falls back to an empty string when no device is bound.
        map.put("deviceId", getBleAddress());
        isLoadingBean = true;

        // finalStartDate and finalEndDate are reassigned above, so the anonymous callback needs
        // these final copies.
        final Date finalStartDateFinal = finalStartDate;
        final Date finalEndDateFinal = finalEndDate;
        boolean finalIsTodayHasData = isTodayHasData;

        requestHttp(buildHttpService().getCalendarHistoryBean(HttpRequest.getBody(map)), new HttpCallback<CalendarHistroyBean>() {
            @Override
            public void onNext(CalendarHistroyBean resp) {
                CalendarHistroyRecordEndity data = resp.getData();
                // The stored range is widened to cover the requested bounds, while the date lists
                // are appended to the cached ones.
                Date cachedStart = finalCalEntity.getStartDate();
                Date cachedEnd = finalCalEntity.getEndDate();
                // The cached range counts only when both ends are set and daysBetween is positive;
                // otherwise the requested bounds replace it. Example: cached days 60 to 70 and a
                // request for days 0 to 60 give a stored range of 0 to 70.
                boolean hasRange = cachedStart != null && cachedEnd != null && DateUtils.daysBetween(cachedStart, cachedEnd) > 0;
                finalCalEntity.setStartDate(hasRange && cachedStart.before(finalStartDateFinal) ? cachedStart : finalStartDateFinal);
                finalCalEntity.setEndDate(hasRange && cachedEnd.after(finalEndDateFinal) ? cachedEnd : finalEndDateFinal);
                finalCalEntity.addHrmDateList(data.getHrmDateList());
                finalCalEntity.addStepDateList(data.getStepDateList());
                finalCalEntity.addSleepDateList(data.getSleepDateList());
                finalCalEntity.addSpo2DateList(data.getSpo2DateList());

                // insertOrReplace overwrites the single record, and the view is then refreshed
                // with the merged record.
                DBManager.getInstance().getCalendarHistoryRecordEntityDao().insertOrReplace(finalCalEntity);
                mCalendarPopWindow.mCalendarView.setRecordEndity(finalCalEntity, finalIsTodayHasData);
                isLoadingBean = false;
            }

            @Override
            public void onFailed(CalendarHistroyBean resp) {
                // On failure the cache is left as it was, and clearing the flag lets a later call
                // retry.
                super.onFailed(resp);
                isLoadingBean = false;
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                isLoadingBean = false;
            }
        });

    }

    protected void showCalendar(Date date) {
        // The pop-up opens first; any request started below only updates its marks when the reply
        // arrives.
        mCalendarPopWindow.showAsDropDown(layout_head, date);

        CalendarHistroyRecordEndity recordEndity = mCalendarPopWindow.mCalendarView.getRecordEndity();

        // Without a loaded record or a date, no earlier range is fetched.
        if (recordEndity == null || date == null)
            return;

        // When the cached range spans days and daysBetween(date, cached end) is at least -35, the
        // 365 days ending at the cached start are requested, which extends the cache backward.
        if (DateUtils.daysBetween(recordEndity.getStartDate(), recordEndity.getEndDate()) > 0 &&
                DateUtils.daysBetween(date, recordEndity.getEndDate()) >= -35) {
            Date startDate = recordEndity.getStartDate();
            getCalendarHistroyBean(DateUtils.getDayBefore(startDate, 365), startDate);
        }
    }

    private String getBleAddress() {
        // Each step of the service, bound device and address chain is null-checked before the
        // address is read.
        if (HyApplication.mApp.getWatchBleComService() != null)
            if (HyApplication.mApp.getWatchBleComService().getBoundedDevice() != null) {
                return HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress();
            }

        return "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the helper's callback only when one is registered.
        if (ShareManagerHelper.getInstance().getFacebookShareCallback() != null) {
            ShareManagerHelper.getInstance().getFacebookShareCallback().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Created on the first share, reused after that, and dismissed and cleared in onDestroy.
     */
    private HealthDataShareDialog mShareDialog;

    /**
     * Subclasses override this to supply the data for the share dialog; the default null is passed
     * to the dialog unchanged.
     */
    protected ShareInfo getShareInfo() {
        return null;
    }

    @Override
    protected void onclickShare() {
        if (mShareDialog == null) {
            // getShareInfo is read only when the dialog is first built, because later clicks reuse
            // the same dialog and listener.
            mShareDialog = HealthDataShareDialog.getInstance(HyApplication.getInstance().getUserInfo(), getShareInfo(), true);
            mShareDialog.setOnItemClickListener(model -> {
                // The field can be nulled by onDestroy, so the listener checks it before use.
                if (mShareDialog == null) {
                    return;
                }
                Bitmap screenshot = mShareDialog.getScreenshot();
                // Types 1 to 5 and 7 pass the bitmap straight to the helper. Types 6, 8 and 9
                // first write it to the dialog's save path and pass that path. Type 10 saves it to
                // the album. Any other type does nothing.
                switch (model.type) {
                    case 1: {
                        ShareManagerHelper.getInstance().shareImage2Wechat(screenshot, getShareResultListener());
                        break;
                    }
                    case 2: {
                        ShareManagerHelper.getInstance().shareImage2Moments(screenshot, getShareResultListener());
                        break;
                    }
                    case 3: {
                        ShareManagerHelper.getInstance().shareImage2QQ(screenshot, getShareResultListener());
                        break;
                    }
                    case 4: {
                        ShareManagerHelper.getInstance().shareImage2QQZone(screenshot, getShareResultListener());
                        break;
                    }
                    case 5: {
                        ShareManagerHelper.getInstance().shareImage2MicroBlog(screenshot, getShareResultListener());
                        break;
                    }
                    case 6: {
                        String screenShotSavePath = mShareDialog.getScreenShotSavePath();
                        ImageUtil.saveScreenshot(screenshot, screenShotSavePath);
                        ShareManagerHelper.getInstance().shareImage2Twitter(screenShotSavePath, getShareResultListener());
                        break;
                    }
                    case 7: {
                        ShareManagerHelper.getInstance().shareImage2Facebook(this, screenshot, getShareResultListener());
                        break;
                    }
                    case 8: {
                        String screenShotSavePath = mShareDialog.getScreenShotSavePath();
                        ImageUtil.saveScreenshot(screenshot, screenShotSavePath);
                        ShareManagerHelper.getInstance().shareImage2Instagram(screenShotSavePath, getShareResultListener());
                        break;
                    }
                    case 9: {
                        String screenShotSavePath = mShareDialog.getScreenShotSavePath();
                        ImageUtil.saveScreenshot(screenshot, screenShotSavePath);
                        // This call takes no result listener, so nothing here closes the dialog
                        // afterward.
                        ShareManagerHelper.getInstance().shareImage2Email(screenShotSavePath);
                        break;
                    }
                    case 10: {
                        String screenShotSavePath = mShareDialog.getScreenShotSavePath();
                        // Only a successful write is copied to the album and closes the dialog; a
                        // failed write shows an error toast and leaves the dialog open.
                        if (ImageUtil.saveScreenshot(screenshot, screenShotSavePath)) {
                            ImageUtil.save2Album(HyApplication.getContext(), screenShotSavePath);
                            showToast(R.string.download_success);
                            mShareDialog.dismiss();
                        } else {
                            showToast(R.string.download_failed);
                        }
                        break;
                    }
                }
            });
        }
        mShareDialog.show(getSupportFragmentManager());
    }

    protected OnShareResultListener getShareResultListener() {
        // A new listener is built for each share; on success it shows a toast and closes the
        // dialog if it still exists.
        return new OnShareResultListenerImpl() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                showToast(R.string.share_success);
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
            }

            @Override
            public void onFailed(Exception e) {
                super.onFailed(e);
                // The exception message is compared with a fixed text to tell a missing target app
                // apart from other failures.
                if (TextUtils.equals(e.getMessage(), "The application is not install"))
                    showToast(R.string.app_not_install);
                else
                    showToast(R.string.share_failed);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing and nulling the dialog makes the listeners' null checks skip any callbacks
        // that arrive later.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
    }
}
