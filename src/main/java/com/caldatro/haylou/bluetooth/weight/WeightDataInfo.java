/*
 * Parses a weight scale's manufacturer-data hex into product type, product id and a six-byte
 * address. The scan result is hidden when that same scale is already bound. setData runs the
 * parent's setup before parsing, and getWeightDataInfo reads the tail of the raw hex.
 */
package com.caldatro.haylou.bluetooth.weight;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.utils.NumUtil;

import java.util.List;

/**
 * Holds a scale's advertisement fields.
 */
public class WeightDataInfo  extends BleDataInfo {
    protected String scaleAddress;

    @Override
    public void setData(String manufacturerHex, BluetoothDevice dev, String name) {
        super.setData(manufacturerHex, dev, name);
        parseWeightDataInfo(manufacturerHex);
    }

    @Override
    public boolean canBeSearched() {
        // Unlike the watch check, a bound entry matching this device's own address is what hides
        // it.
        return !hasBoundOtherWeightDevice();
    }

    private boolean hasBoundOtherWeightDevice() {
        if (DBManager.getInstance().getDaoSession() == null) return false;
        if (DBManager.getInstance().isClose()) return false;

        List<BoundedDevice> boundedWeightList = DBManager.getInstance().getBoundedDeviceDao().queryBuilder().list();
        if (boundedWeightList == null || boundedWeightList.size() == 0) return false;
        for (BoundedDevice boundedDevice : boundedWeightList) {
            // type 3: weight scale
            if (boundedDevice.getType() == 3) {
                if (boundedDevice.getAddress().equals(rLaddress)) {
                    return true;
                }
            }
        }
        return false;
    }


    private void parseWeightDataInfo(String manufacturerHex) {
        // Needs 18 hex characters (9 bytes); on empty or shorter input it returns before rLaddress
        // is set.
        if(TextUtils.isEmpty(manufacturerHex) || manufacturerHex.length() < 18)return;
        specificValue = manufacturerHex.substring(0,2);
        pType = NumUtil.hex2Int(manufacturerHex.substring(2,4));
        pId = NumUtil.hex2Int(manufacturerHex.substring(4,6));

        scaleAddress = manufacturerHex.substring(6,18);

        rLaddress = dev.getAddress();
    }

    public String getWeightDataInfo(){
        String s="";
        if(!TextUtils.isEmpty(manufacturerHex)&&manufacturerHex.length()>=12){
            // Takes the last six bytes as text; for example, a 20-character string yields
            // characters 8 to 19, and input shorter than 12 characters returns an empty string.
            s=manufacturerHex.substring(manufacturerHex.length()-12);
        }
        return s;
    }
}
