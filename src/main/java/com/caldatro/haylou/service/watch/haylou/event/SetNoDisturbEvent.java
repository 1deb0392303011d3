/*
 * Pushes one device's do-not-disturb window to the watch and, once it is acknowledged, chains a
 * switch sync carrying the stored on/off state. doEvent loads the settings for the address in
 * data, encodes the times and keeps the enable flag in mNoDisturbSwitcher. parseBleData reads that
 * field, so it must run after doEvent.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.service.watch.WatchConstant;

import protocol.PbApi;

public class SetNoDisturbEvent extends HaylouCmdEvent{

    private static final String TAG = SetNoDisturbEvent.class.getSimpleName();
    /**
     * Copied from the stored entity in doEvent and read back in parseBleData.
     */
    private int mNoDisturbSwitcher; //0 关闭  1  打开

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        if(data != null && data.length == 1){
            String address = (String) data[0];
            // An empty address ends the event without writing anything.
            if (TextUtils.isEmpty(address)) return;

            NoDisturbModeEntity entity = DBManager.getInstance().getNoDisturbModeEntityDao().load(address);
            // With no stored row, a disabled 22:00 to 08:00 default is sent; this default is not
            // saved to the database.
            if(entity == null){
                entity = new NoDisturbModeEntity();
                entity.setAddress(address);
                entity.setEnable(0);
                entity.setStartTIme("22:00");
                entity.setEndTime("08:00");
            }

            // times are stored as "HH:mm"
            int startHour = Integer.parseInt(entity.getStartTIme().split(":")[0]);
            // Any stored time not in that form makes the split or the parse throw.
            int startMinute = Integer.parseInt(entity.getStartTIme().split(":")[1]);
            int endHour = Integer.parseInt(entity.getEndTime().split(":")[0]);
            int endMinute = Integer.parseInt(entity.getEndTime().split(":")[1]);

            mNoDisturbSwitcher = entity.getEnable();

            // "22:00" to "08:00" becomes the bytes {22, 0, 8, 0}; the second window is always sent
            // as all zeros.
            PbApi.set_notdisturb_t setNotdisturbT = PbApi.set_notdisturb_t.newBuilder()
                    .setMNotdisturbTime1(ByteString.copyFrom(new byte[]{(byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMinute}))
                    .setMNotdisturbTime2(ByteString.copyFrom(new byte[]{0, 0, 0, 0}))
                    .build();
            byte[] cmd = getPbApiBuilder()
                    .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_NOTDISTURB)
                    .setSetNotdisturb(setNotdisturbT)
                    .build().toByteArray();
            writeBleCmd(cmd);
        }
    }

    @Override
    public void parseBleData(int cmdId, byte[] bleAckData) {
        super.parseBleData(cmdId, bleAckData);
        handleEventCompleted(cmdId);
        // The follow-up sync gets a two-byte payload: the no-disturb switch type and the flag
        // saved by doEvent.
        doNextEvent(WatchConstant.HaylouCmd.SYNC_SWITCH, new Object[]{new byte[]{WatchConstant.SwitcherType.NO_DISTURB, (byte) mNoDisturbSwitcher}});
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
