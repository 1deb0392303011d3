/*
 * Loads the online watch-face list for the current watch model and system language into mPlates,
 * and syncs a chosen face to the watch. startSyncPlate posts a start event (1), then reuses a
 * cached file whose MD5 matches or downloads the file again. On completion it posts event 3 and
 * sends the file to the watch through the control helper only when the MD5 matches; a download
 * error posts event 2. release cancels the download of the plate last passed to startSyncPlate.
 */
package com.caldatro.haylou.ui.device.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.WatchPlateBean;
import com.caldatro.haylou.event.WatchPlateUpdateEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.download.DownloadCallback;
import com.caldatro.haylou.net.download.FiledownloaderUtil;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.FileUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.MD5Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OnlineWatchPlateVm extends BaseVm<BaseActivity> {

    private final static String TAG = "OnlineWatchPlateVm";
    /**
     * Plate files are saved here under their plate name. A file already present with a matching MD5
     * is reused instead of downloaded again.
     */
    private final static String PLATE_PATH = FileUtil.FILe_ROOT + "/Download";
    /**
     * The plate last passed to startSyncPlate; release uses its file URL to cancel that download.
     */
    private WatchPlateBean.WatchPlateEntity mPlateEntity;

    public MutableLiveData<List<WatchPlateBean.WatchPlateEntity>> mPlates = new MutableLiveData<>();

    public OnlineWatchPlateVm(BaseActivity activity) {
        super(activity);
    }

    public void getPlateList() {
        String projectNo = CommonUtil.getCurrentWatchModel();
        Map<String, String> map = new HashMap<>();
        map.put("projectNo", projectNo);
        map.put("lang", CommonUtil.getSysLanguage());

        mActivity.requestHttp(mActivity.buildHttpService().getOnlinePlateList(HttpRequest.getBody(map)), new HttpCallback<WatchPlateBean>() {
            @Override
            public void onNext(WatchPlateBean watchPlateBean) {
                if (watchPlateBean == null || watchPlateBean.getData() == null) {
                    return;
                }
                // postValue lets the HTTP callback deliver from any thread, with observers
                // notified on the main thread; a null response or null data leaves the list
                // unchanged.
                mPlates.postValue(watchPlateBean.getData());
            }
        });
    }

    public void startSyncPlate(WatchPlateBean.WatchPlateEntity plate) {
        if (plate == null) {
            return;
        }
        this.mPlateEntity = plate;
        //post start msg
        EventBus.getDefault().post(new WatchPlateUpdateEvent(1));
        downloadPlateFile(plate.getPlateCode(), plate.getPlateName(), plate.getPlateFile(), plate.getFileMd5());
    }

    public void release() {
        if (mPlateEntity == null) {
            return;
        }
        String plateFile = mPlateEntity.getPlateFile();
        if (!TextUtils.isEmpty(plateFile)) {
            FiledownloaderUtil.getImpl().cancelDownload(plateFile);
        }
    }

    private void downloadPlateFile(String plateId, String plateName, String url, String fileMd5) {

        LogUtil.d(TAG, "start to download firmware file");
        // The cache file is keyed by plate name alone, so two plates with the same name share one
        // file.
        File file = new File(PLATE_PATH + File.separator + plateName);
        if (file.exists()) {
            // An existing file whose MD5 matches skips the download; otherwise it is deleted and
            // downloaded again.
            String md5 = MD5Util.getMd5ByFile(file);
            // fileMd5 must be non-null; the expected value is upper-cased before comparing with
            // the computed hash, and an empty computed hash counts as a mismatch.
            if (!TextUtils.isEmpty(md5) && md5.equals(fileMd5.toUpperCase())) {
                handleFileComplete(plateId, file.getAbsolutePath(), fileMd5);
                LogUtil.d(TAG, "firmware file exist, deleted old file");
                return;
            }
            file.delete();
        }
        FiledownloaderUtil.getImpl().downloadFile(url, new DownloadCallback() {
            @Override
            public void onStart(String url) {
                LogUtil.d(TAG, "onStart, url: " + url);
            }

            @Override
            public void onProgress(String url, long downloaded, long length, int progress) {
                LogUtil.d(TAG, "onProgress, url: " + url + " ,progress: " + progress);
            }

            @Override
            public void onFinish(String url, String filePath) {
                LogUtil.d(TAG, "onFinish, url: " + url + " ,filePath: " + filePath);
                // The path given by the downloader is used, not the cache path built above.
                handleFileComplete(plateId, filePath, fileMd5);
            }

            @Override
            public void onError(String url, String e) {
                LogUtil.d(TAG, "onError, msg: " + e);
                EventBus.getDefault().post(new WatchPlateUpdateEvent(2));
            }
        });

    }

    private void handleFileComplete(String plateId, String filePath, String fileMd5) {
        // Event 3 is posted before the file and MD5 checks, so it still goes out when the file is
        // missing or the hash does not match and nothing is sent to the watch.
        EventBus.getDefault().post(new WatchPlateUpdateEvent(3));
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        String md5 = MD5Util.getMd5ByFile(file);
        //check md5 is right
        if (mActivity != null && mActivity.getControlHelper() != null &&
                !TextUtils.isEmpty(md5) &&
                md5.equals(fileMd5.toUpperCase())) {
            // The face goes to the watch only when an activity and control helper exist and the
            // hash matches; the 0 is passed unchanged.
            mActivity.getControlHelper().updateOnLineWatchFace(plateId, filePath, 0);
        }
    }

    public void getMtuSize() {
        if (mActivity != null && mActivity.getControlHelper() != null) {
            mActivity.getControlHelper().getMtuSize();
        }
    }

    public boolean isRectWatch() {
        String model = CommonUtil.getCurrentWatchModel();
        // Only these three model codes count as rectangular; any other model, including null,
        // returns false.
        return TextUtils.equals(model, "LS09B")
                || TextUtils.equals(model, "LS11")
                || TextUtils.equals(model, "LS12");
    }

    /**
     * Statuses 1, 4 and 5 disable the click; any other value, such as 2 or 3, enables it.
     */
    public boolean isClickEnable(int plateStatus) {
        return plateStatus != 1
                && plateStatus != 4
                && plateStatus != 5;
    }
}
