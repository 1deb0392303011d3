/*
 * Reads or writes the order of the watch menu, chosen by event id. A read sends a
 * get-menu-sequence request; when the protobuf reply arrives, the returned order is saved with the
 * list of supported menu indexes, and both are posted on the EventBus. A write sends the caller's
 * order and completes on the BLE ack. Timeouts and errors post a WatchMenuEvent with null order
 * and support lists, so listeners still get a result.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.event.WatchMenuEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class WatchMenuSettingEvent extends HaylouCmdEvent {


    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        // Event ids other than read and set menu send nothing.
        if (eventId == WatchConstant.HaylouCmd.READ_WATCH_MENU) {
            getMenuOrderCmd();
        } else if (eventId == WatchConstant.HaylouCmd.SET_WATCH_MENU) {
            setMenuOrderCmd();
        }
    }

    private void getMenuOrderCmd() {
        PbApi.get_menu_sequence_t menuSequence = PbApi.get_menu_sequence_t.newBuilder()
                .setMType(1)
                .build();
        PbApi.hl_cmds cmds = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_MENU_SEQUENCE_DATA)
                .setGetMenuSeqData(menuSequence)
                .build();
        // This read completes in parsePbCmdData once the reply is parsed, not on the ack.
        writeBleCmd(cmds.toByteArray());
    }

    private void setMenuOrderCmd() {
        if (data == null || data.length == 0) {
            handleEventError(cmdId, new Throwable("menuOrder is null"));
            return;
        }
        try {
            // data[0] must be a byte[]. Any other type throws ClassCastException, which is caught
            // below and reported as an event error.
            byte[] arr = (byte[]) data[0];
            int newLength = arr.length + 1;
            byte[] newArr = new byte[newLength];
            // Copying into offset 1 leaves index 0 at its default of 0, so one zero byte is
            // prepended and the count includes it. For example, [3, 5, 7] is sent as [0, 3, 5, 7]
            // with count 4.
            System.arraycopy(arr, 0, newArr, 1, arr.length);
            PbApi.set_menu_sequence_t menuSequence = PbApi.set_menu_sequence_t.newBuilder()
                    .setMType(1)
                    .setMCount(newLength)
                    .setMData(ByteString.copyFrom(newArr))
                    .build();
            PbApi.hl_cmds cmds = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_MENU_SEQUENCE_DATA)
                    .setSetMenuSeqData(menuSequence)
                    .build();
            writeBleCmd(cmds.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            handleEventError(cmdId, new Throwable("data is illegament"));
        }
    }

    @Override
    protected void parsePbCmdData(int eventId, PbApi.hl_cmds cmds) {
        super.parsePbCmdData(eventId, cmds);
        if (eventId == WatchConstant.HaylouCmd.READ_WATCH_MENU) {
            parseWatchMenu(cmds);
        }
        // Any parsed reply completes the event, whichever id it carries.
        handleEventCompleted(eventId);
    }

    @Override
    public void receiverBleAck(byte[] ackValue) {
        super.receiverBleAck(ackValue);
        // Only a write finishes on the ack.
        if (cmdId == WatchConstant.HaylouCmd.SET_WATCH_MENU) {
            handleEventCompleted(cmdId);
        }
    }

    private void parseWatchMenu(PbApi.hl_cmds cmds) {
        PbApi.r_get_menu_sequence_t menuSequence = cmds.getRGetMenuSeqData();
        if (menuSequence == null)
            return;
        int support = menuSequence.getMSupport();
        int supportCount = menuSequence.getMSupportCount();
        int nCount = menuSequence.getMCount();
        byte[] data = menuSequence.getMData().toByteArray();
        byte[] supportMenuList = getSupportMenuItems(supportCount, support);
        SpUtil.saveWatchMenuOrder(data, supportMenuList);
        EventBus.getDefault().post(new WatchMenuEvent(data, supportMenuList));
    }

    /**
     * Bit i of support, for i below count, marks menu index i as supported. For example, support
     * 11 (binary 1011) with count 4 gives [0, 1, 3].
     */
    private byte[] getSupportMenuItems(int count, int support) {
        List<Integer> mlist = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int isSupport = support >> (i) & 0x1;
            if (isSupport != 0) {
                mlist.add(i);
            }
        }
        byte[] items = new byte[mlist.size()];
        for (int i = 0; i < mlist.size(); i++) {
            items[i] = mlist.get(i).byteValue();
        }
        return items;
    }

    @Override
    protected void handleEventTimeout(int eventId) {
        super.handleEventTimeout(eventId);
        EventBus.getDefault().post(new WatchMenuEvent(null, null));
    }

    @Override
    protected void handleEventError(int eventId, Throwable throwable) {
        super.handleEventError(eventId, throwable);
        EventBus.getDefault().post(new WatchMenuEvent(null, null));
    }
}
