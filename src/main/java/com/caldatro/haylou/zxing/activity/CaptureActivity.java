/*
 * Scans a QR code for a watch's Bluetooth address, then waits for a matching BLE scan result
 * before opening the watch home screen. The scanner fragment's callback lowercases the decoded
 * text, takes the 17 characters after "mac=" or "addr=", and stores them in scanAddress before
 * calling handleAnalyzeResult. handleAnalyzeResult swaps in a searching fragment, starts a BLE
 * scan and arms a 10-second timer that restores the scanner. eventPost receives scan results over
 * EventBus on the main thread. When one matches, it opens WatchHomeActivity, cancels the timer and
 * finishes. scanAddress is the shared state: while it is empty or null, every result is ignored.
 */
package com.caldatro.haylou.zxing.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.base.BleStateActivity;
import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityCaptureBinding;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.CaptureBleEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.device.CameraSearchingFragment;
import com.caldatro.haylou.ui.device.WatchHomeActivity;
import com.caldatro.haylou.utils.HeadsetDialogUtil;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class CaptureActivity extends BleStateActivity<ActivityCaptureBinding,BaseVm> {

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Lowercasing lets the key search match any letter case and makes the stored address
            // comparable with the lowercased device addresses in eventPost.
            result = result.toLowerCase();
            if (result.contains("mac=") && result.length() >= result.indexOf("mac=")+21){
                 int index = result.indexOf("mac=");
                // Takes the 17 characters after the key, the length of "aa:bb:cc:dd:ee:ff". This
                // branch is taken only when at least 17 characters follow.
                scanAddress = result.substring(index+4,index+21);
                LogUtil.d(TAG,"address:"+scanAddress);
                handleAnalyzeResult();
            }else if(result.contains("addr=") && result.length() >= result.indexOf("addr=")+22){
                 int index = result.indexOf("addr=");
                scanAddress = result.substring(index+5,index+22);
                LogUtil.d(TAG,"address:"+scanAddress);
                handleAnalyzeResult();
            }else {
                // Text with neither key, or too few characters after it, leaves scanAddress
                // unchanged and only shows a hint.
                showToast(R.string.ercode_scan_tips2);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            showToast(R.string.ercode_scan_failed);

        }
    };
    private static final String TAG = "CaptureActivity";
    /**
     * Request code used by both startBy variants, so callers can recognise this screen's result.
     */
    public static int REQUEST_CODE_SCAN = 110;
    public static int ANALYZE_FAILED = 404;
    /**
     * Kept so the timeout can put the same scanner back after the searching fragment replaced it.
     */
    private CaptureFragment captureFragment;
    /**
     * Lowercased address from the last QR code. It is set by the callback and cleared on refusal,
     * timeout and success.
     */
    private String scanAddress;
    /**
     * Timeout timer from handleAnalyzeResult, cancelled in eventPost once the device is found.
     */
    Subscription subscription;

    @Override
    protected ActivityCaptureBinding getmBinding() {
        mBinding =  DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_capture, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        super.initData();
        showHeadLayout(false);
        captureFragment = new CaptureFragment();

        setStatusBarColor(R.color.black,true);
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // Decoded results from the fragment arrive in analyzeCallback.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qrcode_container, captureFragment).commitAllowingStateLoss();

        // Camera start-up errors are only logged, and the screen stays open.
        captureFragment.setCameraInitCallBack(e -> {
            if (e != null) {
                Log.e(TAG, "callBack: ", e);
            }
        });
        // The headset dialog is turned off while this screen is open and turned back on in
        // onDestroy.
        HeadsetDialogUtil.getHeadsetDialogUtil(this).disable();
        requestBluetoothPermission();
    }


    @Override
    protected BaseVm getViewModel() {
        // No view model is used; this screen works through callbacks and EventBus.
        return null;
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.head_left:
                finish();
                break;
        }

    }

    private synchronized void handleAnalyzeResult(){
        // From connection state CONNECTING upward the scan is refused. Clearing scanAddress makes
        // eventPost ignore every incoming result.
        if (HyApplication.mApp.getWatchConnectState()>= WatchConstant.WatchBleState.CONNECTING){
            showToast(R.string.ercode_scan_tips1);
            scanAddress = "";
            return;
        }
      /*  camera scan searching loading show*/
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qrcode_container, new CameraSearchingFragment()).commitAllowingStateLoss();
        HyApplication.mApp.getBleScannerService().scanBle();
       // If no matching device arrives within 10000 ms, the timer clears scanAddress so late
       // results are ignored. It then tells the user and puts the saved scanner fragment back for
       // another try.
       addSubscription(subscription = RxHelper.timer(10 * 1000, new Action1<Long>() {
           @Override
           public void call(Long aLong) {
               scanAddress = "";
               showToast(R.string.ercode_scan_tips3);
               getSupportFragmentManager().beginTransaction().replace(R.id.fl_qrcode_container,captureFragment).commitAllowingStateLoss();
           }
       }));
    }



    @Override
    protected boolean isRegistEventBus() {
        // Registration is what lets eventPost receive CaptureBleEvent.
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CaptureBleEvent event) {
        List<BleDataInfo> list = event.mList;
        for (BleDataInfo info : list) {
            LogUtil.d("wl","扫码连接："
                    +(info.getpType()==
                    2) +","+
                    !TextUtils.isEmpty(scanAddress)+","+
                    info.getrLaddress().toLowerCase().equals(scanAddress)+","+
                    (HyApplication.mApp.getWatchConnectState()==WatchConstant.WatchBleState.DISCONNECTED));
            // A match needs product type 2, a pending address, an equal lowercased address and a
            // watch connection state no higher than DISCONNECTED.
            if (info.getpType()==
                    2&&!TextUtils.isEmpty(scanAddress)&&
                    info.getrLaddress().toLowerCase().equals(scanAddress)
                    &&(HyApplication.mApp.getWatchConnectState()==0||
                            HyApplication.mApp.getWatchConnectState()<= WatchConstant.WatchBleState.DISCONNECTED
                    )){
                BluetoothDevice dev = info.getDev();
                // The bound-device record takes the address, product type and id from the scan
                // result, and its name from the Bluetooth device.
                WatchHomeActivity.startBy(this,
                        new BoundedDevice(info.getrLaddress(), dev.getName(), info.getpType(), info.getpId()),
                        dev);
                dismissLoadingDialog();
                // Clearing the address and cancelling the timer stop a second match in this loop
                // and a late timeout toast.
                scanAddress = "";
                if (subscription!=null){
                    subscription.unsubscribe();
                }
                finish();
            }
        }
    }

    public static void startBy(BaseFunActivity context){
        context.startActivityForResult(new Intent(context,CaptureActivity.class),REQUEST_CODE_SCAN);
    }
    /**
     * This variant sends the result to the fragment's onActivityResult instead of the activity's.
     */
    public static void startBy( BaseFunActivity context, Fragment fragment){
        fragment.startActivityForResult(new Intent(context,CaptureActivity.class),REQUEST_CODE_SCAN);
    }


    @Override
    public void onChange(int action, String data) {
        super.onChange(action, data);
        switch (action){
            // On this action the screen logs and closes itself.
            case 278532:
                LogUtil.d(TAG, "MESSAGE_NOTIFY_BLECOM_SERVICE_VERIFY_SUCCEED");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns the headset dialog back on after initData turned it off.
        HeadsetDialogUtil.getHeadsetDialogUtil(this).enable();
    }
}
