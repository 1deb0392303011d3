/*
 * Drives a firmware update for the connected watch. getWatchFirmware posts the project number, OTA
 * version and MAC to the server, and handleOtaUpdate accepts the reply only when its URL, MD5 and
 * version are all present. downFirmwareFile then fetches the file, and handleFileComplete checks
 * its MD5 before passing the path to the watch service's control helper. Each step starts from the
 * callback of the one before, so the chain runs asynchronously and returns without notice at most
 * failed checks. Progress from the watch is pushed into progressValue, while success, failure and
 * a bad checksum are reported by calling methods on the owning activity.
 */
package com.caldatro.haylou.ui.setting.vm;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.WatchFirmwareBean;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.download.DownloadCallback;
import com.caldatro.haylou.net.download.FiledownloaderUtil;
import com.caldatro.haylou.service.callback.ICustomCallback;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.ui.setting.OtaActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.FileUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.MD5Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OtaVm extends BaseVm<OtaActivity> {
    private static final String TAG = OtaVm.class.getSimpleName();
    /**
     * Folder where a leftover copy of the firmware is looked up and deleted before each download;
     * the download call itself receives only the URL.
     */
    private static final String OTA_PATH = FileUtil.FILe_ROOT + "/Download";

    public OtaVm(OtaActivity activity) {
        super(activity);
        // Binds this view model to the activity layout so the layout's expressions can read
        // progressValue.
        activity.mBinding.setVm(this);
        // Starts the displayed progress at "0" before any OTA callback arrives.
        progressValue.set("0");
    }

    /**
     * Text of the OTA percentage shown in the layout, set from the watch's progress callbacks.
     */
    public ObservableField<String> progressValue = new ObservableField<>();
    /**
     * Each reported progress is compared with this value, and a report equal to it does not change
     * progressValue.
     */
    private int currentProgress = 0;

    /**
     * 获取手表数据
     *
     * @param macAddress 物理地址
     */
    public void getWatchFirmware(String macAddress) {
        LogUtil.d(TAG, "start to get watch firmware, macAddress: " + macAddress);
        // An empty MAC means there is no watch to query, so no request is made.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        // The first element is sent as the project number and the second as the OTA version; a
        // null or empty array ends the lookup.
        String[] otaUpdateInfo = CommonUtil.getOtaUpdateInfo();
        if (otaUpdateInfo == null || otaUpdateInfo.length == 0) {
            return;
        }
        String projectNo = otaUpdateInfo[0];
        String otaVersion = otaUpdateInfo[1];
        Map<String, Object> map = new HashMap<>();
        map.put("projectNo", projectNo);
        map.put("otaVersion", otaVersion);
        map.put("mac", macAddress);

        // On success the bean's data goes straight to handleOtaUpdate, which may start the
        // download.
        mActivity.requestHttp(mActivity.buildHttpService().getFirmwareData(HttpRequest.getBody(map)), new HttpCallback<WatchFirmwareBean>() {
            @Override
            public void onNext(WatchFirmwareBean watchFirmwareBean) {
                LogUtil.d(TAG, "watch firmware get success==");
                //手表固件数据获取成功,处理和保存OTA升级数据
                handleOtaUpdate(watchFirmwareBean.getData());
            }
        });
    }

    /**
     * @param data 处理和保存OTA升级数据
     */
    public void handleOtaUpdate(WatchFirmwareBean.Data data) {
        String url = data.getUrl();
        String md5 = data.getMd5();
        String otaVersion = data.getOtaVersion();
        // All three fields must be non-empty; otherwise nothing is downloaded and the activity
        // gets no callback from this view model.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5) && !TextUtils.isEmpty(otaVersion)) {
            downFirmwareFile(url, md5);
        }
    }

    /**
     * 下载固件文件
     *
     * @param url
     */
    private void downFirmwareFile(String url, final String md5) {
        LogUtil.d(TAG, "start to download firmware file");
        // The file name is the text after the last slash, so a URL ending in "/fw.bin" gives
        // "fw.bin"; a URL with no slash gives the whole string, because lastIndexOf returns -1.
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        //如果文件存在则删除重新下载
        File file = new File(OTA_PATH + File.separator + fileName);
        // Removes any copy already stored under the same name in OTA_PATH before downloading
        // again.
        if (file.exists()) {
            file.delete();
            LogUtil.d(TAG, "firmware file exist, deleted old file");
        }
        //开始下载
        FiledownloaderUtil.getImpl().downloadFile(url, new DownloadCallback() {
            @Override
            public void onStart(String url) {
                LogUtil.d(TAG, "onStart, url: " + url);
            }

            @Override
            public void onProgress(String url, long soFarBytes, long totalBytes, int progress) {
                LogUtil.d(TAG, "onProgress, url: " + url + " ,progress: " + progress);
            }

            @Override
            public void onFinish(String url, String filePath) {
                LogUtil.d(TAG, "onFinish, url: " + url + " ,filePath: " + filePath);
                //文件下载完成后,校验数据,校验通过可以OTA升级
                handleFileComplete(filePath, md5);
            }

            @Override
            public void onError(String url, String errorMsg) {
                LogUtil.d(TAG, "onError, msg: " + errorMsg);
                // A download error is reported to the activity as a failed update.
                mActivity.updateError();
            }
        });
    }

    private void handleFileComplete(String filePath, String md5) {
        File file = new File(filePath);
        // With no file at the reported path there is nothing to check or send.
        if (!file.exists()) {
            return;
        }
        String localMd5 = MD5Util.getMd5ByFile(file);
        // The server MD5 is upper-cased before comparing, so the local digest must be upper case
        // to match; an empty local digest never passes.
        if (!TextUtils.isEmpty(localMd5) && localMd5.equals(md5.toUpperCase())) {//校验通过
            LogUtil.d(TAG, "md5:" + md5 + " check success==");
            //MD5校验通过,调用OTA升级
            WatchComService watchBleComService = HyApplication.mApp.getWatchBleComService();
            // Without a connected watch, the verified file is not sent and no callback reaches the
            // activity.
            if (watchBleComService == null || !watchBleComService.isWatchConnected()) {
                return;
            }
            watchBleComService.getControlHelper()
                    .otaUpdate(filePath, new ICustomCallback() {
                        @Override
                        public void callBackOtaProgressChanged(int progress) {
                            if (currentProgress != progress) {
                                progressValue.set(String.valueOf(progress));
                            }
                            // A report of 100 counts as completion and is passed to the activity
                            // in addition to the progress text.
                            if (progress == 100) {
                                mActivity.updateSuccess();
                            }
                        }

                        @Override
                        public void callBackOtaUpdateFailed() {
                            mActivity.updateError();
                        }
                    });
        } else {
            // A mismatch tells the user the file is corrupt and closes the screen.
            LogUtil.d(TAG, "md5 check error, localMd:" + localMd5 + ", serverMd5:" + md5);
            mActivity.showToast(R.string.file_corrupt);
            mActivity.finish();
        }
    }

    //测试OTA升级
    public void testOta() {
        // Sends a fixed file path straight to the watch, skipping the server lookup, the download
        // and the MD5 check; progress and result reach the activity the same way as in
        // handleFileComplete.
        WatchComService watchBleComService = HyApplication.mApp.getWatchBleComService();
        if (watchBleComService == null || !watchBleComService.isWatchConnected()) {
            return;
        }
        watchBleComService.getControlHelper()
                .otaUpdate("sdcard/Download/app_MP_sdk#####_0.0.2.14_7dc3ceb2-431cb0ce1c4ef27b10a0b985de486921.bin", new ICustomCallback() {
                    @Override
                    public void callBackOtaProgressChanged(int progress) {
                        if (currentProgress != progress) {
                            progressValue.set(String.valueOf(progress));
                        }
                        if (progress == 100) {
                            mActivity.updateSuccess();
                        }
                    }

                    @Override
                    public void callBackOtaUpdateFailed() {
                        mActivity.updateError();
                    }
                });
    }

}
