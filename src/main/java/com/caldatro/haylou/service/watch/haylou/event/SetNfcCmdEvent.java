/*
 * Runs one NFC transit-card operation with the watch over BLE. doEvent reads the command list,
 * operation code, sub-code and optional city code from the event data, then sends a protobuf
 * set-NFC-operate command. Operations 0x01, 0x04, 0x05, 0x06 and 0x08 send their command list in
 * batches under 512 bytes. dataAnalysis parses each watch reply into per-command results checked
 * against regexes. parsePbCmdData then sends the next batch, passes results on through
 * NextCmdEvent, or decodes card number, balance, enabled state, CPLC or transaction records for
 * the EventBus. Several operations end with a close-channel command whose reply completes the
 * event; batch cursors and results live in shared fields reset by clearNfcData.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.bean.TransactionDetails;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.CardActivationEvent;
import com.caldatro.haylou.ui.device.card.event.CardInfoEvent;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.ui.device.card.event.NfcInitEvent;
import com.caldatro.haylou.ui.device.card.event.NfcOperatingEvent;
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.event.TransactionDetailsEvent;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

import rx.functions.Action1;

/**
 * NFC 指令事件：与手表交换公交卡指令集
 */
public class SetNfcCmdEvent extends HaylouCmdEvent {

    /**
     * Also returned as the event name by getEventName.
     */
    private static final String TAG = "SetNfcCmdEvent";

    /* 是否保存log标识 */
    public static final boolean IS_SAVE_LOG = false;

    /**
     * Response timeout of 16 seconds, passed to writeBleCmd for command-list and raw-data sends.
     */
    private static final int CMD_TIME_OUT = 1000 * 16;

    /**
     * Byte cap for one batch built by getCmd; the running total includes the 2-byte count and 6
     * framing bytes per command.
     */
    private static final int maxMtuSize = 512;

    /**
     * Server-issued command list for the current operation; clearNfcData keeps it, so later
     * batches still read it.
     */
    private OperationCommand mOperationCommand;

    /**
     * Reply being built for the next server step; created on the first parsed reply and set to
     * null by clearNfcData, which ends accumulation.
     */
    private OperationNextCommandJson operationNextCommandJson;

    /**
     * Result holder attached to operationNextCommandJson; its succeed flag reflects the last
     * checked record.
     */
    private OperationNextCommandJson.CommandResult commandResult;

    /**
     * Parsed records in reply order; the same list keeps growing across batches until a new
     * operationNextCommandJson is created.
     */
    private List<OperationNextCommandJson.CommandResult.Result> results;

    /**
     * Commands of the batch last built by getCmd; dataAnalysis pairs reply record i with element
     * i, so replies must come back in send order.
     */
    private List<OperationCommand.Command> mCommands;

    /**
     * True when getCmd left commands after endIndex unsent.
     */
    private boolean hasMore;

    /**
     * Frame number of the last command packed by getCmd, parsed from the command's index string.
     */
    int cmdSn;

    /**
     * Index of the first command in the current batch.
     */
    private int startIndex;

    /**
     * Index one past the last command of the current batch; the next getCmd call resumes here.
     */
    private int endIndex;

    byte[] cmds = null;

    /**
     * Commands in the current batch; dataAnalysis overwrites it with the count read from the watch
     * reply.
     */
    int cmdNum = 0;
    /**
     * 指令集字节长度
     */
    int cmdLength = 0;
    /**
     * 单条指令字节长度
     */
    int cmdDataSize = 0;
    /**
     * Markers framing each command, both in packed payloads and in parsed replies.
     */
    byte cmdStart = (byte) 0xAB;
    byte cmdEnd = (byte) 0xCD;

    private int mErrorTime;

    /**
     * Operation code and sub-code sent with every command; a reply must carry the same operation
     * code and, unless it is the 0xFF close reply, the same sub-code.
     */
    private int nfcOperateCode;
    private int nfcOperateCodeStatus;
    private static final int MAX_RETRY_TIME = 3;
    /**
     * Only set when the event data has a fourth element, and only sent by sendCmdToDevice.
     */
    private long cityCode;

    /**
     * Expects data as [command list or raw ByteString, operation code, sub-code, optional city
     * code]; null data fails the event, and an operation code not listed below completes it at
     * once.
     */
    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        if (data == null) {
            this.handleEventError(eventId, new Throwable("UpdateSportEvent data error"));
            return;
        }
        nfcOperateCode = (int) data[1];
        nfcOperateCodeStatus = (int) data[2];
        // data[3] must be a Long here; an Integer would fail the unboxing cast.
        if (data.length == 4) {
            cityCode = (long) data[3];
        }

        // For other types mOperationCommand keeps the value left by the previous run, and
        // sendCmdToDevice sends an empty payload only while it is null.
        if (data[0] != null && (data[0] instanceof OperationCommand)) {
            mOperationCommand = (OperationCommand) data[0];
        }

        // Batched operations send their first batch and schedule message 0x001 one minute ahead
        // for the timeout path in mHandler; when everything fit in one batch the state is reset at
        // once, which also removes that message.
        if (nfcOperateCode == 0x01 || nfcOperateCode == 0x04 || nfcOperateCode == 0x05 || nfcOperateCode == 0x06 || nfcOperateCode == 0x08) {
            sendCmdToDevice();
            //1分钟内设备无返回则触发超时补偿
            mHandler.sendEmptyMessageDelayed(0x001, 1000 * 60 * 1);
            if (!hasMore) {
                clearNfcData();
            }
        } else if (nfcOperateCode == 0x0A) {
            sendCmdToDevice();
            clearNfcData();
        } else if (nfcOperateCode == 0x0E) {
            sendCmdToDevice();
            clearNfcData();
        } else if (nfcOperateCode == 0x0D) {
            // With sub-code 0xFF and raw bytes, the bytes go out unchanged; otherwise the
            // command-list path is used.
            if (nfcOperateCodeStatus == 0xFF && (data[0] != null && (data[0] instanceof ByteString))) {
                sendByteStringCmdToDevice((ByteString) data[0]);
            } else {
                sendCmdToDevice();
                clearNfcData();
            }
        } else if (nfcOperateCode == 0x02 || nfcOperateCode == 0x03) {
            sendCmdToDevice();
            clearNfcData();
        } else if (nfcOperateCode == 0x0C) {
            sendCmdToDevice();
            clearNfcData();
        } else {
            handleEventCompleted(eventId);
        }
    }


    /**
     * Handles each watch reply: errors and mismatched sub-codes post OperationFailedEvent, a 0xFF
     * close reply ends the event, and other replies go through dataAnalysis before the
     * per-operation branch reads the results. Any exception, including index or parse errors while
     * decoding, completes the event.
     */
    @Override
    protected void parsePbCmdData(int eventId, PbApi.hl_cmds cmd) {
        super.parsePbCmdData(eventId, cmd);
        try {
            LogUtil.d("wl", "--nfc-指令-" + cmd.toString());
            // A nonzero watch error code stops the operation; the timeout message is cancelled so
            // mHandler does not report it a second time.
            int errCode = cmd.getRErrorCode().getErr();
            if (errCode != 0) {
                ToastUtil.showShortToast(HyApplication.getContext().getString(R.string.operation_failed));
                mHandler.removeMessages(0x001);
                //回调，操作失败
                EventBus.getDefault().post(new OperationFailedEvent(0x001));
                return;
            }
            int nfcSubOperateCode = cmd.getSetNfcOperate().getMNfcSubOperateCode();
            int nfcOperateCode = cmd.getSetNfcOperate().getMNfcOperateCode();
            ByteString strInfo = cmd.getSetNfcOperate().getMNfcData();
            // All parsing below works on character offsets in this hex string, two characters per
            // byte.
            String returnResultJson = NumUtil.bytesToHex(strInfo.toByteArray());
            // A reply of another operation is the late answer of a command sent before this one
            // (its screen left before the watch answered): this command's own answer is still to come.
            if (nfcOperateCode != this.nfcOperateCode) return;
            // Sub-code 0xFF answers the close command from sendEndCmdToDevice and ends the event;
            // for 0x0D the first payload byte is the enabled-card index sent by the watch.
            if (nfcSubOperateCode == 0xFF) {
                clearNfcData();
                handleEventCompleted(eventId);
                if (strInfo != null && nfcOperateCode == 0x0D) {
                    //设备返回已启用卡片下标
                    byte[] ints = strInfo.toByteArray();
                    byte aByte = ints[0];
                    LogUtil.d("wl", "指令返回设置已启用卡片下标：" + aByte);
                    EventBus.getDefault().post(new NfcOperatingEvent(0, aByte));
                }
                return;
            }
            // A sub-code other than the one last sent means the watch answered out of step, so the
            // operation is reported failed.
            if (nfcOperateCode != this.nfcOperateCode || nfcOperateCodeStatus != nfcSubOperateCode) {
                mHandler.removeMessages(0x001);
                //回调，操作失败
                EventBus.getDefault().post(new OperationFailedEvent(0x001));
                return;
            }

            // First reply of an operation: seeds the server reply from the command list's session,
            // step, action and serial number, with succeed false and an empty result list; later
            // batch replies reuse it.
            if (operationNextCommandJson == null && mOperationCommand != null) {
                operationNextCommandJson = new OperationNextCommandJson();
                operationNextCommandJson.setCurrStep(mOperationCommand.getNext_step());
                operationNextCommandJson.setOrderNo(CardRepository.orderNo);
                operationNextCommandJson.setSession(mOperationCommand.getSession());
                operationNextCommandJson.setCurrAction(mOperationCommand.getNext_action());
                operationNextCommandJson.setBizSerialNo(mOperationCommand.getBiz_serial_no());
                operationNextCommandJson.setAppCode(mOperationCommand.getAppCode());
                commandResult = operationNextCommandJson.new CommandResult();
                commandResult.succeed = false;
                results = new ArrayList<>();
            }
            // Fills results and cmdNum; on a malformed frame it resets state and posts
            // OperationFailedEvent itself.
            dataAnalysis(returnResultJson);
            //写入指令集
            if (nfcOperateCode == 0x01 || nfcOperateCode == 0x04 || nfcOperateCode == 0x05 || nfcOperateCode == 0x06 || nfcOperateCode == 0x08) {
                mErrorTime = 0;
                //设備返回写入指令集，发起下一次请求指令集
                if (hasMore && commandResult.succeed) {
                    // The next batch goes out only when commands remain and the last checked
                    // record matched. cmdLength must be zero because getCmd adds to it, the
                    // sub-code returns to 0 so the next reply passes the sub-code check, and the
                    // one-minute timer restarts.
                    cmdLength = 0;
                    nfcOperateCodeStatus = 0;
                    sendCmdToDevice();
                    LogUtil.d("wl", "解析设备返回写入指令集结果333，发送下一批指令集", false);
                    mHandler.removeMessages(0x001);
                    mHandler.sendEmptyMessageDelayed(0x001, 1000 * 60 * 1);
                } else {
                    // Last batch or a failed check: everything gathered so far goes to the server
                    // step through NextCmdEvent, then state is reset.
                    mHandler.removeMessages(0x001);
                    if (operationNextCommandJson.getCommandResults() != null) {
                        EventBus.getDefault().post(new NextCmdEvent(operationNextCommandJson, this.nfcOperateCode));
                    }
                    clearNfcData();
                    LogUtil.d("wl", "解析设备返回写入指令集结果222，请求下一次指令集。", false);
                }
                handleEventCompleted(eventId);
            } else if (nfcOperateCode == 0x0A) {
                //设备返回卡片信息，回调给卡接口
                if (cmdNum == operationNextCommandJson.getCommandResults().results.size()) {
                    // Decoded only when every command produced a record, so no checker mismatch
                    // cut the list short; the last record carries the card data.
                    String result = operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).result;
                    TrafficCard card = new TrafficCard();
                    TrafficCard.Card cardMsg = card.new Card();
                    if (operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).command.equals("00B0950000")
                            || operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).command.equals("00B08A0000")) {
                        // Here the checker string is read as comma-separated character offsets
                        // into the result: checker "4,24" takes characters 4 to 23 as the card
                        // number, and a four-part checker adds the validity period from the last
                        // pair.
                        String checker = operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).checker;
                        String[] split = checker.split(",");
                        if (split.length >= 2) {
                            cardMsg.cardNo = result.substring(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                        }
                        if (split.length == 4) {
                            cardMsg.validPeriod = result.substring(Integer.parseInt(split[2]), Integer.parseInt(split[3]));
                        }

                        // The close reply that follows completes the event.
                        sendEndCmdToDevice();
                        EventBus.getDefault().post(new CardInfoEvent(cardMsg));
                    }
                    else if (operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).command.equals("805C000204")) {
                        // Balance is the hex before the last 9000, e.g. 000003E89000 gives 0x3E8 =
                        // 1000; without 9000 the balance is not set. This branch completes the
                        // event directly without closing the channel.
                        if (result.contains("9000")) {
                            cardMsg.balance = Integer.parseInt(result.substring(0, result.lastIndexOf("9000")), 16);
                        }
                        LogUtil.d("wl", "指令返回余额数据：" + cardMsg.balance, false);
                        handleEventCompleted(eventId);
                        EventBus.getDefault().post(new CardInfoEvent(cardMsg));
                    }
                    else if(operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).command.contains("80F24000")) {
                        //9F70 之后的值为 01 表示卡片是启用状态；4F 之后为 Aid 长度和 Aid 值
                        String enabled = result.substring(result.indexOf("9F70") + 8, result.indexOf("9F70") + 10);
                        // The AID length is the byte after the first 4F, and the AID is that many
                        // bytes of hex after it: 4F05 followed by ten hex characters gives a
                        // 5-byte AID. Both lookups use the first occurrence of each tag.
                        int aidL = Integer.parseInt(result.substring(result.indexOf("4F") + 2, result.indexOf("4F") + 4),16);
                        cardMsg.aid = result.substring(result.indexOf("4F") + 4, result.indexOf("4F") + 4 +aidL*2);
                        LogUtil.d("wl", "指令返回卡片是否启用：" + enabled + ", aid: " + cardMsg.aid, false);
                        if ("01".equals(enabled)) {
                            cardMsg.isEnable = true;
                        } else {
                            cardMsg.isEnable = false;
                        }

                        sendEndCmdToDevice();
                        EventBus.getDefault().post(new CardInfoEvent(cardMsg, "80F24000"));
                    }
                    // Cleared so the next reply starts a fresh result set.
                    operationNextCommandJson = null;
                }
            } else if (nfcOperateCode == 0x0E) {
                //设备返回CPLC数据，回调给卡接口
                String result = operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).result;
                //末尾的9000表示成功，需要去掉
                CardRepository.cplc = result.substring(6, result.lastIndexOf("9000"));
                // The stored CPLC also drops the first six hex characters (three bytes);
                // NfcInitEvent is posted after the close command is sent.
                LogUtil.d("wl", "指令返回CPLC数据：" + CardRepository.cplc, false);
                sendEndCmdToDevice();
                EventBus.getDefault().post(new NfcInitEvent());
            } else if (nfcOperateCode == 0x0C) {
             //设备返回交易明细，回调给交易明细接口
            List<TransactionDetails> transactionDetailsList = new ArrayList<>();
            // Which records hold transactions depends on the record count: with 13, records 3 to
            // 12; with 11, 1 to 10; with 23, 2 to 22 except 12; otherwise 2 onward except 32.
            // Records that getTransactionDetails rejects are left out.
            if (cmdNum == 13) {
                for (int i = 3; i < cmdNum; i++) {
                    String result = operationNextCommandJson.getCommandResults().results.get(i).result;
                    LogUtil.d("wl", "指令返回设备交易明细数据：" + result, false);
                    TransactionDetails transactionDetails = getTransactionDetails(result);
                    if (transactionDetails != null) {
                        transactionDetailsList.add(transactionDetails);
                    }
                }
            } else if (cmdNum == 11) {
                for (int i = 1; i < cmdNum; i++) {
                    String result = operationNextCommandJson.getCommandResults().results.get(i).result;
                    LogUtil.d("wl", "指令返回设备交易明细数据：" + result, false);
                    TransactionDetails transactionDetails = getTransactionDetails(result);
                    if (transactionDetails != null) {
                        transactionDetailsList.add(transactionDetails);
                    }
                }
            } else if (cmdNum == 23) {
                for (int i = 1; i < cmdNum; i++) {
                    if (i == 1 || i == 12) {
                        continue;
                    }
                    String result = operationNextCommandJson.getCommandResults().results.get(i).result;
                    LogUtil.d("wl", "指令返回设备交易明细数据：" + result, false);
                    TransactionDetails transactionDetails = getTransactionDetails(result);
                    if (transactionDetails != null) {
                        transactionDetailsList.add(transactionDetails);
                    }
                }
            } else {
                for (int i = 1; i < cmdNum; i++) {
                    if (i == 1 || i == 32) {
                        continue;
                    }
                    String result = operationNextCommandJson.getCommandResults().results.get(i).result;
                    LogUtil.d("wl", "指令返回设备交易明细数据：" + result, false);
                    TransactionDetails transactionDetails = getTransactionDetails(result);
                    if (transactionDetails != null) {
                        transactionDetailsList.add(transactionDetails);
                    }
                }
            }
            // The list is posted after the close command even when it is empty.
            sendEndCmdToDevice();
            EventBus.getDefault().post(new TransactionDetailsEvent(transactionDetailsList));
        } else if (nfcOperateCode == 0x02) {
            //启用卡片成功
            LogUtil.d("wl", "指令返回设备启用成功", false);
            sendEndCmdToDevice();
            EventBus.getDefault().post(new CardActivationEvent(true));
        } else if (nfcOperateCode == 0x03) {
            // card disabled: the channel is closed, and the answer to the close ends the command
            sendEndCmdToDevice();
        } else if (nfcOperateCode == 0x0D) {
            //返回公交城市列表
            LogUtil.d("wl", "指令返回设置已开开通城市列表", false);
            // The city-list reply ends the event without closing the channel.
            handleEventCompleted(eventId);
        }
        } catch (Exception e) {
            e.printStackTrace();
            this.handleEventCompleted(eventId);
        }
    }



    /**
     * ack 收到
     */
    @Override
    public void receiverBleAck(byte[] ack) {
        super.receiverBleAck(ack);
    }

    /**
     * ACK接收超时，无应答
     */
    @Override
    protected void handleAckReceiverTimeout(int eventId) {
        //ack 超时不处理
        LogUtil.d("wl", "指令---AKC超时无响应：" + nfcOperateCode);
        super.handleAckReceiverTimeout(eventId);
    }


    @Override
    protected String getEventName() {
        return TAG;
    }

    /**
     * 返回协议指定 Bluetooth Low Energy 格式数据
     * 获取指令
     */
    private byte[] getCmd() {
        // Builds the next batch from endIndex onward as a 2-byte little-endian count followed by
        // frames of AB, 2-byte frame number, 2-byte data length, command bytes and CD. Updates
        // startIndex, endIndex, cmdNum and hasMore, which the reply handling relies on; cmdLength
        // must be zero on entry.
        List<OperationCommand.Command> commands = mOperationCommand.getCommands();
        if (commands != null) {
            LogUtil.d("wl", "指令数量：" + commands.size(), false);
            mCommands = new ArrayList<>();
            // Each frame costs its data length plus 6 bytes, and the batch 2 more for the count;
            // three 10-byte commands give 2 + 3 × 16 = 50 bytes, one batch with hasMore false.
            if (commands.size() > 1) {
                //指令数量占两个字节
                cmdLength += 2;
                startIndex = endIndex;
                for (int i = startIndex; i < commands.size(); i++) {
                    mCommands.add(commands.get(i));
                    cmdDataSize = NumUtil.hexToBytes(commands.get(i).command).length + 6;
                    cmdLength = cmdLength + cmdDataSize;
                    // Operation 0x06 sends exactly one command per batch.
                    if (nfcOperateCode == 0x06) {
                        cmdNum = 1;
                        endIndex = i + 1;
                        if (i < commands.size() - 1) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        break;
                    }
                    // Keep adding while under the cap; when the last command fits, the batch runs
                    // to the end of the list.
                    if (cmdLength < maxMtuSize) {
                        if (i < commands.size() - 1) {
                            continue;
                        } else {
                            hasMore = false;
                            cmdNum = commands.size() - endIndex;
                            endIndex = commands.size();
                        }
                    } else {
                        // Over the cap: the overflowing command's size is taken back out of the
                        // total. cmdNum is counted from startIndex, which endIndex still equals
                        // here.
                        cmdLength = cmdLength - cmdDataSize;
                        cmdNum = i - endIndex;
                        if (cmdDataSize == cmdLength) {
                            endIndex = i + 1;
                        } else {
                            endIndex = i;
                        }
                        if (i < commands.size()) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        break;
                    }
                }
                // The count fills bytes 0 and 1; startCursor then moves to 1 so each frame's AB
                // lands at startCursor + 1, right after the previous CD.
                int startCursor = 0;
                //字节数组长度
                cmds = new byte[cmdLength];
                //指令数量
                cmds[startCursor] = (byte) (cmdNum & 0xFF);
                cmds[startCursor + 1] = (byte) (cmdNum >> 8 & 0xFF);
                startCursor = startCursor + 1;
                for (int i = startIndex; i < endIndex; i++) {
                    byte[] b = NumUtil.hexToBytes(commands.get(i).command);
                    // Each command's index string must parse as an integer.
                    cmdSn = Integer.parseInt(commands.get(i).index);
                    //指令起始AB
                    cmds[startCursor + 1] = cmdStart;
                    //帧号 两个字节
                    cmds[startCursor + 2] = (byte) (cmdSn & 0xFF);
                    cmds[startCursor + 3] = (byte) (cmdSn >> 8 & 0xFF);
                    //数据长度 两个字节
                    cmds[startCursor + 4] = (byte) (b.length & 0xFF);
                    cmds[startCursor + 5] = (byte) (b.length >> 8 & 0xFF);
                    //指令
                    System.arraycopy(b, 0, cmds, startCursor + 6, b.length);
                    //指令结束CD
                    cmds[b.length + startCursor + 6] = cmdEnd;
                    // Advance past this frame's data and its 6 framing bytes.
                    startCursor = startCursor + b.length + 6;
                }
            } else if (commands.size() == 1) {
                // Same layout with fixed offsets: 2 count bytes, AB, frame number, length, data,
                // CD, so the array is data length + 8.
                mCommands.add(commands.get(0));
                byte[] b = NumUtil.hexToBytes(commands.get(0).command);
                cmdDataSize = b.length;
                cmdLength = cmdDataSize + 8;
                cmdNum = 1;
                cmdSn = Integer.parseInt(commands.get(0).index);
                //字节数组长度
                cmds = new byte[cmdLength];
                int startCursor = 0;
                //指令数量
                cmds[startCursor] = (byte) (cmdNum & 0xFF);
                cmds[startCursor + 1] = (byte) (cmdNum >> 8 & 0xFF);
                //指令起始AB
                cmds[startCursor + 2] = cmdStart;
                //帧号(分包编号) 两个字节
                cmds[startCursor + 3] = (byte) (cmdSn & 0xFF);
                cmds[startCursor + 4] = (byte) (cmdSn >> 8 & 0xFF);
                //数据长度 两个字节
                cmds[startCursor + 5] = (byte) (b.length & 0xFF);
                cmds[startCursor + 6] = (byte) (b.length >> 8 & 0xFF);
                //指令
                System.arraycopy(b, 0, cmds, startCursor + 7, b.length);
                //指令结束CD
                cmds[cmdLength - 1] = cmdEnd;
            }
        }
        LogUtil.d("wl", "指令集分包：" + NumUtil.bytesToHex(cmds) + ", 指令长度：" + cmdLength + ", cmd字节长度" + cmds.length
                + ", 开始：" + startIndex + ", 截止：" + endIndex, false);
        return cmds;
    }


    /**
     * @param ciphertextMsg 下发给设备的数据
     */
    private void sendByteStringCmdToDevice(ByteString ciphertextMsg) {
        // Sends the given bytes unchanged as NFC data with the current operation code and
        // sub-code; no framing or city code is added.
        PbApi.set_nfc_operate_t set_nfc_operate_t = PbApi.set_nfc_operate_t.newBuilder().setMNfcData(ciphertextMsg)
                .setMNfcErrCode(0)
                .setMNfcOperateCode(nfcOperateCode)
                .setMNfcSubOperateCode(nfcOperateCodeStatus)
                .build();
        byte[] bytes = this.getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_NFC_OPERATE_CODE)
                .setSetNfcOperate(set_nfc_operate_t)
                .build().toByteArray();
        this.writeBleCmd(bytes, CMD_TIME_OUT);
        LogUtil.d("wl", "指令关闭通道--同步门禁卡备注名", false);
    }

    /**
     * 发送指令给设备
     */
    private void sendCmdToDevice() {
        ByteString byteString;
        // With no command list the payload is empty, so the watch gets only the codes and the
        // city.
        if (mOperationCommand != null) {
            byteString = ByteString.copyFrom(getCmd());
        } else {
            byteString = ByteString.copyFrom(new byte[]{});
        }
        PbApi.set_nfc_operate_t set_nfc_operate_t = PbApi.set_nfc_operate_t.newBuilder().setMNfcData(byteString)
                .setMNfcErrCode(0)
                .setMNfcOperateCode(nfcOperateCode)
                .setMNfcSubOperateCode(nfcOperateCodeStatus)
                .setMNfcCity(cityCode)
                .build();
        byte[] bytes = this.getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_NFC_OPERATE_CODE)
                .setSetNfcOperate(set_nfc_operate_t)
                .build().toByteArray();
        this.writeBleCmd(bytes, CMD_TIME_OUT);
    }

    /**
     * 发送关闭通道指令给设备
     */
    private void sendEndCmdToDevice() {
        // Sub-code 0xFF marks the close-channel command; the field keeps 0xFF after the send.
        nfcOperateCodeStatus = 0xFF;
        ByteString byteString;
        byteString = ByteString.copyFrom(new byte[]{});
        PbApi.set_nfc_operate_t set_nfc_operate_t = PbApi.set_nfc_operate_t.newBuilder().setMNfcData(byteString)
                .setMNfcErrCode(0)
                .setMNfcOperateCode(nfcOperateCode)
                .setMNfcSubOperateCode(nfcOperateCodeStatus)
                .build();
        byte[] bytes = this.getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_NFC_OPERATE_CODE)
                .setSetNfcOperate(set_nfc_operate_t)
                .build().toByteArray();
        // Sent without CMD_TIME_OUT, so the base class's default timeout applies.
        this.writeBleCmd(bytes);
        LogUtil.d("wl", "指令关闭通道", false);
    }

    /**
     * CMD 超时
     */
    @Override
    protected void handleEventTimeout(int eventId) {
        super.handleEventTimeout(eventId);
    }

    /**
     * Errors reset batch state, cancel the one-minute timer and report failure code 0x001.
     */
    @Override
    protected void handleEventError(int eventId, Throwable throwable) {
        super.handleEventError(eventId, throwable);
        clearNfcData();
        mHandler.removeMessages(0x001);
        //回调
        EventBus.getDefault().post(new OperationFailedEvent(0x001));
        LogUtil.d("wl", "指令异常清理nfc数据", false);
    }

    @Override
    public void handleBleDisconnected() {
        super.handleBleDisconnected();
        clearNfcData();
        mHandler.removeMessages(0x001);
        // A dropped BLE link reports code 0x000 instead of 0x001.
        EventBus.getDefault().post(new OperationFailedEvent(0x000));
        LogUtil.d("wl", "指令--断连异常清理nfc数据", false);
    }

    /**
     * Resets the batch cursors, the packed payload and the pending reply, and cancels the timeout;
     * mOperationCommand, mCommands, the operation codes and cityCode are kept.
     */
    private void clearNfcData() {
        hasMore = false;
        cmds = null;
        cmdNum = 0;
        cmdSn = 0;
        cmdLength = 0;
        cmdDataSize = 0;
        startIndex = 0;
        endIndex = 0;
        operationNextCommandJson = null;
        mHandler.removeMessages(0x001);
    }

    /**
     * Parses the reply hex: four characters of little-endian count, then per record AB, frame
     * number and byte length (both little-endian), data and CD. 0100AB010002009000CD gives one
     * record with frame 1, length 2 bytes (4 characters) and data 9000. Each record is checked
     * against its command's checker regex.
     */
    private void dataAnalysis(String returnResultJson) {
        // Empty reply: batch operations are reported to the server step as failed and state is
        // reset; every case completes the event after 500 ms.
        if (returnResultJson == null || returnResultJson.length() <= 0) {
            if (nfcOperateCode == 0x01 || nfcOperateCode == 0x04 || nfcOperateCode == 0x05 || nfcOperateCode == 0x06 || nfcOperateCode == 0x08) {
                mHandler.removeMessages(0x001);
                if (operationNextCommandJson.getCommandResults() != null) {
                    operationNextCommandJson.getCommandResults().succeed = false;
                    EventBus.getDefault().post(new NextCmdEvent(operationNextCommandJson, this.nfcOperateCode));
                }
                clearNfcData();
                //回调
                RxHelper.timer(500, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        handleEventCompleted(cmdId);
                    }
                });
                LogUtil.d("wl", "指令--开卡，充值，迁入，迁出，删卡等业务流程无数据返回，操作失败", false);
            } else {
                RxHelper.timer(500, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        handleEventCompleted(cmdId);
                    }
                });
            }
            return;
        }
        // The low byte comes first, so 0300 reads as 0003, which is 3.
        cmdNum = Integer.parseInt(returnResultJson.substring(2, 4) + returnResultJson.substring(0, 2), 16);
        LogUtil.d("wl", "设置NFC指令集开始：" + returnResultJson + ", 指令数量：" + cmdNum, false);
        // lastLength is the offset where the next record begins; the first record starts at 4,
        // after the count, so its fields use fixed offsets.
        int lastLength = 0;
        for (int i = 0; i < cmdNum; i++) {
            boolean isStart = false;
            int cmdSn = 0;
            int cmdLength = 0;
            String cmd = "";
            boolean isEnd = false;
            OperationNextCommandJson.CommandResult.Result result = commandResult.new Result();
            if (i == 0) {
                //数据返回起始AB
                isStart = returnResultJson.substring(4, 6).startsWith("AB");
                //帧号(分包编号) 两个字节
                cmdSn = Integer.parseInt(returnResultJson.substring(8, 10) + returnResultJson.substring(6, 8), 16);
                //数据长度 两个字节
                cmdLength = Integer.parseInt(returnResultJson.substring(12, 14) + returnResultJson.substring(10, 12), 16) * 2;
                //指令
                cmd = returnResultJson.substring(14, 14 + cmdLength);
                //指令结束CD
                isEnd = returnResultJson.substring(14 + cmdLength, 16 + cmdLength).startsWith("CD");
                // A record takes 12 framing characters plus its data, so the next one starts at 4
                // + 12 + data length.
                lastLength = 16 + cmdLength;
            } else {
                //数据返回起始AB
                isStart = returnResultJson.substring(lastLength, lastLength + 2).startsWith("AB");
                //帧号(分包编号) 两个字节
                cmdSn = Integer.parseInt(returnResultJson.substring(lastLength + 4, lastLength + 6) + returnResultJson.substring(lastLength + 2, lastLength + 4), 16);
                //数据长度 两个字节
                cmdLength = Integer.parseInt(returnResultJson.substring(lastLength + 8, lastLength + 10) + returnResultJson.substring(lastLength + 6, lastLength + 8), 16) * 2;
                //指令
                cmd = returnResultJson.substring(lastLength + 10, lastLength + 10 + cmdLength);
                //指令结束CD
                isEnd = returnResultJson.substring(lastLength + 10 + cmdLength, lastLength + 12 + cmdLength).startsWith("CD");
                lastLength = lastLength + 12 + cmdLength;
            }
            LogUtil.d("wl", "指令解析， isStart：" + isStart + ", cmdSn" + cmdSn + ", cmdLength:"
                    + cmdLength + ", cmd:" + cmd + ", isEnd" + isEnd + ", lastLength:" + lastLength, false);
            Pattern p = null;
            // An empty checker accepts any data; otherwise the whole data string must match the
            // regex.
            if (TextUtils.isEmpty(mCommands.get(i).checker)) {
                commandResult.succeed = true;
            } else {
                p = Pattern.compile(mCommands.get(i).checker);
            }
            LogUtil.d("wl", "设备返回指令结果，序号：" + cmdSn + ", 命令:" + cmd, false);
            // A record missing AB or CD, or with empty data, aborts the parse: nothing is attached
            // to the reply and failure is posted.
            if (!TextUtils.isEmpty(cmd) && isStart && isEnd) {
                result.checker = mCommands.get(i).checker;
                result.command = mCommands.get(i).command;
                result.index = cmdSn;
                result.result = cmd;
                // Stored before its check, so a mismatching record is kept and parsing stops after
                // it with succeed false.
                results.add(result);
                if (p != null && (!p.matcher(cmd).matches())) {
                    commandResult.succeed = false;
                    break;
                } else {
                    commandResult.succeed = true;
                }
            } else {
                clearNfcData();
                mHandler.removeMessages(0x001);
                //回调
                EventBus.getDefault().post(new OperationFailedEvent(0x001));
                return;
            }
        }
        // Reached when every frame parsed, including when a checker mismatch stopped the loop
        // early.
        commandResult.results = results;
        operationNextCommandJson.setCommandResults(commandResult);
        LogUtil.d("wl", "解析设备返回写入指令集结果111：" + operationNextCommandJson.toString(), false);
    }

    /**
     * 指令超时补偿：关闭通道并回调已有的指令结果
     */
    private Handler mHandler = new Handler() {
        // Timeout path for message 0x001: closes the channel and passes whatever results were
        // gathered to the server step; any exception, such as no reply object yet, becomes an
        // event error.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x001) {
                try {
                    sendEndCmdToDevice();
                    if (operationNextCommandJson.getCommandResults() != null) {
                        EventBus.getDefault().post(new NextCmdEvent(operationNextCommandJson, nfcOperateCode));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleEventError(cmdId, e);
                }
                LogUtil.d("wl", "指令---触发超时补偿机制", false);
            }
        }
    };


    @Override
    public void onDestroy(LifecycleOwner owner) {
        LogUtil.d("wl", "指令---退出界面--onDestroy");
        // Leaving the screen cancels the timeout and the base timers and removes the event,
        // without posting any failure.
        mHandler.removeMessages(0x001);
        stopCmdTimer();
        stopReadTimer();
        stopAckReceiverTimer();
        removeEvent(cmdId);
    }


    /**
     * Decodes one record as hex: 2-byte counter, 3-byte amount, 4-byte remaining amount, 1-byte
     * transport type, 6-byte code and a 14-digit yyyyMMddHHmmss time. Returns null when 9000 is
     * missing or the record holds the long run of zeros.
     */
    private TransactionDetails getTransactionDetails(String result) {
        TransactionDetails transactionDetails = null;
        if (!TextUtils.isEmpty(result) && result.contains("9000") && !result.contains("0000000000000000000000000000000000000000000000")) {
            // The counter 0005 gives 5, and an amount of 0003E8 gives 1000.
            int atc = Integer.parseInt(result.substring(0, 4), 16);
            int cost = Integer.parseInt(result.substring(4, 10), 16);
            int remainAmount = Integer.parseInt(result.substring(10, 18), 16);
            String transport = result.substring(18, 20);
            String code = result.substring(20, 32);
            String transactionTime = result.substring(32, 46);
            transactionDetails = new TransactionDetails(String.valueOf(atc), cost, remainAmount, transport, code, DateUtils.time2Date(transactionTime, "yyyyMMddHHmmss").getTime());
            LogUtil.d("wl", "指令获取交易明细:" + transactionDetails.toString(), false);
        }
        return transactionDetails;
    }
}
