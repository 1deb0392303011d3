/*
 * Parses a watch's BLE manufacturer-data hex string into product type, product id, checksum byte,
 * color, battery and address, then decides whether this scan result may be listed. setData runs
 * the parent's setup first and then parseWatchDataInfo, which fills the fields that canBeSearched
 * reads. Subclasses can replace the parse step. canBeSearched also reads the local bound-device
 * table, so a different watch that is already bound hides this one.
 */
package com.caldatro.haylou.bluetooth.watch.entity;

import android.bluetooth.BluetoothDevice;

import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.List;

public class WatchBleDataInfo extends BleDataInfo {

    private static final String TAG = WatchBleDataInfo.class.getSimpleName();

    /**
     * Checksum computed from the parsed bytes and compared with checkValue; both stay 0 on a fresh
     * instance when parsing is skipped.
     */
    private int computeValue;
    private int checkValue;

    protected String watchAddress;
    protected int watchBatteryInfo;

    protected int watchColor;

    public WatchBleDataInfo() {
        LogUtil.d(TAG,"init====");
        this.hasHayLouServiceUuid = true;
    }

    @Override
    public void setData(String manufacturerHex, BluetoothDevice dev, String name) {
        super.setData(manufacturerHex, dev, name);
        // This call is virtual, so a subclass override of parseWatchDataInfo runs here instead;
        // offset 0 means the watch fields start at the first hex character.
        parseWatchDataInfo(manufacturerHex, 0);
    }


    @Override
    public boolean canBeSearched() {
        // The device is listed only when the checksum matches, a nonzero product id was read and
        // no other watch is bound.
        return checkValue == computeValue
                && pId != 0x00
                && !hasBoundOtherWatch();
    }

    protected void parseWatchDataInfo(String manufacturerHex, int offset) {

        // Needs 24 hex characters (12 bytes) after offset; on null or shorter input only the
        // device address is taken and the other fields keep their earlier values.
        if (manufacturerHex == null || offset < 0 || manufacturerHex.length() < offset + 24) {
            rLaddress = dev.getAddress();
            return;
        }

        int nextPos = offset;

        specificValue = manufacturerHex.substring(nextPos,nextPos += 2);
        pType = NumUtil.hex2Int(manufacturerHex.substring(nextPos, nextPos += 2));
        pId = NumUtil.hex2Int(manufacturerHex.substring(nextPos, nextPos += 2));
        checkValue = NumUtil.hex2Int(manufacturerHex.substring(nextPos, nextPos + 2));
        nextPos = nextPos + 2;
        watchColor = NumUtil.hex2Int(manufacturerHex.substring(nextPos,nextPos+2));
        nextPos = nextPos + 2;
        watchBatteryInfo = NumUtil.hex2Int(manufacturerHex.substring(nextPos,nextPos+2));
        nextPos = nextPos + 2;
        // The last 12 hex characters of the block, six bytes, kept as text.
        watchAddress = manufacturerHex.substring(nextPos,nextPos+12);

        rLaddress = dev.getAddress();

        // checksum: sum of the five bytes starting at hex position 8, kept to one byte
        computeValue = 0;
        // Starts at hex position 8 whatever the offset; with offset 0 the loop covers color,
        // battery and the first three address bytes. Example: 01, 64, AA, BB, CC sum to 662, and
        // the mask leaves 0x96 (150).
        int checksumPos = 8;
        for (int i = 0; i< 5; i++) {
            computeValue += NumUtil.hex2Int(manufacturerHex.substring(checksumPos, checksumPos += 2));
            computeValue = computeValue & 0xFF;
        }
    }


    /**
     * Returns true when any bound type-2 entry has an address different from this device's; a
     * missing or closed database counts as nothing bound.
     */
    private boolean hasBoundOtherWatch() {
        if (DBManager.getInstance().getDaoSession() == null) return false;
        if (DBManager.getInstance().isClose()) return false;
        List<BoundedDevice> boundedWatchList = DBManager.getInstance().getBoundedDeviceDao().queryBuilder().list();
        if (boundedWatchList == null || boundedWatchList.size() == 0) return false;
        for (BoundedDevice boundedDevice : boundedWatchList) {
            // type 2: watch
            if (boundedDevice.getType() == 2) {
                if (!boundedDevice.getAddress().equals(rLaddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getWatchColor() {
        return watchColor;
    }

    public void setWatchColor(int watchColor) {
        this.watchColor = watchColor;
    }

    public int getWatchBatteryInfo() {
        return watchBatteryInfo;
    }

    public void setWatchBatteryInfo(int watchBatteryInfo) {
        this.watchBatteryInfo = watchBatteryInfo;
    }

    public String getWatchAddress() {
        return watchAddress;
    }

    public void setWatchAddress(String watchAddress) {
        this.watchAddress = watchAddress;
    }

}
