/*
 * Requests NFC access-card data from the watch, hex-encodes the returned bytes and posts them in a
 * StartCheckEvent. An empty hex string in that event signals an error or timeout. When the card
 * data comes back empty, a 30-second read timer is started. onDestroy stops every timer and
 * removes the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.caldatro.haylou.ui.device.card.event.StartCheckEvent;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class CopyNfcAccessCardEvent extends HaylouCmdEvent {
    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        PbApi.hl_cmds request = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_NFC_ACCESS_CARD_DATA)
                .build();
        writeBleCmd(request.toByteArray());
    }

    @Override
    protected void parsePbCmdData(int id, PbApi.hl_cmds response) {
        super.parsePbCmdData(id, response);
        LogUtil.d("wl","复制门禁卡--" + response.toString());
        // Replies carrying another command are not inspected but still reach the completion call
        // below.
        if (response.getCmd() == PbApi.hl_cmds.cmd_t.CMD_NFC_ACCESS_CARD_DATA) {
            String bytesToHex = NumUtil.bytesToHex(response.getGetNfcCardData().getMData().toByteArray());
            LogUtil.d("wl","复制门禁卡返回数据："+bytesToHex);
            // Non-empty data ends the wait. Empty data restarts the read timer at 30 seconds so
            // that a timeout posts an empty StartCheckEvent.
            if (!TextUtils.isEmpty(bytesToHex)){
                stopReadTimer();
                EventBus.getDefault().post(new StartCheckEvent(bytesToHex));
            }else {
                stopReadTimer();
                startReadTimer(30 * 1000);
            }
        }

        // Completion runs on every reply, including the empty-data path that has just restarted
        // the read timer.
        handleEventCompleted(id);
    }

    @Override
    protected void handleEventTimeout(int id) {
        super.handleEventTimeout(id);
        EventBus.getDefault().post(new StartCheckEvent(""));
        LogUtil.d("wl","复制门禁卡超时--" );
    }

    @Override
    protected void handleEventError(int id, Throwable t) {
        super.handleEventError(id, t);
        EventBus.getDefault().post(new StartCheckEvent(""));
        LogUtil.d("wl","复制门禁卡错误--" );
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopCmdTimer();
        stopReadTimer();
        stopAckReceiverTimer();
        removeEvent(cmdId);
    }


}
