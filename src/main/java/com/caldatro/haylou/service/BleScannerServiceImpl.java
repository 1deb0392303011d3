/*
 * Runs Bluetooth LE scans inside a background work service, using the Nordic compat scanner with
 * batched results about once a second. Scans filter on manufacturer IDs from a device list fetched
 * from the server, with a local list as fallback. Each batch is turned into BleDataInfo objects,
 * and devices whose type-and-id key is in the filter map are posted one by one and as a list over
 * EventBus. Empty batches are counted, and the seventh in a row restarts the scan after 2 s. Scans
 * start from startWork or a Bluetooth-on event when background scanning is allowed, and also from
 * scanBle or the filter list's arrival. Without background permission, a generation-checked timer
 * ends each scan after 10 s, and the static isLeScanning flag prevents a second start.
 */
package com.caldatro.haylou.service;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.caldatro.daemonlib.service.AbsWorkService;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.FilterDeviceBean;
import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.bluetooth.earbud.EarBleDataInfo;
import com.caldatro.haylou.bluetooth.watch.BleDeviceFactory;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.event.BleDeviceEvent;
import com.caldatro.haylou.event.BluetoothStateEvent;
import com.caldatro.haylou.event.CaptureBleEvent;
import com.caldatro.haylou.event.ScanControlEvent;
import com.caldatro.haylou.event.ScanNotResultEvent;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.service.btconfig.BleScanConfig;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Ble广播信息扫描服务
 * <p/>
 */
public class BleScannerServiceImpl extends AbsWorkService {
    private static final String TAG = "BleScannerServiceImpl";
    /**
     * Returned by shouldStopService, so the base service learns from it whether to stop.
     */
    public static boolean sShouldStopService ;
    public Subscription subscription;
    private static int CALDATRO_MANUFACTORY_ID = 0x534c;
    private static String bleAdapterNotEnableErorrMessage = "BT le scanner not available";

    /**
     * Keyed by type and id joined as a string; null until the filter list arrives, and reset to
     * null by stopWork.
     */
    private Map<String, FilterDeviceBean> mFilterDeviceMap;

    /**
     * Set by scanBle and read when the next scan's settings are built.
     */
    private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    private int preScanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;

    public static void setsShouldStopService(boolean sShouldStopService) {
        BleScannerServiceImpl.sShouldStopService = sShouldStopService;
    }

    /**
     * Whether this service's scan runs (the scanner library has no such query).
     */
    private static boolean isLeScanning;

    /**
     * Bumped on each scan start so a stop timer only ends the scan it was set for.
     */
    private int scanGeneration;

    /**
     * Does nothing unless this service started a scan; stopScan must receive the same callback
     * instance that was passed to startScan.
     */
    public void stopLeScanning() {
        if (isLeScanning) {
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            scanner.stopScan(scanCallback);
            isLeScanning = false;
            LogUtil.d(TAG, "ScanCallback-  --- stopLeScanning");
        }
    }

    /**
     * Count of consecutive empty batches; any nonempty batch resets it.
     */
    private long scanEmptyCount;
    private final int RETRY_SCAN_TIMES = 6;
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Only logs, because the report delay makes results arrive through onBatchScanResults.
            super.onScanResult(callbackType, result);
            LogUtil.d(TAG, "ScanCallback-  --- onScanResult  devName = " + result.getDevice().getName() );
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtil.d(TAG, "connect---ScanCallback-  --- onBatchScanResults  size = " + results.size());
            if (results.size() == 0) {
                // Posted for every empty batch, not only when the retry limit is reached.
                EventBus.getDefault().post(new ScanNotResultEvent());
                LogUtil.d(TAG, "ScanCallback-  --- 搜索不到设备  ");
                ++scanEmptyCount;
                // Example: the seventh empty batch in a row makes the count 7 > 6, so it resets,
                // stops, and starts again 2 s later.
                if (scanEmptyCount > RETRY_SCAN_TIMES) {
                    scanEmptyCount = 0;
                    LogUtil.d(TAG, "ScanCallback-  --- onBatchScanResults 连续%d次扫不到设备，重新开启扫描", RETRY_SCAN_TIMES);
                    stopLeScanning();
                    RxHelper.timer(2000L, new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            startLeScanning();
                        }
                    });
                }
            } else {
                scanEmptyCount = 0;
                List<BleDataInfo> list = new ArrayList<>();
                for (ScanResult result : results) {
                    postLeUpdatedData(result, list);
                }
                // The list is posted even when no device in the batch passed the filter.
                EventBus.getDefault().post(new CaptureBleEvent(list));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtil.d(TAG, "ScanCallback-  --- onScanFailed %d", errorCode);
        }
    };

    /**
     * start Ble Scan
     */
    private void startLeScanning() {
        // The fetch is asynchronous, so this scan goes ahead without filters; when the list
        // arrives, startBleScanner restarts the scan with filters.
        if (mFilterDeviceMap == null) {
            requestScannerFilterList();
        }

        BluetoothLeScannerCompat leScanner = BluetoothLeScannerCompat.getScanner();
        // Checked after the fetch is triggered, so a call during an active scan can still request
        // the list.
        if (isLeScanning) {
            return;
        }

        // A 1000 ms report delay batches results into onBatchScanResults about once a second.
        ScanSettings settings =
                new ScanSettings.Builder().setLegacy(false)
                        .setScanMode(scanMode) //设置扫描模式
                        .setReportDelay(1000L)
                        .setPowerSave(1000L, 1000L)
                        .setUseHardwareBatchingIfSupported(false)
                        .build();
        // An empty list makes the scan unfiltered, matching every advertising device.
        List<ScanFilter> filters = new ArrayList<>();
        //去掉重复的数字
        if (mFilterDeviceMap != null && !mFilterDeviceMap.isEmpty()) {
            List<Integer> addedManufacturerIds = new ArrayList<>();
            for (Map.Entry<String, FilterDeviceBean> item : mFilterDeviceMap.entrySet()) {
                FilterDeviceBean bean = item.getValue();
                String signature = bean.getSignature();
                // The signature must be hex text, e.g. "1A2B" parses to 6699.
                int manufacturerId = Integer.parseInt(signature, 16);
                // Several devices can share one manufacturer ID, so one filter per ID is enough;
                // null data matches any payload with that ID.
                if (addedManufacturerIds.contains(manufacturerId)) {
                    continue;
                }
                filters.add(new ScanFilter.Builder().setManufacturerData(manufacturerId, null).build());
                addedManufacturerIds.add(manufacturerId);
            }
        }

        try {
            leScanner.startScan(filters, settings, scanCallback);
            // Set only after startScan returns, so a thrown start leaves the flag false and a
            // later call can try again.
            isLeScanning = true;
            LogUtil.d(TAG, "ScanCallback-  --- startLeScanning  , scanMode = " + settings.getScanMode());
            // Example: a scan started as generation 1 is stopped and a new one starts as
            // generation 2; the first timer then sees 2 ≠ 1 and leaves the new scan running.
            final int generation = ++scanGeneration;
            if (!BleScanConfig.isAllowBgScanBle()) {
                //非后台扫描，10秒停止
                RxHelper.timer(10000L, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (generation == scanGeneration) {
                            stopLeScanning();
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "startLeScanning error:" + e.getMessage());
        }
    }

    /**
     * post the updated data to the ui through the eventBus
     */
    private void postLeUpdatedData(ScanResult result, List<BleDataInfo> list) {
        BluetoothDevice device = result.getDevice();
        int rssi = result.getRssi();
        byte[] scanRecord = result.getScanRecord().getBytes();
        //统计上次连接的设备被扫描到的次数
        String connAddr = SpUtil.getString("last_connect_mac", "");
        if (device != null && device.getAddress().equals(connAddr)) {
            HyApplication.scanCount++;
        }
        LogUtil.d(TAG, "connect---postLeUpdatedData--, name :" + result.getScanRecord().getDeviceName() + "getAddress = " + device.getAddress());
        BleDataInfo info = BleDeviceFactory.create(scanRecord, device, result.getScanRecord().getDeviceName(), result.getScanRecord());

        info.setRssi(rssi);
        LogUtil.d(TAG,"BleDataInfo:--"+info);
        // Built the same way as the map keys in requestScannerFilterList (type, then id,
        // concatenated as text), so lookups match.
        String filterKey = String.valueOf(info.getpType()) + info.getpId();
        // Only devices that are searchable and listed in the filter map reach the UI.
        if (info.canBeSearched()) {
            if (mFilterDeviceMap != null && mFilterDeviceMap.containsKey(filterKey)) {
                LogUtil.d(TAG, "postLeUpdatedData " + result.getDevice().getName() + "  getAddress = " + device.getAddress() + " data:" + NumUtil.dumpBytes(scanRecord));
                EventBus.getDefault().post(new BleDeviceEvent(info));
                list.add(info);
            }
        }
        // Earbud data handles its own events whether or not it passed the filter.
        if (info instanceof EarBleDataInfo) {
            ( (EarBleDataInfo) info ).handleBleEvent(this);
        }
    }

    public void scanBle() {
        stopLeScanning();
        // Background scanning uses low-power mode, foreground uses low latency; the 1.5 s delay
        // separates the stop from the restart.
        scanMode = BleScanConfig.isAllowBgScanBle() ? ScanSettings.SCAN_MODE_LOW_POWER : ScanSettings.SCAN_MODE_LOW_LATENCY;
        RxHelper.timer(1500L, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                startLeScanning();
            }
        });
    }

    /**
     * Restarting applies the new background setting; when background scanning is disallowed, any
     * running scan is just stopped.
     */
    public void bleBgScanStateChange() {
        if (BleScanConfig.isAllowBgScanBle()) {
            stopLeScanning();
            startLeScanning();
        } else {
            stopLeScanning();
        }
    }

    public BleScannerServiceImpl() {
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {

    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return this.sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // Guarded because startWork can run again while the service is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without background permission, scans start only from scanBle or from the filter list
        // arriving.
        if(!BleScanConfig.isAllowBgScanBle()){
            return;
        }
        startLeScanning();
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        stopLeScanning();
        // Clearing the map makes the next start fetch the filter list again.
        mFilterDeviceMap = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return subscription != null && !subscription.isUnsubscribed();

    }

    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return new BleScannerServiceBinder();
    }

    public class BleScannerServiceBinder extends Binder {
        public BleScannerServiceImpl getService() {
            LogUtil.d(TAG, "getService:" + BleScannerServiceImpl.this);
            return BleScannerServiceImpl.this;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(ScanControlEvent event) {
    }

    /**
     * 监听蓝牙开关状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BluetoothStateEvent event) {
        // Turning Bluetooth on restarts scanning only when background scanning is allowed; turning
        // it off always stops it.
        if (event.isBluetoothOn) {
            if (BleScanConfig.isAllowBgScanBle()) {
                startLeScanning();
            }
        } else {
            stopLeScanning();
        }
    }

    /**
     * 请求过滤设备列表
     */
    private void requestScannerFilterList() {

        Map<String, String> data = new HashMap<>();

        // The request body is built from an empty map; the response is mapped and consumed on io
        // threads.
        RetrofitFactory.getHttpService()
                .getScannerFilterList(HttpRequest.getBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    Map<String, FilterDeviceBean> deviceMap = null;
                    // A null response or data gives a null map, which makes startBleScanner use
                    // the local filters.
                    if (response != null && response.getData() != null) {
                        deviceMap = new HashMap<>();
                        for (FilterDeviceBean item : response.getData()) {
                            // Items with the same key overwrite earlier ones, so the last wins.
                            String key = item.getPtype() + item.getPid();
                            deviceMap.put(key, item);
                        }
                    }
                    return deviceMap;
                })
                .subscribe(deviceMap -> {
                    startBleScanner(deviceMap);
                }, e -> {
                    // A failed request also starts the scan, using the local filter list.
                    startBleScanner(null);
                    LogUtil.e("scanner", e);
                });
    }

    /**
     * 启动扫描
     */
    private void startBleScanner(Map<String, FilterDeviceBean> deviceMap) {
        // An empty server list counts as missing and falls back to the local filters as well.
        if (deviceMap != null && !deviceMap.isEmpty()) {
            mFilterDeviceMap = deviceMap;
        } else {
            mFilterDeviceMap = BleDeviceFactory.getLocalFiltersMap();
        }
        // Stopping first replaces the unfiltered scan with one built from the new filters, because
        // startLeScanning returns early while a scan is active.
        stopLeScanning();
        startLeScanning();
    }

    @Override
    protected void onEnd(Intent intent) {
        super.onEnd(intent);
        LogUtil.d("wl","App被主动划掉了");
    }
}
