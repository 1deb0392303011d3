/*
 * Shows one recorded workout. It builds the layout with a map view added into it, reads the
 * workout and two flags from the launching Intent, and fills the curve chart, date, type,
 * heart-rate zone bars and labels. Depending on the flags it shows the local record and reloads it
 * from the server, shows and uploads it, or waits for an event-bus event with a 20-second fallback
 * timer. The map path is drawn from onMapReady and again when server data arrives. The
 * header-right button captures the map and the scroll view into one image and opens a share dialog
 * that routes it by item type.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.CoordTypeUtil;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.bean.ShareModel;
import com.caldatro.haylou.databinding.ActivitySingleMovementRecordBinding;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.ui.main.campaign.vm.SportDetailVm;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.ImageUtil;
import com.caldatro.haylou.utils.LocationUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.jama.Matrix;
import com.caldatro.haylou.utils.map.IMap;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.utils.map.control.BaseMapControl;
import com.caldatro.haylou.view.dialog.SportShareDialog;
import com.brarivia.manager.OnShareResultListener;
import com.brarivia.manager.OnShareResultListenerImpl;
import com.brarivia.manager.ShareManagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the map, map-load, screenshot and dialog-dismiss callbacks, so this instance is
 * passed straight to the map control and the share dialog.
 */
public class SportDetailActivity extends BaseActivity<ActivitySingleMovementRecordBinding, SportDetailVm> implements IMap.OnMapListener, BaseMapControl.OnMapLoadListener, BaseMapControl.OnMapScreenshotListener, DialogInterface.OnDismissListener {

    /**
     * Created in getmBinding; every later use checks for null first.
     */
    private IMap iMap;
    /**
     * Comes from the Intent in initData and is replaced by the server copy in
     * showSportDetailFromServer; the timer, eventPost and showSportMapPath all read this field
     * rather than a parameter.
     */
    private SportEntity sportEntity;

    //截图对应的bitmap
    private Bitmap mShareBitmap;
    //分享布局
    private SportShareDialog mShareDialog;
    /**
     * The pending 20-second fallback; non-null only between startWatchDataSyncing and
     * stopWatchDataSyncing.
     */
    private Subscription mTimerSub;

    @Override
    protected ActivitySingleMovementRecordBinding getmBinding() {
        // Inflated with no parent; the map view is then added to rlMapView at MATCH_PARENT so it
        // fills that container.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_single_movement_record, null, false);
        // iMap is created here, so mapOnCreate, initMap and the lifecycle forwards below can reach
        // it.
        iMap = MapFactory.getMap(this, getLifecycle());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.rlMapView.addView(iMap.getMapView(), params);
        return mBinding;
    }

    @Override
    protected void mapOnCreate(Bundle savedInstanceState) {
        if (iMap != null) {
            iMap.onCreate(savedInstanceState);
        }
    }

    @Override
    protected SportDetailVm getViewModel() {
        return new SportDetailVm(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.sport_record);
        showDefaultView();
        // The loading dialog is closed at different points: at once for an upload, by
        // showSportDetailFromServer for a reload, and by the timer or eventPost for a watch sync.
        showLoadingDialog();
        //是否需要上传到服务器
        boolean uploadToServer = getIntent().getBooleanExtra("uploadToServer", false);
        //是否是手表运动
        boolean isWithWatch = getIntent().getBooleanExtra("sportWithWatch", false);

        sportEntity = (SportEntity) getIntent().getSerializableExtra("SportEntity");
        LogUtil.d("wl", "运动数据详情：" + sportEntity);

        // Sharing stays disabled until the map reports its load or showSportMapPath finds no
        // points to draw.
        setHeadRightEnable(false);
        // When uploadToServer is false the local record is shown at once and refreshed from the
        // server. If sportEntity is null, no branch runs.
        if (!uploadToServer && sportEntity != null) {
            showSportDetail(sportEntity);
            mVm.loadSportDetailFromServer(sportEntity.getId());
        } else if (uploadToServer && !isWithWatch && sportEntity != null) {
            dismissLoadingDialog();
            showSportDetail(sportEntity);
            mVm.uploadData(sportEntity);
        } else if (uploadToServer && isWithWatch && sportEntity != null) {
            startWatchDataSyncing();
        }
        // Runs even when sportEntity is null; showSportMapPath then hides the map region.
        initMap();
    }

    private void startWatchDataSyncing() {
        // Cancels any earlier timer, so repeated calls never leave two fallbacks running.
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }
        // If no event arrives within 20 seconds, the loading dialog closes and the held local
        // record is shown; results are observed on the main thread because the callback touches
        // views.
        mTimerSub = Observable.timer(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((timer) -> {
                    dismissLoadingDialog();
                    if (sportEntity != null) showSportDetail(sportEntity);
                });
    }

    private void stopWatchDataSyncing(){
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }
        // Clearing the field makes a second call a no-op, as onDestroy may call this after
        // eventPost already has.
        mTimerSub = null;
    }

    /**
     * The event type is never checked, so any event posted to this registered subscriber ends the
     * wait and asks the view model to update the current record.
     */
    @Override
    public void eventPost(BaseEvent event) {
        super.eventPost(event);
        dismissLoadingDialog();
        stopWatchDataSyncing();
        mVm.updateSportData(sportEntity);
    }

    private void showDefaultView() {
        // Fills the heart-rate label with zeros, so it is not blank before data arrives.
        mBinding.tvHeartRate.setText(getStr(R.string.sport_heartrate, 0, 0));
    }

    public void showSportDetail(SportEntity sportEntity) {

        // Captured in a final local, so the delayed runnable uses this call's list even if
        // sportEntity is replaced before it runs.
        final List datas = sportEntity.getCurveDatas();
        // The chart data is posted with a 100 ms delay rather than set immediately.
        mBinding.commonBezierView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.commonBezierView.setDatas(datas);
            }
        }, 100);

        String date = DateUtils.formatDate(sportEntity.getStartTime(), getStr(R.string.runOverDateFormat));
        mBinding.tvDate.setText(date);

        mBinding.sprotType.setText(sportEntity.getTypeText());

        //静息区域
        mBinding.tvPercentRest.setText(getStrWithUnit(sportEntity.getHrRestingPercent(), "%"));
        // Each zone percentage feeds both its label, with a "%" suffix, and its progress bar.
        mBinding.barRest.setProgress(sportEntity.getHrRestingPercent());

        mBinding.tvPercentPreesure.setText(getStrWithUnit(sportEntity.getHrPressurePercent(), "%"));
        mBinding.barPreesure.setProgress(sportEntity.getHrPressurePercent());

        mBinding.tvPercentLung.setText(getStrWithUnit(sportEntity.getHrLungPercent(), "%"));
        mBinding.barLung.setProgress(sportEntity.getHrLungPercent());

        //燃脂区域
        mBinding.tvPercentFatburning.setText(getStrWithUnit(sportEntity.getHrFatBurningPercent(), "%"));
        mBinding.barFatburning.setProgress(sportEntity.getHrFatBurningPercent());

        //无氧区域
        mBinding.tvPercentAnerobic.setText(getStrWithUnit(sportEntity.getHrAnaerobicPercent(), "%"));
        mBinding.barAnerobic.setProgress(sportEntity.getHrAnaerobicPercent());

        //限制区域
        mBinding.tvPercentLimit.setText(getStrWithUnit(sportEntity.getHrLimitPercent(), "%"));
        mBinding.barLimit.setProgress(sportEntity.getHrLimitPercent());

        //心率
        mBinding.tvHeartRate.setText(getStr(R.string.sport_heartrate, sportEntity.getAvrHeartRate(), sportEntity.getMaxHeartRate()));

        //数据项
        mVm.showSportData(sportEntity);
        //心率区间
        mVm.setHearRateRange();
    }

    /**
     * Stores the server copy before drawing, so showSportMapPath reads the new points rather than
     * the Intent's.
     */
    public void showSportDetailFromServer(SportEntity sportEntity) {
        dismissLoadingDialog();
        this.sportEntity = sportEntity;
        showSportDetail(sportEntity);
        showSportMapPath();
    }

    private void initMap() {
        if (iMap != null) {
            // The listener is added before initialize(), so onMapReady reaches this activity.
            iMap.addOnMapListener(this);
            //不需要地图显示当前位置
            iMap.enableLocation(false);
            iMap.initialize();
        }
    }

    /**
     * Called from onMapReady and from showSportDetailFromServer in either order; a later call
     * draws again from whatever record is held.
     */
    private void showSportMapPath() {
        //数据加载成功则绘制运动轨迹
        if (iMap == null || iMap.getSportDetailMapControl() == null
                || sportEntity == null || sportEntity.getPoints() == null
                || sportEntity.getPoints().isEmpty()) {
            // With no path to draw, no load callback will come, so the map is hidden and sharing
            // is enabled here.
            mBinding.rlMapView.setVisibility(View.GONE);
            setHeadRightEnable(true);
            return;
        }
        LogUtil.d("wl", "运动记录gps详情数据：" + sportEntity.getPoints().size());
        mBinding.rlMapView.setVisibility(View.VISIBLE);
        // Sharing waits for onMapLoadComplete, which drawSportPath reports through the listener
        // passed as this.
        setHeadRightEnable(false);
        // The record's stored coordinate-type id is mapped by CoordTypeUtil before drawing.
        iMap.getSportDetailMapControl().drawSportPath(sportEntity.getPoints(), CoordTypeUtil.withId(sportEntity.getCoordType()), this);
    }

    /**
     * Sets no watch flag, so initData reads sportWithWatch as false.
     */
    public static void startBy(BaseFunActivity context, SportEntity sportEntity, boolean uploadToServer) {
        Intent intent = new Intent(context, SportDetailActivity.class);
        intent.putExtra("SportEntity", sportEntity);
        intent.putExtra("uploadToServer", uploadToServer);
        context.startActivity(intent);
    }

    public static void startBy(BaseFunActivity context, SportEntity sportEntity, boolean uploadToServer, boolean isWithWatch) {
        Intent intent = new Intent(context, SportDetailActivity.class);
        intent.putExtra("SportEntity", sportEntity);
        intent.putExtra("uploadToServer", uploadToServer);
        intent.putExtra("sportWithWatch", isWithWatch);
        context.startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (iMap != null) {
            iMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (iMap != null) {
            iMap.onLowMemory();
        }
    }

    /**
     * Left empty because initMap turns location display off.
     */
    @Override
    public void onLocationChanged(Bundle locationChangedEvent) {

    }

    @Override
    public void onMapReady(IMap map) {
        LogUtil.d("SportDetailActivity onMapReady, prepare draw sport path");
        showSportMapPath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the fallback timer, so it cannot touch views after destruction.
        stopWatchDataSyncing();
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
        // The bitmap is recycled after the dialog that was given it has been dismissed.
        if (mShareBitmap != null) {
            mShareBitmap.recycle();
            mShareBitmap = null;
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    //卡尔曼
    public List<LatlngPoint> dataClean(List<LatlngPoint> list) {
        // 初始n维状态变量(经度x经度分速度x纬度x纬度分速度)
        double[][] DataArray = {{list.get(0).getLongitude()
        },
                //第一个坐标的分速度近似为0
                {0},
                {list.get(0).getLatitude()
                },
                {0}};
        // State column is [longitude, longitude velocity, latitude, latitude velocity], seeded
        // from the first point. list.get(0) runs outside the try, so an empty list throws. X and P
        // sit in AtomicReference so the forEach lambda can replace them.
        AtomicReference<Matrix> X = new AtomicReference(new Matrix(DataArray));
        // 初始n维状态变量误差协方差矩阵P
        DataArray = new double[][]{{1, 0, 0, 0},
                {0, 1, 0, 0},
                {0, 0, 1, 0},
                {0, 0, 0, 1}};
        // Starts with unit uncertainty on each state and no cross terms.
        AtomicReference<Matrix> P = new AtomicReference(new Matrix(DataArray));
        //状态转移矩阵A
        DataArray = new double[][]{{1, 1 / 900d, 0, 0},
                {0, 1, 0, 0},
                {0, 0, 1, 1 / 900d},
                {0, 0, 0, 1}};
        // Each step adds velocity/900 to position and keeps velocity unchanged; e.g. longitude
        // 120.0 with velocity 0.9 predicts 120.0 + 0.9/900 = 120.001.
        Matrix A = new Matrix(DataArray);
        //过程噪声协方差矩阵
        DataArray = new double[][]{{0.0001, 0, 0, 0},
                {0, 0.0001, 0, 0},
                {0, 0, 0.0001, 0},
                {0, 0, 0, 0.0001}};
        // Added to the predicted covariance on every step, so P never shrinks to zero and the
        // filter keeps following new points.
        Matrix Rt = new Matrix(DataArray);
        //观测矩阵H
        DataArray = new double[][]{{1, 0, 0, 0},
                {0, 0, 1, 0}};
        // Picks rows 0 and 2 of the state, so H·X gives a 2x1 [longitude; latitude] in the same
        // shape as Zk.
        Matrix H = new Matrix(DataArray);
        DataArray = new double[][]{{5.8, 0}, {0, 1.3}};
        // Larger measurement variance lowers the gain for that coordinate, so longitude (5.8)
        // trusts each reading less than latitude (1.3).
        Matrix R = new Matrix(DataArray);// * 测量噪声方差R，通常稳定物体测量方差小，非稳定物体测量方差大
        DataArray = new double[][]{{1, 0, 0, 0},
                {0, 1, 0, 0},
                {0, 0, 1, 0},
                {0, 0, 0, 1}};
        Matrix I = new Matrix(DataArray);// * 单位矩阵
        // Collects the rejected points; they are removed from the input only after the loop.
        List<LatlngPoint> points = new ArrayList<>();
        // Counts from 1 and is used only in the log lines.
        AtomicInteger index = new AtomicInteger(0);
        // The first point is filtered too, predicted from its own seed with zero velocity.
        list.forEach(point -> {
            // If any step throws, the point is kept and X and P stay unchanged, because they are
            // set only after every matrix step succeeds.
            try {
                index.getAndIncrement();//下标
                //预测
                Matrix Xk = A.times(X.get());// * 预测的状态向量
                // Predicted covariance A·P·Aᵀ + Rt.
                Matrix P1k = A.times(P.get()).times(A.transpose()).plus(Rt);// * 预测的协方差矩阵
                // Gain Kk = P1k·Hᵀ·(H·P1k·Hᵀ + R)⁻¹, a 4x2 matrix mapping the 2x1 difference back
                // onto the four states.
                Matrix Kk = P1k
                        .times(H.transpose())
                        .times((H.times(P1k).times(H.transpose()).plus(R)).inverse());// * 卡尔曼增益
                double ax = point.getLongitude();
                double ay = point.getLatitude();
                double[][] cc = new double[][]{{ax},
                        {ay}};
                Matrix Zk = new Matrix(cc);// * 观测值
                Matrix Yk = H.times(Xk);// * 预测的观测值
                Matrix dif = Zk.minus(Yk);// * 测量值与预测值的差
                //校正
                Xk = Xk.plus(Kk.times(dif));// * 返回调整后的结果，即最优值
                Matrix Pk = (I.minus(Kk.times(H))).times(P1k); //* 协方差矩阵（k 时刻的正式修正值）
                // The state is updated before the distance test, so a point that is later rejected
                // still moves the filter.
                X.set(Xk);
                P.set(Pk);
                // Compares each raw coordinate with the corrected estimate; e.g. latitude 30.0025
                // against an estimate of 30.0005 differs by 0.002, which meets 0.0019, so the
                // point is rejected.
                double abs = Math.abs(point.getLatitude() - X.get().get(2, 0));
                double abs1 = Math.abs(point.getLongitude() - X.get().get(0, 0));
                LogUtil.d("wl", "运动记录abs:" + String.format("%.8f", abs) + "-----abs1:" + String.format("%.8f", abs1));
                if (abs >= 0.0019 || abs1 >= 0.0003)
                {
                    //不合格的坐标
                    points.add(point);
                    LogUtil.d("wl", "运动已过滤序号: " + index.get() + "  old-JD:" + ax + "  old-WD:" + ay + "  new-JD:" + X.get().get(0, 0) + "  new-WD:" + X.get().get(2, 0) + "---距离：" + LocationUtil.distance(ax, ay, X.get().get(0, 0), X.get().get(2, 0)));
                } else {
                    //可用坐标
                    LogUtil.d("wl", "运动未过滤序号: " + index.get() + "  old-JD:" + ax + "  old-WD:" + ay + "  new-JD:" + X.get().get(0, 0) + "  new-WD:" + X.get().get(2, 0) + "---距离：" + LocationUtil.distance(ax, ay, X.get().get(0, 0), X.get().get(2, 0)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        LogUtil.d("wl", "运动记录gps需要过滤数量：" + points.size());
        // removeAll drops every element equal to any rejected point, so an equal duplicate that
        // passed is removed too; the input list is changed in place and returned.
        list.removeAll(points);
        LogUtil.d("wl", "运动记录gps过滤后的数量：" + list.size());
        return list;
    }

    @Override
    protected void onClickRight() {
        // Without a map control there is nothing to capture, so this goes straight to completion
        // with null and only the scroll view is captured.
        if (iMap == null || iMap.getSportDetailMapControl() == null) {
            onMapScreenshotComplete(null);
            return;
        }
        // The capture is asynchronous; its result arrives in onMapScreenshotComplete.
        iMap.getSportDetailMapControl().screenshotMap(this);
    }

    @Override
    public void onMapLoadComplete() {
        setHeadRightEnable(true);
    }

    @Override
    public void onMapScreenshotComplete(Bitmap screenshot) {
        // The still image takes the map's place in the layout, so the scroll-view capture below
        // includes the map picture.
        if (screenshot != null) {
            //这里给ImageView设置地图截图图片
            mBinding.ivMapScreenshot.setImageBitmap(screenshot);
            mBinding.ivMapScreenshot.setVisibility(View.VISIBLE);
            mBinding.rlMapView.setVisibility(View.GONE);
        }
        // The capture runs 100 ms later, after the visibility changes have been posted.
        mBinding.scrollView.postDelayed(() -> {
            //分享截图
            mShareBitmap = ImageUtil.screenShotFromScrollView(mBinding.scrollView);
            showShareDialog();
        }, 100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only undoes the swap made in onMapScreenshotComplete; when no map image was shown, the
        // map's visibility is left as showSportMapPath set it.
        if (!mBinding.ivMapScreenshot.isShown()) {
            return;
        }
        //取消截图之后，显示地图布局
        mBinding.ivMapScreenshot.setVisibility(View.GONE);
        mBinding.rlMapView.setVisibility(View.VISIBLE);
    }

    private void showShareDialog() {
        //如果对话框已经显示，就不继续构造了
        if (mShareDialog != null && mShareDialog.isShow()) {
            return;
        }
        //这里用的是分享截图对话框
        (mShareDialog = SportShareDialog.getInstance(HyApplication.getInstance().getUserInfo(), mShareBitmap, true)
                .setOnItemClickListener((ShareModel model) -> {
                    // Shares the dialog's own screenshot, not mShareBitmap, and reads mShareDialog
                    // at click time.
                    Bitmap screenshot = mShareDialog.getScreenshot();
                    switch (model.type) {
                        // Types 1–5 share the bitmap directly; 6–9 first save it to the dialog's
                        // path and share that file; 10 saves to the album.
                        case 1:
                            ShareManagerHelper.getInstance().shareImage2Wechat(screenshot, getShareResultListener());
                            break;
                        case 2:
                            ShareManagerHelper.getInstance().shareImage2Moments(screenshot, getShareResultListener());
                            break;
                        case 3:
                            ShareManagerHelper.getInstance().shareImage2QQ(screenshot, getShareResultListener());
                            break;
                        case 4:
                            ShareManagerHelper.getInstance().shareImage2QQZone(screenshot, getShareResultListener());
                            break;
                        case 5:
                            ShareManagerHelper.getInstance().shareImage2MicroBlog(screenshot, getShareResultListener());
                            break;
                        case 6:
                            String screenShotSavePath = mShareDialog.getScreenShotSavePath();
                            ImageUtil.saveScreenshot(screenshot, screenShotSavePath);
                            ShareManagerHelper.getInstance().shareImage2Twitter(screenShotSavePath, getShareResultListener());
                            break;
                        case 7:
                            screenShotSavePath = mShareDialog.getScreenShotSavePath();
                            ImageUtil.saveScreenshot(screenshot, screenShotSavePath);
                            // This target is chosen by Android package name through the generic
                            // share call.
                            ShareManagerHelper.getInstance().shareImage(screenShotSavePath, "com.facebook.katana", getShareResultListener());
                            break;
                        case 8:
                            screenShotSavePath = mShareDialog.getScreenShotSavePath();
                            ImageUtil.saveScreenshot(screenshot, screenShotSavePath);
                            ShareManagerHelper.getInstance().shareImage2Instagram(screenShotSavePath, getShareResultListener());
                            break;
                        case 9:
                            screenShotSavePath = mShareDialog.getScreenShotSavePath();
                            ImageUtil.saveScreenshot(screenshot, screenShotSavePath);
                            // No result listener is passed here, so no success or failure toast
                            // follows.
                            ShareManagerHelper.getInstance().shareImage2Email(screenShotSavePath);
                            break;
                        case 10:
                            screenShotSavePath = mShareDialog.getScreenShotSavePath();
                            // The only branch that checks the save result; the dialog closes only
                            // when the file was written.
                            if (ImageUtil.saveScreenshot(screenshot, screenShotSavePath)) {
                                ImageUtil.save2Album(HyApplication.getContext(), screenShotSavePath);
                                showToast(R.string.download_success);
                                mShareDialog.dismiss();
                            } else {
                                showToast(R.string.download_failed);
                            }
                            break;
                    }
                }))
                .setOnDismissListener(this);
        mShareDialog.show(getSupportFragmentManager());
    }

    protected OnShareResultListener getShareResultListener() {
        // A new listener per share: success shows a toast and closes the dialog if one is still
        // held.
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
            public void onFailed(Exception exception) {
                super.onFailed(exception);
                // Matches the exception message text exactly to choose the not-installed toast;
                // TextUtils.equals also handles a null message, which falls through to the generic
                // failure toast.
                if (TextUtils.equals(exception.getMessage(), "The application is not install")) {
                    showToast(R.string.app_not_install);
                } else {
                    showToast(R.string.share_failed);
                }
            }
        };
    }

}
