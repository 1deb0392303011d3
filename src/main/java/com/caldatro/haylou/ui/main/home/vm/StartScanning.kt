/*
 * Finds bound devices of type 3 in the local database and publishes whether any exist. When
 * Bluetooth is on, it starts a BLE scan limited to those devices' addresses, and results go to the
 * view model's scanCallback.
 */
package com.caldatro.haylou.ui.main.home.vm

import com.caldatro.haylou.db.DBManager
import com.caldatro.haylou.db.build.BoundedDeviceDao
import com.caldatro.haylou.service.btconfig.BleScanConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings

internal suspend fun WeightDetailVm.startScanning() {
    // The database query runs on the caller's dispatcher; only the LiveData update and the scan
    // start switch to Main.
    val devices = DBManager.getInstance().boundedDeviceDao.queryBuilder()
        .where(BoundedDeviceDao.Properties.Type.eq(3)).build().list()
    withContext(Dispatchers.Main) {
        isBindLiveData.value = devices.size > 0
        // With no bound devices the scan is skipped, so the filter list built below is never
        // empty.
        if (devices.size != 0 && BleScanConfig.isBluetoothOpen()) {
            val deviceAddress = devices.map {
                it.address
            }
            val scanSettings = ScanSettings.Builder()
                .setLegacy(false)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(50)
                .setPowerSave(500, 500)
                .setUseHardwareBatchingIfSupported(false).build()

            // One address filter per bound device, so only those devices are reported to
            // scanCallback.
            val scanFilter = deviceAddress.map {
                ScanFilter.Builder().setDeviceAddress(it).build()
            }
            BluetoothLeScannerCompat.getScanner().startScan(
                scanFilter,
                scanSettings,
                scanCallback
            )
        }
    }
}
