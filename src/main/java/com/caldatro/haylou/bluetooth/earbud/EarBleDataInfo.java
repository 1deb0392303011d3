/*
 * Decodes a 27-byte earbud advertisement, given as 54 hex characters, into case and per-earbud
 * state, then decides whether it should raise a pop-up. setData runs the base class parse and then
 * parseEarbudDataInfo, which fills the fields declared here; canBeSearched, isShowBleDialog and
 * the getters read those fields, so they hold defaults until a 54-character string has been
 * parsed. A checksum byte from the advertisement must match one recomputed from the payload before
 * the device counts as searchable or can raise the dialog. handleBleEvent either shows the headset
 * window or posts EventBus events so listeners can update or close it.
 */
package com.caldatro.haylou.bluetooth.earbud;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.bluetooth.ScanRecordUtil;
import com.caldatro.haylou.event.DialogBleDeviceEvent;
import com.caldatro.haylou.event.DialogCloseEvent;
import com.caldatro.haylou.utils.HeadsetDialogUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class EarBleDataInfo extends BleDataInfo {
    private final static String TAG = "EarBleDataInfo";

    /**
     * Right address followed by left address, 24 hex characters with no colons; it is matched
     * against bonded devices, and the same right-plus-left string keys the stored ad count and the
     * close event.
     */
    private String rLaddress;
    private String leftAddress;
    private String rightAddress;
    /**
     * Two hex characters kept as text; a change against the value stored for this address pair is
     * one condition for showing the dialog.
     */
    private String adCount;
    // 右耳连接标识
    private int rigthConn;

    public EarBleDataInfo() {
        LogUtil.d(TAG, "init====");

        // Needed so isShowBleDialog runs its header, checksum and vendor checks; without it the
        // special flag stays false and the dialog is never shown.
        hasHayLouServiceUuid = true;
    }

    /**
     * The connection, found, lid and box flags hold the masked bit itself, not 0 or 1, so
     * rigthConn is 0x80 when set and leftFound is 0x10; test them against zero.
     */
    private int leftConn;

    private int rigthFound;
    private int leftFound;
    private int outOfBox;
    private int boxOpen;
    private int classicBTConnectState;
    /**
     * checkValue is the checksum byte read from the advertisement and computeValue the one
     * recomputed during parsing; both stay 0 until a parse runs.
     */
    private int checkValue;
    private int computeValue;

    private int[] batteries = new int[3]; //0盒子，1左耳，2右耳
    private int[] charging = new int[3]; //0盒子，1左耳，2右耳

    private String connectDeviceName;

    @Override
    public void setData(String data, BluetoothDevice device, String name) {
        super.setData(data, device, name);

        // Offset 0 because the string starts at the header byte; the parse does nothing unless the
        // string is exactly 54 characters.
        parseEarbudDataInfo(data, 0);
    }

    @Override
    public boolean canBeSearched() {
        // Searchable only when the checksum matches, the vendor byte is nonzero, and an earbud
        // address belongs to a device already bonded with this phone.
        if (checkValue == computeValue && pId != 0) {
            return matchedBoundedEarDevice(rLaddress);
        }

        return false;
    }

    /**
     * Normalises each bonded address to upper case without colons, so AA:BB:CC:DD:EE:FF becomes
     * AABBCCDDEEFF, and returns true on the first one found inside the right-plus-left string; an
     * empty bonded set gives false.
     */
    private boolean matchedBoundedEarDevice(String rLaddress) {
        Set<BluetoothDevice> boundedDevice = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (boundedDevice.size() > 0) {
            for (BluetoothDevice device : boundedDevice) {
                String name = device.getName();
                String address = device.getAddress().toUpperCase().replace(":", "");
                LogUtil.d(TAG, "get paired device: " + name + " at " + address);
                if (!rLaddress.contains(address)) {
                    continue;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    private void parseEarbudDataInfo(String data, int index) {
        // Layout in hex characters: header 0-2, type 2-4, vendor 4-6, checksum 6-8, protocol 8-10,
        // misc 10-12, ad count 12-14, right charging 14-16, left charging 16-18, right address
        // 18-30, right battery 30-32, left address 32-44, name 44-54. Any other length leaves this
        // class's fields untouched.
        if (data.length() != 54) {
            return;
        }

        //头部
        this.specificValue = data.substring(index, (index += 2));
        //类型
        this.pType = NumUtil.hex2Int(data.substring(index, (index += 2)));
        //厂商
        this.pId = NumUtil.hex2Int(data.substring(index, (index += 2)));
        //校验和
        this.checkValue = NumUtil.hex2Int(data.substring(index, (index += 2)));

        LogUtil.d(TAG, "%s decodeHex specificValue:%s pType:%d pId:%d", deviceName, specificValue, pType, pId);

        //protocol
        int protocol = NumUtil.hex2Int(data.substring(index, (index += 2)));
        // Bit 0x80 goes to rigthConn, 0x40 to leftConn, 0x20 to rigthFound and 0x10 to leftFound.
        this.rigthConn = 0x80 & protocol;
        this.rigthFound = 0x20 & protocol;
        this.leftConn = 0x40 & protocol;
        this.leftFound = 0x10 & protocol;

        //misc byte状态
        int miscValue = NumUtil.hex2Int(data.substring(index, (index += 2)));

        // Misc bits: 0x20 feeds outOfBox, 0x04 classicBTConnectState and 0x02 boxOpen.
        this.outOfBox = 0x20 & miscValue;

        this.classicBTConnectState = 0x4 & miscValue;

        //盖子打开0x02
        this.boxOpen = 0x2 & miscValue;

        this.adCount = data.substring(index, (index += 2));
        String rigthCharging = data.substring(index, (index += 2));
        String leftCharging = data.substring(index, (index += 2));
        this.rightAddress = data.substring(index, (index += 12));
        String rigthBattery = data.substring(index, (index += 2));
        this.leftAddress = data.substring(index, (index += 12));
        rLaddress = rightAddress + leftAddress;
        // The name takes the last 10 characters without advancing index, which is reset just
        // below.
        this.connectDeviceName = data.substring(index, index + 10);

        //校验ble广播
        index = 8;
        computeValue = 0;
        for (int i = 0; i < 5; i++) {
            computeValue += NumUtil.hex2Int(data.substring(index, (index += 2)));
        }
        computeValue &= 0xFF;

        // The three battery-related bytes go in as one 6-character string. Entries 0, 1 and 2 of
        // the result fill the box, left and right slots, with element 0 of each as the charging
        // value and element 1 as the level.
        List<int[]> battey = ScanRecordUtil.getBattey(rigthBattery + leftCharging + rigthCharging);
        batteries[0] = battey.get(0)[1];
        batteries[1] = battey.get(1)[1];
        batteries[2] = battey.get(2)[1];

        charging[0] = battey.get(0)[0];
        charging[1] = battey.get(1)[0];
        charging[2] = battey.get(2)[0];
    }

    /**
     * Shows the headset window only when isShowBleDialog passes and a login token is stored;
     * otherwise it posts the device event and, if the lid is closed, also a close event.
     */
    public void handleBleEvent(Context context) {
        if (isShowBleDialog() && !TextUtils.isEmpty(SpUtil.getToken())) {
            HeadsetDialogUtil.getHeadsetDialogUtil(context).showMsgWindow(this);
        } else {
            EventBus.getDefault().post(new DialogBleDeviceEvent(this));

            checkShouldCloseBleDialog();
        }
    }

    /**
     * Requires pType 1 with pId other than 2, the sp_headset_alter preference set to 0 (it
     * defaults to 1, which blocks the dialog), and the header, checksum and vendor checks. After
     * that, rssi must be above -65 (so -60 passes and -65 fails), adCount must differ from the
     * value stored under the address pair (default "0"), the lid bit must be set and the
     * out-of-box bit clear.
     */
    private boolean isShowBleDialog() {
        if (pType == 1 && pId != 2) {
            boolean special = false;
            if (hasHayLouServiceUuid) {
                if (HAYOU_SPECIFICVALUE.equals(specificValue) && (checkValue == computeValue) && pId != 0) {
                    special = true;
                }
            }

            int headsetAlter = SpUtil.getInt("sp_headset_alter", 1);
            if ((headsetAlter == 0) && special) {
                String oldAdCount = SpUtil.getString(rightAddress + leftAddress, "0");
                LogUtil.d(TAG, "%s %s %s %s %s ", rLaddress, rssi > -65, !adCount.equals(oldAdCount), boxOpen != 0, outOfBox == 0);
                //rssi:蓝牙信号  adCount:蓝牙广播id     boxOpen:0 盖子关闭
                if ((rssi > -65) && !adCount.equals(oldAdCount) && boxOpen != 0 && outOfBox == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    private void checkShouldCloseBleDialog() {
        // A zero lid bit counts as a closed case; the event carries the right-plus-left address as
        // its key.
        if (boxOpen == 0) {
            EventBus.getDefault().post(new DialogCloseEvent(rightAddress + leftAddress));
        }
    }

    @Override
    public String getrLaddress() {
        return rLaddress;
    }

    public void setrLaddress(String rLaddress) {
        this.rLaddress = rLaddress;
    }

    public String getLeftAddress() {
        return leftAddress;
    }

    public void setLeftAddress(String leftAddress) {
        this.leftAddress = leftAddress;
    }

    public String getRightAddress() {
        return rightAddress;
    }

    public void setRightAddress(String rightAddress) {
        this.rightAddress = rightAddress;
    }

    public String getAdCount() {
        return adCount;
    }

    public void setAdCount(String adCount) {
        this.adCount = adCount;
    }

    public int getRigthConn() {
        return rigthConn;
    }

    public void setRigthConn(int rigthConn) {
        this.rigthConn = rigthConn;
    }

    public int getRigthFound() {
        return rigthFound;
    }

    public void setRigthFound(int rigthFound) {
        this.rigthFound = rigthFound;
    }

    public int getLeftConn() {
        return leftConn;
    }

    public void setLeftConn(int leftConn) {
        this.leftConn = leftConn;
    }

    public int getLeftFound() {
        return leftFound;
    }

    public void setLeftFound(int leftFound) {
        this.leftFound = leftFound;
    }

    public int getOutOfBox() {
        return outOfBox;
    }

    public void setOutOfBox(int outOfBox) {
        this.outOfBox = outOfBox;
    }

    public int getBoxOpen() {
        return boxOpen;
    }

    public void setBoxOpen(int boxOpen) {
        this.boxOpen = boxOpen;
    }

    public int getClassicBTConnectState() {
        return classicBTConnectState;
    }

    public void setClassicBTConnectState(int classicBTConnectState) {
        this.classicBTConnectState = classicBTConnectState;
    }

    /**
     * Returns the live array, not a copy, so a caller's writes change this object's state.
     */
    public int[] getBatteries() {
        return batteries;
    }

    public void setBatteries(int[] batteries) {
        this.batteries = batteries;
    }

    public int[] getCharging() {
        return charging;
    }

    public void setCharging(int[] charging) {
        this.charging = charging;
    }

    public String getConnectDeviceName() {
        return connectDeviceName;
    }

    public void setConnectDeviceName(String connectDeviceName) {
        this.connectDeviceName = connectDeviceName;
    }


    @Override
    public String toString() {
        return "EarBleDataInfo{" +
                ", rigthFound=" + rigthFound +
                ", leftFound=" + leftFound +
                ", boxOpen=" + boxOpen +
                ", deviceName='" + deviceName + '\'' +
                ", boxCharging=" + charging[0] +
                ", leftCharging=" + charging[1] +
                ", rightCharging=" + charging[2] +
                ", boxBatt=" + batteries[0] +
                ", leftBatt=" + batteries[1] +
                ", rightBatt=" + batteries[2] +
                ", classicBTConnectState:" + classicBTConnectState +
                '}';
    }
}
