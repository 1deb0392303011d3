/*
 * Packs a sport status update into a single write to service 0 characteristic 0, and reports
 * completion from the write callback whether it succeeds or fails. doEvent needs exactly eight
 * arguments and unpacks them by cast. Sport types 0x22, 0x33 and 0x44 get a 13-byte frame carrying
 * time, steps, distance and calories. Any other type gets only the 4-byte header.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import constants.YoucyWatchBleUUIDs;

/**
 * 更新运动信息
 */
public class UpdateSportEvent extends CmdEventImpl {
    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);

        // Any other argument count returns without writing anything or completing the event.
        if (data == null || data.length != 8)
            return;
        int sportType = (int) data[0];
        int state = (int) data[1];
        int timeInSecond = (int) data[2];
        int stepNums = (int) data[3];
        float distanceInKmeter = (float) data[4];
        int calorie = (int) data[5];
        int heartRate = (int) data[6];
        boolean sendAgain = (boolean) data[7];
        updateSport(sportType, state, timeInSecond, stepNums, distanceInKmeter, calorie, sendAgain);
    }

    /**
     * 更新运动
     *
     * @param timeInSecond       运动时间，单位秒
     */
    private void updateSport(int sportType, int deviceState, int timeInSecond, int stepNums, float distanceInKmeter, int calorie, boolean sendSuccessAgain) {
        // Values of 6000 or more are sent as 0; below that, splitting by 60 gives a high part of
        // at most 99.
        if (calorie >= 6000)
            calorie = 0;
        byte[] sportCmd;
        if (sportType == 0x22 || sportType == 0x33 || sportType == 0x44) {
            sportCmd = new byte[13];
            int[] hms = DateUtils.secToHMS(timeInSecond);
            int timeH = hms[0];
            int timeM = hms[1];
            int timeS = hms[2];
            // Steps go out big-endian in two bytes, e.g. 1000 gives 0x03, 0xE8; bits above 16 are
            // dropped.
            int stepV1 = (stepNums >> 8) & 0xff;
            int stepV2 = stepNums & 0xff;
            int distV1 = (int) distanceInKmeter;
            int distV2 = 0;
            // The distance is split through its decimal string into a whole part and two
            // fractional digits: 3.5 gives 3 and 50, and 2.456 gives 2 and 45.
            if (("" + distanceInKmeter).contains(".")) {
                String[] ds = ("" + distanceInKmeter).split("\\.");
                distV1 = Integer.parseInt(ds[0]);
                String v = ds[1].length() > 2 ? ds[1].substring(0, 2) : ds[1];
                distV2 = Integer.parseInt(v.length() == 1 ? v + "0" : v);
            }
            // Calories are split by 60, e.g. 150 becomes 2 and 30.
            int calorieV1 = calorie / 60;
            int calorieV2 = calorie % 60;
            sportCmd[4] = (byte) timeH;
            sportCmd[5] = (byte) timeM;
            sportCmd[6] = (byte) timeS;
            sportCmd[7] = (byte) stepV1;
            sportCmd[8] = (byte) stepV2;
            sportCmd[9] = (byte) distV1;
            sportCmd[10] = (byte) distV2;
            sportCmd[11] = (byte) calorieV1;
            sportCmd[12] = (byte) calorieV2;
        } else {
            sportCmd = new byte[4];
        }
        sportCmd[0] = 25;
        // The header byte is 25 normally, and 253 (0xFD) when resending or for sport type 0x44.
        if (sendSuccessAgain || sportType == 0x44)
            sportCmd[0] = (byte) 253;
        sportCmd[1] = (byte) sportType;
        sportCmd[2] = (byte) deviceState;
        sportCmd[3] = (byte) 0x01;
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), sportCmd, true);
        LogUtil.d("updateSport--", "" + NumUtil.dumpBytes(sportCmd));
    }

    @Override
    protected String getEventName() {
        return UpdateSportEvent.class.getSimpleName();
    }

    @Override
    public void onWriteFailure(byte[] bytes, int i) {
        super.onWriteFailure(bytes, i);
        // A failed write also completes the event, so nothing is retried here.
        handleEventCompleted(cmdId);
    }

    @Override
    public void onWriteSuccess(byte[] bytes) {
        super.onWriteSuccess(bytes);
        handleEventCompleted(cmdId);
    }
}
