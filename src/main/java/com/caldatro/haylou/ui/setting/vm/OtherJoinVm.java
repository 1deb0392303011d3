/*
 * Decides whether the chat item should be shown for the bound watch. requestWeChatAvailable sends
 * the device's pid and type to the function-list endpoint and posts true to showWeChatItemLive
 * only when the returned list contains "wechat". A missing service, a missing bound device or a
 * request error each post false, so every call ends with a value posted.
 */
package com.caldatro.haylou.ui.setting.vm;

import androidx.lifecycle.MutableLiveData;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.ui.setting.OtherJoinListActivity;
import com.caldatro.haylou.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class OtherJoinVm extends BaseVm<OtherJoinListActivity> {
    private static final String TAG = OtherJoinVm.class.getSimpleName();
    /**
     * Written only with postValue from background threads, so observers receive the value on the
     * main thread.
     */
    public MutableLiveData<Boolean> showWeChatItemLive = new MutableLiveData<>();

    public OtherJoinVm(OtherJoinListActivity activity) {
        super(activity);
    }

    //查询是否支持
    public void requestWeChatAvailable() {
        // Both the service and its bound device are checked before any device field is read below.
        if (HyApplication.mApp.getWatchBleComService() == null
                || HyApplication.mApp.getWatchBleComService().getBoundedDevice() == null) {
            showWeChatItemLive.postValue(false);
            return;
        }
        BoundedDevice boundedDevice = HyApplication.mApp.getWatchBleComService().getBoundedDevice();
        String pid = String.valueOf(boundedDevice.getPid());
        String ptype = String.valueOf(boundedDevice.getType());
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("ptype", ptype);
        // Subscribing and observing both happen on the io scheduler, which is why results are
        // delivered with postValue rather than setValue.
        RetrofitFactory.getHttpService()
                .getWatchFunList(HttpRequest.getBody(params))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(watchFunListBean -> {
                    boolean weChat = watchFunListBean.isContainWatchFun("wechat");
                    showWeChatItemLive.postValue(weChat);
                }, throwable -> {
                    LogUtil.d(TAG, throwable.getMessage() + "====");
                    showWeChatItemLive.postValue(false);
                });
    }
}
