/*
 * Runs NFC operations on a watch over BLE. It opens and closes a channel, sends card and remark
 * updates, and streams hex command lists from an OperationCommand to the device in framed,
 * CRC-checked batches. doEvent reads the operation code and its arguments from data. It then
 * either writes one short control command or, after a delay, calls sendCmdToDevice: getCmd builds
 * a batch, sendDataHeaderCmd announces its length and CRC, and sendDataCmd writes it in packets.
 * parseBleData reassembles the device's hex replies, checks them, and parses the results with
 * dataAnalysis. By operation code it then sends the next batch or posts an EventBus event. Batch
 * window, counters, buffer and result container are shared fields reset by clearNfcData, and
 * Handler timeouts end an operation whose reply never completes.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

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
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.event.StartCheckEvent;
import com.caldatro.haylou.ui.device.card.event.TransactionDetailsEvent;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import constants.YoucyWatchBleUUIDs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 设置NFC指令集
 */
public class SetNfcCmdEvent extends YoucyCmdEvent {

    private static final String TAG = "SetNfcCmdEvent";
    /**
     * Largest BLE write built here, in bytes, including the two-byte 0x84 prefix; batch sizing in
     * getCmd and packet splitting in sendDataCmd both leave 242 bytes for payload.
     */
    private static final int maxMtuSize = 244;
    /**
     * Operation code taken from data[1]; it picks the branch in doEvent and, for device replies,
     * which result handler parseBleData runs.
     */
    private int nfcOperateCode;
    /**
     * Only set when data has exactly four elements; notifyCardUpdate sends it to the device.
     */
    private long cityCode;

    /**
     * Expects data[1] to be an Integer operation code, an optional data[2] an Integer sub-code and
     * data[3] a Long city code. data[0] carries the OperationCommand or, for code 101, the remark
     * bytes. Branches are tested in order, so a sub-code of 1 opens the channel and 255 closes it
     * whatever the operation code is. Any code not listed falls through to the batched command
     * path.
     */
    @Override
    public void doEvent(int type) {
        super.doEvent(type);
        // While this is false, parseBleData ignores replies and only completes the event;
        // clearNfcData sets it back to false.
        isWork = true;
        nfcOperateCode = (int) data[1];
        // With fewer than three elements subCode keeps its previous value, which is 0 after
        // clearNfcData.
        if (data.length >= 3) {
            subCode = (int) data[2];
        }
        if (data.length == 4) {
            cityCode = (long) data[3];
        }
        // A byte[] in data[0] is skipped here, leaving mOperationCommand as it was; code 101 reads
        // it as remarks below.
        if (data[0] != null && (data[0] instanceof OperationCommand)) {
            mOperationCommand = (OperationCommand) data[0];
        }
        if (nfcOperateCode == 8650753 ||
                subCode == 1) {
            //打开通道指令
            openNfc();
        } else if (nfcOperateCode == 8650752 ||
                subCode == 255) {
            //关闭通道指令
            closeNfc();
        } else if (nfcOperateCode == 13) {
            //公交卡更新通知
            notifyCardUpdate();
        } else if (nfcOperateCode == 102){
            //复制门禁卡
            copyDoorCard();
        } else if (nfcOperateCode == 101){
            //复制门禁卡备注
            if (data[0] != null && (data[0] instanceof byte[])) {
                remarks = (byte[]) data[0];
                notifyCardRemarkUpdate();
            }
        } else {
            // The one-second delay comes before the header and data writes; sendCmdToDevice adds
            // its own 50 ms and 100 ms offsets on top.
            RxHelper.timer(1000, new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    sendCmdToDevice();
                }
            });
        }
    }

    @Override
    protected String getEventName() {
        return SetNfcCmdEvent.class.getSimpleName();
    }

    /**
     * Replies are turned into hex text and routed by substring tests in this order, so a packet
     * containing "8402" anywhere takes the first branch even if it also holds another marker.
     * "8401" and "8406" headers set the expected length and CRC. "8402" and "8407" packets are
     * appended to sb until that length is reached. Any exception clears the state, closes the
     * channel and completes the event.
     */
    @Override
    public void parseBleData(int type, byte[] data) {
        super.parseBleData(type, data);
        if (!isWork) {
            handleEventCompleted(type);
            return;
        }
        try {
            LogUtil.d(TAG, "指令parseBleData: " + NumUtil.bytesToHex(data));
            String receiveData = NumUtil.bytesToHex(data);
            if (receiveData.contains("8402")) {
                // The result container is built once per operation, on the first reply packet. It
                // uses the step, session, action, serial and app code of mOperationCommand plus
                // the shared order number, starts as not succeeded, and keeps collecting results
                // across batches until clearNfcData drops it.
                if (operationNextCommandJson == null) {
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
                    operationNextCommandJson.setCommandResults(commandResult);
                }

                // Drops the two-byte packet prefix, four hex characters, so only payload is
                // buffered.
                String hex = receiveData.substring(4);
                if (sb == null) {
                    sb = new StringBuffer();
                }
                sb.append(hex);
                LogUtil.d("wl", "指令组包后的结果：" + sb.toString().length());
                // resultLength counts hex characters, so the batch is complete only when the
                // buffer holds exactly twice the byte length announced by the header.
                if (sb.toString().length() == resultLength) {
                    mHandler.removeMessages(WHAT_SEND_COMPLETE);
                    String dataStr = sb.toString();
                    // Both sides are a little-endian CRC32 value doubled the same way, so they
                    // compare like for like. On mismatch, any results gathered so far are still
                    // posted as NextCmdEvent before the channel closes.
                    if (crcNum != NumUtil.bytes2IntLittle(get4byteCRC(NumUtil.hexToBytes(dataStr))) * 2) {
                        LogUtil.d("wl", "指令从设备获取的数据" + "CRC校验失败");
                        mHandler.removeMessages(WHAT_SEND_COMPLETE);
                        if (operationNextCommandJson.getCommandResults() != null) {
                            EventBus.getDefault().post(new NextCmdEvent(operationNextCommandJson, nfcOperateCode));
                        }
                        clearNfcData();
                        closeNfc();
                        handleEventCompleted(type);
                        return;
                    }
                    //清除缓存
                    sb.setLength(0);
                    if (!TextUtils.isEmpty(dataStr)) {
                        //解析设备返回数据
                        dataAnalysis(dataStr);
                        // Codes 1, 4, 5, 6 and 8 run a command list that may span several batches,
                        // with each batch's results appended to the same container.
                        if (nfcOperateCode == 1 ||
                                nfcOperateCode == 4 ||
                                nfcOperateCode == 5 ||
                                nfcOperateCode == 6 ||
                                nfcOperateCode == 8) {
                            // Another batch goes out only if getCmd left commands after endIndex
                            // and dataAnalysis left succeed true. cmdLength is zeroed because
                            // getCmd adds onto it, and the 60-second send timeout is rearmed for
                            // the new batch.
                            if (hasMore && commandResult.succeed) {
                                //获取下一批指令集
                                cmdLength = 0;
                                sendCmdToDevice();
                                LogUtil.d("wl", "解析设备返回写入指令集结果333，发送下一批指令集");
                                mHandler.removeMessages(WHAT_SEND_COMPLETE);
                                mHandler.sendEmptyMessageDelayed(WHAT_SEND_COMPLETE, 60 * 1000);
                            } else {
                                //请求下一次指令集
                                mHandler.removeMessages(WHAT_SEND_COMPLETE);
                                // Otherwise the run is over, passed or failed, and the collected
                                // results go to the NextCmdEvent listener together with the
                                // operation code.
                                if (operationNextCommandJson.getCommandResults() != null) {
                                    EventBus.getDefault().post(new NextCmdEvent(operationNextCommandJson, nfcOperateCode));
                                }
                                clearNfcData();
                                handleEventCompleted(type);
                                LogUtil.d("wl", "解析设备返回写入指令集结果222，请求下一次指令集。");
                            }
                        } else if (nfcOperateCode == 3 || nfcOperateCode == 2) {
                            // Codes 2 and 3 close the channel and post CardActivationEvent(true)
                            // after dataAnalysis.
                            clearNfcData();
                            closeNfc();
                            EventBus.getDefault().post(new CardActivationEvent(true));
                        } else if (nfcOperateCode == 14) {
                            // Reads entry cmdNum - 1 of the collected results, where cmdNum is the
                            // count the device reported. The stored CPLC text runs from character
                            // 6 to the last "9000", e.g. "0102031122339000" gives "112233".
                            String resultData = operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).result;
                            if (!TextUtils.isEmpty(resultData) && resultData.contains("9000")) {
                                CardRepository.cplc = resultData.substring(6, resultData.lastIndexOf("9000"));
                                LogUtil.d("wl", "指令返回CPLC数据：" + CardRepository.cplc);
                            }
                            clearNfcData();
                            closeNfc();
                            EventBus.getDefault().post(new NfcInitEvent());
                        } else if (nfcOperateCode == 10) {
                            // The card query goes on only when the collected results hold exactly
                            // this reply's entries, i.e. it arrived in one batch; otherwise the
                            // method returns with state untouched.
                            if (operationNextCommandJson.getCommandResults() == null ||
                                    cmdNum != operationNextCommandJson.getCommandResults().results.size()) {
                                return;
                            }
                            String resultData = operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).result;
                            TrafficCard trafficCard = new TrafficCard();
                            TrafficCard.Card card = trafficCard.new Card();
                            // The command text of the last result decides which fields are read
                            // from its reply.
                            if (operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).command.equals("00B0950000")
                            || operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).command.equals("00B08A0000")) {
                                if (resultData.contains("9000")) {
                                    String checker = operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).checker;
                                    // For these commands the checker holds comma-separated
                                    // character offsets. The first two bound the card number and,
                                    // when there are four, the last two bound the valid period;
                                    // e.g. "0,20" takes characters 0 to 19 as cardNo.
                                    String[] split = checker.split(",");
                                    if (split.length >= 2) {
                                        card.cardNo = resultData.substring(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                    }
                                    if (split.length == 4) {
                                        card.validPeriod = resultData.substring(Integer.parseInt(split[2]), Integer.parseInt(split[3]));
                                    }
                                }
                                //重置缓存
                                clearNfcData();
                                closeNfc();
                                EventBus.getDefault().post(new CardInfoEvent(card));
                            } else if (operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).command.equals("805C000204")) {
                                if (resultData.contains("9000")) {
                                    // Example: "000003E89000" leaves "000003E8", which parses to a
                                    // balance of 1000.
                                    String balance = resultData.substring(0, resultData.lastIndexOf("9000"));
                                    // The balance is the hex text before the trailing "9000" status.
                                    card.balance = Integer.parseInt(balance, 16);
                                }
                                LogUtil.d("wl", "指令返回余额数据：" + card.balance);
                                //重置缓存
                                clearNfcData();
                                closeNfc();
                                EventBus.getDefault().post(new CardInfoEvent(card));
                            } else if (operationNextCommandJson.getCommandResults().results.get(cmdNum - 1).command.contains("80F24000")) {
                                if (resultData.contains("9000")) {
                                    // b1 is the two hex characters 8 past the first "9F70", and
                                    // "01" there marks the card enabled. The AID length byte
                                    // follows the first "4F" and is doubled to a character count,
                                    // e.g. "4F08" is followed by 16 characters of AID.
                                    String b1 = resultData.substring(resultData.indexOf("9F70") + 8, resultData.indexOf("9F70") + 10);
                                    int aidLength = Integer.parseInt(resultData.substring(resultData.indexOf("4F") + 2, resultData.indexOf("4F") + 4), 16) * 2;
                                    card.aid = resultData.substring(resultData.indexOf("4F") + 4, resultData.indexOf("4F") + 4 + aidLength);
                                    LogUtil.d("wl", "指令返回卡片是否启用：" + b1 + ", aid: " + card.aid);
                                    if ("01".equals(b1)) {
                                        card.isEnable = true;
                                    } else {
                                        card.isEnable = false;
                                    }
                                }
                                //重置缓存
                                clearNfcData();
                                closeNfc();
                                EventBus.getDefault().post(new CardInfoEvent(card, "80F24000"));
                            }

                            // Resets the container and window after a card query so the next query
                            // builds a fresh container from its first reply packet.
                            operationNextCommandJson = null;
                            startIndex = 0;
                            endIndex = 0;
                        } else if (nfcOperateCode == 12) {
                            // Code 12 turns result entries into transaction records, picked by the
                            // reported count. 13 reads entries 3 to 12, 11 reads 1 to 10, and 23
                            // reads 2 to 22 without 12. Any other count reads from 2 upward,
                            // skipping 32. Entry 0 is never read, and entries rejected by
                            // getTransactionDetails are dropped.
                            List<TransactionDetails> details = new ArrayList<>();
                            if (cmdNum == 13) {
                                for (int i = 3; i < cmdNum; i++) {
                                    String resultData = operationNextCommandJson.getCommandResults().results.get(i).result;
                                    LogUtil.d("wl", "指令返回设备交易明细数据：" + resultData);
                                    TransactionDetails detail = getTransactionDetails(resultData);
                                    if (detail != null) {
                                        details.add(detail);
                                    }
                                }
                            } else if (cmdNum == 11) {
                                for (int i = 1; i < cmdNum; i++) {
                                    String resultData = operationNextCommandJson.getCommandResults().results.get(i).result;
                                    LogUtil.d("wl", "指令返回设备交易明细数据：" + resultData);
                                    TransactionDetails detail = getTransactionDetails(resultData);
                                    if (detail != null) {
                                        details.add(detail);
                                    }
                                }
                            } else if (cmdNum == 23) {
                                for (int i = 1; i < cmdNum; i++) {
                                    if (i == 1 || i == 12) {
                                        continue;
                                    }
                                    String resultData = operationNextCommandJson.getCommandResults().results.get(i).result;
                                    LogUtil.d("wl", "指令返回设备交易明细数据：" + resultData);
                                    TransactionDetails detail = getTransactionDetails(resultData);
                                    if (detail != null) {
                                        details.add(detail);
                                    }
                                }
                            } else {
                                for (int i = 1; i < cmdNum; i++) {
                                    if (i == 1 || i == 32) {
                                        continue;
                                    }
                                    String resultData = operationNextCommandJson.getCommandResults().results.get(i).result;
                                    LogUtil.d("wl", "指令返回设备交易明细数据：" + resultData);
                                    TransactionDetails detail = getTransactionDetails(resultData);
                                    if (detail != null) {
                                        details.add(detail);
                                    }
                                }
                            }
                            //重置缓存
                            clearNfcData();
                            closeNfc();
                            EventBus.getDefault().post(new TransactionDetailsEvent(details));
                        }
                    } else {
                        closeNfc();
                    }
                } else {
                    // The reassembled data is still shorter than announced, so the method waits
                    // for more packets and restarts the 60-second send timeout from this one.
                    LogUtil.d("wl", "指令从设备获取的数据长度校验失败");
                    mHandler.removeMessages(WHAT_SEND_COMPLETE);
                    mHandler.sendEmptyMessageDelayed(WHAT_SEND_COMPLETE, 60 * 1000);
                }
            } else if (receiveData.contains("840304")
                    || receiveData.contains("8404")) {
                // These replies complete the event directly and leave the NFC state as it is.
                LogUtil.d("wl", "");
                handleEventCompleted(type);
                return;
            } else if (receiveData.contains("8401")) {
                // The "8401" header holds a four-byte little-endian payload length at hex
                // characters 4 to 11 and a four-byte little-endian CRC32 at 12 to 19. The length
                // is doubled into hex characters, e.g. "10000000" is 16 bytes, a resultLength of
                // 32.
                String m = receiveData.substring(4, 12);
                resultLength = NumUtil.bytes2IntLittle(NumUtil.hexToBytes(m)) * 2;
                String c = receiveData.substring(12, 20);
                // crcNum is doubled too, matching the doubled local CRC it is compared with once
                // the data is complete.
                crcNum = NumUtil.bytes2IntLittle(NumUtil.hexToBytes(c)) * 2;
                LogUtil.d("wl", "指令头解析， 数据长度：" + resultLength + ",CRC校验值：" + crcNum);
            } else if (receiveData.contains("8406")) {
                // "840601" only posts StartCheckEvent with empty data; any other "8406" reply is a
                // header for the "8407" receive path, laid out like "8401".
                if (receiveData.contains("840601")) {
                    EventBus.getDefault().post(new StartCheckEvent(""));
                } else {
                    String m = receiveData.substring(4, 12);
                    resultLength = NumUtil.bytes2IntLittle(NumUtil.hexToBytes(m)) * 2;
                    String c = receiveData.substring(12, 20);
                    crcNum = NumUtil.bytes2IntLittle(NumUtil.hexToBytes(c)) * 2;
                    LogUtil.d("wl", "指令头解析， 数据长度：" + resultLength + ",CRC校验值：" + crcNum);
                }
            } else if (receiveData.contains("8407")) {
                // Data sent by the device goes through the same reassembly and CRC check as
                // "8402". It is passed on as raw hex in StartCheckEvent, with empty text meaning
                // failure, and uses the 10-second receive timeout instead.
                String hex = receiveData.substring(4);
                if (sb == null) {
                    sb = new StringBuffer();
                }
                sb.append(hex);
                LogUtil.d("wl", "指令组包后的结果：" + sb.toString().length());
                if (sb.toString().length() == resultLength) {
                    mHandler.removeMessages(WHAT_RECEIVE_COMPLETE);
                    String dataStr = sb.toString();
                    if (crcNum != NumUtil.bytes2IntLittle(get4byteCRC(NumUtil.hexToBytes(dataStr))) * 2) {
                        LogUtil.d("wl", "指令从设备获取的数据" + "CRC校验失败");
                        mHandler.removeMessages(WHAT_RECEIVE_COMPLETE);
                        //NFC提交数据校验错误
                        EventBus.getDefault().post(new StartCheckEvent(""));
                        clearNfcData();
                        closeNfc();
                        handleEventCompleted(type);
                        return;
                    }
                    //清除缓存
                    sb.setLength(0);
                    if (!TextUtils.isEmpty(dataStr)) {
                        //NFC数据校验成功
                        EventBus.getDefault().post(new StartCheckEvent(dataStr));
                    } else {
                        closeNfc();
                    }
                } else {
                    // Partial data: the 10-second receive timeout restarts from this packet.
                    LogUtil.d("wl", "指令从设备获取的数据长度校验失败");
                    mHandler.removeMessages(WHAT_RECEIVE_COMPLETE);
                    mHandler.sendEmptyMessageDelayed(WHAT_RECEIVE_COMPLETE, 10 * 1000);
                }
            } else if (receiveData.contains("840302")) {
                // A "840302" reply calls sendCmdToDevice, which builds its batch from the current
                // endIndex.
                sendCmdToDevice();
            }
        } catch (Exception e) {
            // Any failure while parsing, such as a substring past the end of a short reply, ends
            // the whole operation.
            e.printStackTrace();
            //异常数据
            clearNfcData();
            closeNfc();
            handleEventCompleted(type);
        }
    }

    /**
     * Failures here, including those raised from getCmd, dataAnalysis and getTransactionDetails,
     * drop the NFC state, close the channel and post OperationFailedEvent(1).
     */
    @Override
    protected void handleEventError(int type, Throwable throwable) {
        super.handleEventError(type, throwable);
        clearNfcData();
        closeNfc();
        mHandler.removeMessages(WHAT_SEND_COMPLETE);
        EventBus.getDefault().post(new OperationFailedEvent(1));
        LogUtil.d("wl", "指令异常清理nfc数据");
    }

    /**
     * A lost connection gets the same cleanup as an error but posts OperationFailedEvent(0).
     */
    @Override
    public void handleBleDisconnected() {
        super.handleBleDisconnected();
        clearNfcData();
        closeNfc();
        mHandler.removeMessages(WHAT_SEND_COMPLETE);
        EventBus.getDefault().post(new OperationFailedEvent(0));
        LogUtil.d("wl", "指令--断连异常清理nfc数据");
    }

    /**
     * Only logs on top of the base class; unlike errors and disconnects, NFC state is not cleared
     * here.
     */
    @Override
    protected void handleEventTimeout(int type) {
        super.handleEventTimeout(type);
        LogUtil.d("wl", "指令超时清理nfc数据");
    }

    /**
     * Handler message ids: the timeout after a batch is sent, and the timeout for "8407" data from
     * the device.
     */
    private static final int WHAT_SEND_COMPLETE = 0x01;
    private static final int WHAT_RECEIVE_COMPLETE = 0x02;
    /**
     * Timeout in milliseconds passed to writeBleCmd for single control commands; header and data
     * packets use 5 seconds.
     */
    private static final int CMD_TIME_OUT = 16 * 1000;
    int cmdSn;
    /**
     * Byte length of the batch being built; getCmd adds to it, so it must be zero before each new
     * multi-command batch.
     */
    int cmdLength;
    /**
     * Size of the last command considered: its bytes plus six framing bytes in the multi-command
     * path, its bytes alone in the single-command path.
     */
    int cmdDataSize;
    /**
     * Frame markers around each command; dataAnalysis expects "AB" and "CD" at the matching
     * positions in the reply.
     */
    byte cmdStart = (byte) 0xAB;
    byte cmdEnd = (byte) 0xCD;
    /**
     * Header CRC and length, both doubled; resultLength is a count of hex characters.
     */
    int crcNum;
    int resultLength;
    /**
     * Encoded batch from getCmd, read by sendDataHeaderCmd and sendDataCmd.
     */
    byte[] cmds = null;
    /**
     * Commands in the batch when sending; dataAnalysis overwrites it with the count in the
     * device's reply.
     */
    int cmdNum = 0;
    /**
     * Window into the command list for the current batch, end exclusive; each new batch starts at
     * the previous endIndex.
     */
    private int startIndex;
    private int endIndex;
    /**
     * True while commands remain beyond endIndex for a later batch.
     */
    private boolean hasMore;
    /**
     * Hex text of reply packets, gathered until resultLength is reached and emptied after a
     * complete batch.
     */
    StringBuffer sb = null;
    private boolean isWork = false;
    private int subCode;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created this event; each case handles a reply that did not complete in time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_SEND_COMPLETE:
                    //发送后超时补偿
                    sb.setLength(0);
                    if (operationNextCommandJson.getCommandResults() != null) {
                        EventBus.getDefault().post(new NextCmdEvent(operationNextCommandJson, nfcOperateCode));
                    }

                    clearNfcData();
                    closeNfc();
                    LogUtil.d("wl", "指令---触发超时补偿机制");
                    break;
                case WHAT_RECEIVE_COMPLETE:
                    //接收超时补偿
                    EventBus.getDefault().post(new StartCheckEvent(""));
                    break;
            }
        }
    };
    /**
     * Commands in the current batch in send order; dataAnalysis pairs reply entry i with entry i
     * here for its checker and command text.
     */
    private List<OperationCommand.Command> mCommands;
    private OperationNextCommandJson operationNextCommandJson;
    private OperationNextCommandJson.CommandResult commandResult;
    private List<OperationNextCommandJson.CommandResult.Result> results;
    private OperationCommand mOperationCommand;
    /**
     * Set from data[0] for code 101 and sent by notifyCardRemarkUpdate.
     */
    private byte[] remarks;

    /**
     * Returns the CRC32 of data as four little-endian bytes, the order the header uses and
     * bytes2IntLittle reads back; e.g. a CRC of 0x12345678 gives 78 56 34 12.
     */
    private byte[] get4byteCRC(byte[] data) {
        byte[] b_crc = new byte[4];
        CRC32 crc32 = new CRC32();
        crc32.update(data);

        b_crc[0] = (byte) (crc32.getValue() & 0xFF);
        b_crc[1] = (byte) ((crc32.getValue() & 0xFF00L) >> 8);
        b_crc[2] = (byte) ((crc32.getValue() & 0xFF0000L) >> 16);
        b_crc[3] = (byte) ((crc32.getValue() & 0xFF000000L) >> 24);
        return b_crc;
    }

    /**
     * Builds the batch with getCmd, then writes a ten-byte header: 0x84 0x01, the little-endian
     * batch length and the four CRC bytes from get4byteCRC. It goes ahead of the data packets that
     * sendDataCmd writes. An empty or missing batch instead ends the operation with
     * OperationFailedEvent(1).
     */
    private void sendDataHeaderCmd() {
        getCmd();
        if (cmds != null && cmds.length > 0) {
            byte[] length = NumUtil.intToByteLittle(cmds.length);
            byte[] crc = get4byteCRC(cmds);
            byte[] cmd = new byte[10];
            cmd[0] = (byte) 0x84;
            cmd[1] = 0x01;
            System.arraycopy(length, 0, cmd, 2, length.length);
            System.arraycopy(crc, 0, cmd, 2 + length.length, crc.length);
            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                    cmd, 5 * 1000);
            LogUtil.d("wl", "指令sendDataHeaderCmd：" + NumUtil.bytesToHex(cmd));
        } else {
            //命令组包失败
            clearNfcData();
            closeNfc();
            mHandler.removeMessages(WHAT_SEND_COMPLETE);
            EventBus.getDefault().post(new OperationFailedEvent(1));
        }
    }

    /**
     * Writes cmds after the prefix 0x84 0x02, in one packet when it fits in maxMtuSize. Otherwise
     * it writes full 244-byte packets carrying 242 bytes each, then one last packet with the rest.
     * It relies on cmds built by the header step that runs first.
     */
    private void sendDataCmd() {
        if (cmds != null && cmds.length > 0) {
            LogUtil.d("wl", "指令sendDataCmd111：" + NumUtil.bytesToHex(cmds));
            if (cmds.length + 2 > maxMtuSize) {
                // Example: 500 bytes gives 500 / 242 + 1 = 3 packets, and 500 % 242 = 16 bytes in
                // the last, so the writes carry 242, 242 and 16 bytes.
                int count = cmds.length / (maxMtuSize - 2) + 1;
                int end = cmds.length % (maxMtuSize - 2);
                for (int i = 0; i < count; i ++) {
                    if (i < count - 1) {
                        byte[] cmd = new byte[maxMtuSize];
                        cmd[0] = (byte) 0x84;
                        cmd[1] = 0x02;

                        System.arraycopy(cmds, i * (maxMtuSize - 2), cmd, 2, maxMtuSize - 2);
                        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                                YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                                cmd, 5 * 1000);
                        LogUtil.d("wl", "指令分包sendDataCmd：" + NumUtil.bytesToHex(cmd));
                    } else {
                        byte[] cmd = new byte[end + 2];
                        cmd[0] = (byte) 0x84;
                        cmd[1] = 0x02;

                        System.arraycopy(cmds, cmds.length - end, cmd, 2, end);
                        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                                YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                                cmd, 5 * 1000);
                        LogUtil.d("wl", "指令分包结束sendDataCmd：" + NumUtil.bytesToHex(cmd));
                    }
                }
            } else {
                byte[] cmd = new byte[cmds.length + 2];
                cmd[0] = (byte) 0x84;
                cmd[1] = 0x02;

                System.arraycopy(cmds, 0, cmd, 2, cmds.length);
                writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                        YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                        cmd, 5 * 1000);
                LogUtil.d("wl", "指令sendDataCmd：" + NumUtil.bytesToHex(cmd));
            }
        } else {
            //命令组包失败
            clearNfcData();
            closeNfc();
            mHandler.removeMessages(WHAT_SEND_COMPLETE);
            EventBus.getDefault().post(new OperationFailedEvent(1));
        }
    }

    /**
     * Encodes the next batch as a two-byte little-endian command count. Each command follows as
     * 0xAB, its two-byte index, its two-byte length, the command bytes and 0xCD, six bytes more
     * than the command itself. With several commands it fills from endIndex while the running
     * length stays under maxMtuSize, then sets the window, cmdNum and hasMore; code 6 takes one
     * command per batch. A non-numeric index goes to handleEventError.
     */
    private byte[] getCmd() {
        try {
            List<OperationCommand.Command> commands = mOperationCommand.getCommands();
            if (commands != null) {
                mCommands = new ArrayList<>();
                int offset = 1;
                if (commands.size() > 1) {
                    //多组指令处理
                    cmdLength = cmdLength + 2;
                    startIndex = endIndex;
                    for (int i = startIndex; i < commands.size(); i++) {
                        mCommands.add(commands.get(i));
                        cmdDataSize = NumUtil.hexToBytes(commands.get(i).command).length + 6;
                        cmdLength = cmdLength + cmdDataSize;
                        if (nfcOperateCode == 6) {
                            //只打包一条指令
                            cmdNum = 1;
                            endIndex = i + 1;
                            if (startIndex < commands.size() - 1) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            break;
                        }
                        // Example with 100-byte commands, 106 with framing: 2 + 106 = 108 and 214
                        // stay under 244. A third would make 320, so it is taken back off and the
                        // batch holds two commands.
                        if (cmdLength < maxMtuSize) {
                            if (i < commands.size() - 1) {
                                //不是最后一条指令
                                continue;
                            } else {
                                //是最后一条指令
                                hasMore = false;
                                cmdNum = commands.size() - endIndex;
                                endIndex = commands.size();
                            }
                        } else {
                            cmdLength = cmdLength - cmdDataSize;
                            cmdNum = i - endIndex;
                            // A command too large to share a packet, found first in its window, is
                            // sent alone as a one-command batch.
                            if (cmdDataSize + 2 >= maxMtuSize && i == endIndex) {
                                cmdLength = cmdLength + cmdDataSize;
                                endIndex = i + 1;
                                cmdNum = 1;
                                LogUtil.d("wl", "指令send组包22，开始下标：" + startIndex + ", 结束下标：" + endIndex + ", cmdDataSize:" + cmdDataSize);
                            } else {
                                endIndex = i;
                                LogUtil.d("wl", "指令send组包33，开始下标：" + startIndex + ", 结束下标：" + endIndex + ", cmdDataSize:" + cmdDataSize);
                            }
                            if (endIndex < commands.size()){
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            break;
                        }
                    }
                    // offset starts at 1 so the first frame begins at cmds[2], right after the
                    // count.
                    cmds = new byte[cmdLength];
                    cmds[0] = (byte) (cmdNum & 0xFF);
                    cmds[1] = (byte) ((cmdNum >> 8) & 0xFF);
                    for (int i = startIndex; i < endIndex; i ++) {
                        byte[] cmd = NumUtil.hexToBytes(commands.get(i).command);
                        cmdSn = Integer.parseInt(commands.get(i).index);
                        cmds[1 + offset] = cmdStart;
                        cmds[2 + offset] = (byte) (cmdSn & 0xFF);
                        cmds[3 + offset] = (byte) ((cmdSn >> 8) & 0xFF);
                        cmds[4 + offset] = (byte) (cmd.length & 0xFF);
                        cmds[5 + offset] = (byte) ((cmd.length >> 8) & 0xFF);
                        System.arraycopy(cmd, 0, cmds, 6 + offset, cmd.length);
                        cmds[6 + cmd.length + offset] = cmdEnd;
                        // The write position moves past the command bytes plus the six framing
                        // bytes.
                        offset = offset + cmd.length + 6;
                    }
                } else if (commands.size() == 1) {
                    //单条指令处理
                    mCommands.add(commands.get(0));
                    byte[] cmd = NumUtil.hexToBytes(commands.get(0).command);
                    // Two count bytes plus six framing bytes, e.g. a 5-byte command makes a
                    // 13-byte batch.
                    cmdLength = cmd.length + 8;
                    cmdDataSize = cmd.length;
                    cmdNum = 1;
                    cmdSn = Integer.parseInt(commands.get(0).index);
                    cmds = new byte[cmdLength];
                    cmds[0] = (byte) (cmdNum & 0xFF);
                    cmds[1] = (byte) ((cmdNum >> 8) & 0xFF);
                    cmds[2] = cmdStart;
                    cmds[3] = (byte)(cmdSn & 0xFF);
                    cmds[4] = (byte)((cmdSn >> 8) & 0xFF);
                    cmds[5] = (byte)(cmd.length & 0xFF);
                    cmds[6] = (byte)((cmd.length >> 8) & 0xFF);
                    System.arraycopy(cmd, 0,  cmds, 7, cmd.length);
                    cmds[cmdLength - 1] = cmdEnd;
                }
            }
            LogUtil.d("wl", "指令原始命令：" + mCommands.toString());
            LogUtil.d("wl", "指令集分包：" + NumUtil.bytesToHex(cmds) + ", 指令长度：" + cmdLength + ", cmd字节长度" + cmds.length + ", 开始：" + startIndex + ", 截止：" + endIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            handleEventError(cmdId, e);
        }
        return cmds;
    }

    /**
     * Parses a reassembled reply laid out like the request, as hex text: a two-byte little-endian
     * count, then per entry "AB", index, byte length, result and "CD". Each well-framed entry is
     * paired with mCommands at the same position and added to results. When a command has a
     * checker, its whole result must match that regular expression; the first mismatch sets
     * succeed false and stops. Bad framing or an empty result ends the parse early without storing
     * the list.
     */
    private void dataAnalysis(String data) {
        try {
            if (data != null && data.length() > 0) {
                //指令解析
                if (mCommands.size() > 0) {
                    // Swaps the two count bytes, e.g. "0300..." becomes "0003", three entries.
                    String s = data.substring(2, 4) + data.substring(0, 2);
                    cmdNum = Integer.parseInt(s, 16);
                    LogUtil.d("wl", "设置NFC指令集开始：" + data + ", 指令数量：" + cmdNum + ",指令长度：" + data.length());
                    int lastLength = 0;
                    for (int i = 0; i < cmdNum; i++) {
                        boolean isStart = false;
                        boolean isEnd = false;
                        int cmdSn;
                        int cmdLength;
                        String cmd;

                        OperationNextCommandJson.CommandResult.Result result = commandResult.new Result();
                        if (i == 0) {
                            String startStr = data.substring(4, 6);
                            isStart = startStr.startsWith("AB");
                            cmdSn = Integer.parseInt(data.substring(8, 10) + data.substring(6, 8), 16);
                            cmdLength = Integer.parseInt(data.substring(12, 14) + data.substring(10, 12), 16);
                            // The length field is in bytes, doubled here to a count of hex
                            // characters.
                            cmdLength = cmdLength * 2;
                            cmd = data.substring(14, 14 + cmdLength);
                            String endStr = data.substring(14 + cmdLength, 14 + cmdLength + 2);
                            isEnd = endStr.startsWith("CD");
                            // lastLength now points just past this entry's "CD", where the next
                            // entry's "AB" starts.
                            lastLength = 14 + cmdLength + 2;
                        } else {
                            String startStr = data.substring(lastLength, lastLength + 2);
                            isStart = startStr.startsWith("AB");
                            cmdSn = Integer.parseInt(data.substring(lastLength + 4, lastLength + 6) + data.substring(lastLength + 2, lastLength + 4), 16);
                            cmdLength = Integer.parseInt(data.substring(lastLength + 8, lastLength + 10) + data.substring(lastLength + 6, lastLength + 8), 16);
                            cmdLength = cmdLength * 2;
                            cmd = data.substring(lastLength + 10, lastLength + 10 + cmdLength);
                            String endStr = data.substring(lastLength + 10 + cmdLength, lastLength + 10 + cmdLength + 2);
                            isEnd = endStr.startsWith("CD");
                            lastLength = lastLength + 10 + cmdLength + 2;
                        }
                        LogUtil.d("wl", "指令解析，" + " isStart：" + isStart + ", cmdSn" + cmdSn
                                + ", cmdLength:" + cmdLength + ", cmd:" + cmd + ", isEnd" + isEnd + ", lastLength:" + lastLength);

                        Pattern pat = null;
                        if (TextUtils.isEmpty(mCommands.get(i).checker)) {
                            // An empty checker accepts any result.
                            commandResult.succeed = true;
                        } else {
                            pat = Pattern.compile(mCommands.get(i).checker);
                        }

                        LogUtil.d("wl", "设备返回指令结果，序号：" + cmdSn + ", 命令:" + cmd);
                        if (TextUtils.isEmpty(cmd) || !isStart || !isEnd) {
                            return;
                        } else {
                            result.checker = mCommands.get(i).checker;
                            result.command = mCommands.get(i).command;
                            result.index = cmdSn;
                            result.result = cmd;
                            results.add(result);
                            if (pat != null && !pat.matcher(cmd).matches()) {
                                commandResult.succeed = false;
                                break;
                            } else {
                                commandResult.succeed = true;
                            }
                        }
                    }
                }
            }
            // The same list is stored each batch, so results from earlier batches stay in front of
            // this batch's entries.
            commandResult.results = results;
            operationNextCommandJson.setCommandResults(commandResult);
            LogUtil.d("wl", "解析设备返回写入指令集结果111：" + operationNextCommandJson.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            handleEventError(cmdId, e);
        }
    }

    /**
     * Resets the window, counters, header values and result container and marks the event
     * inactive; sb, mCommands, results, remarks, nfcOperateCode and cityCode are left as they are.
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
        crcNum = 0;
        resultLength = 0;
        operationNextCommandJson = null;
        subCode = 0;
        isWork = false;
        LogUtil.d("wl", "指令--清除缓存");
    }

    /**
     * Fixed three-byte command; unlike batch packets it uses CMD_TIME_OUT.
     */
    private void openNfc() {
        byte[] bytes = {(byte) 0x84, 0x00, 0x01};
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                bytes, CMD_TIME_OUT);
        LogUtil.d("wl", "指令--打开通道：" + NumUtil.bytesToHex(bytes));
    }

    private void closeNfc() {
        byte[] bytes = {(byte) 0x84, 0x00, 0x00};
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                bytes, CMD_TIME_OUT);
        LogUtil.d("wl", "指令--关闭通道：" + NumUtil.bytesToHex(bytes));
    }

    /**
     * Sends 0x84 0x04 followed by the bytes intToByteLittle64 makes from cityCode.
     */
    private void notifyCardUpdate() {
        byte[] cityCodeByte = NumUtil.intToByteLittle64(cityCode);
        byte[] cmd = new byte[2 + cityCodeByte.length];
        cmd[0] = (byte) 0x84;
        cmd[1] = 0x04;
        System.arraycopy(cityCodeByte, 0, cmd, 2, cityCodeByte.length);
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                cmd, CMD_TIME_OUT);
        LogUtil.d("wl", "指令--通知更新公交卡：" + NumUtil.bytesToHex(cmd));
    }

    /**
     * Writes nothing when remarks is null or empty.
     */
    private void notifyCardRemarkUpdate() {
        if (remarks != null && remarks.length > 0) {
            byte[] cmd = new byte[2 + remarks.length];
            cmd[0] = (byte) 0x84;
            cmd[1] = 0x05;
            System.arraycopy(remarks, 0, cmd, 2, remarks.length);
            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                    cmd, CMD_TIME_OUT);
            LogUtil.d("wl", "指令--通知更新门禁卡备注：" + NumUtil.bytesToHex(cmd));
        }
    }

    /**
     * The third byte stays zero from array initialisation.
     */
    private void copyDoorCard() {
        byte[] cmd = new byte[3];
        cmd[0] = (byte) 0x84;
        cmd[1] = 0x06;
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(),
                cmd, CMD_TIME_OUT);
        LogUtil.d("wl", "指令--复制门禁卡：" + NumUtil.bytesToHex(cmd));
    }

    /**
     * The header step also builds cmds through getCmd, so it must run before the data step; the 50
     * ms and 100 ms delays keep that order.
     */
    private void sendCmdToDevice() {
        RxHelper.timer(50, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                sendDataHeaderCmd();
            }
        });
        RxHelper.timer(100, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                sendDataCmd();
            }
        });
    }

    /**
     * Reads fixed hex offsets: type 0-3, amount 4-9, balance 10-17, serial 18-19, terminal 20-31
     * and a yyyyMMddHHmmss time at 32-45. For example, amount "0001F4" gives 500. Returns null
     * when the text lacks "9000" or holds a long zero run. Any exception goes to handleEventError
     * and also returns null.
     */
    private TransactionDetails getTransactionDetails(String value) {
        TransactionDetails result = null;
        try {
            if (!TextUtils.isEmpty(value) && value.contains("9000")
                    && !value.contains("0000000000000000000000000000000000000000000000")) {
                int tradeType = Integer.parseInt(value.substring(0, 4), 16);
                int amount = Integer.parseInt(value.substring(4, 10), 16);
                int balance = Integer.parseInt(value.substring(10, 18), 16);
                String serialNumber = value.substring(18, 20);
                String terminal = value.substring(20, 32);
                String dateStr = value.substring(32, 46);
                long date = DateUtils.time2Date(dateStr, "yyyyMMddHHmmss").getTime();
                result = new TransactionDetails(String.valueOf(tradeType),
                        amount, balance, serialNumber, terminal, date);
                LogUtil.d("wl", "指令获取交易明细:" + result.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleEventError(cmdId, e);
        }
        return result;
    }

    /**
     * Only the send timeout is cancelled here; a pending receive timeout can still fire.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        LogUtil.d("wl", "指令---退出界面--onDestroy");
        mHandler.removeMessages(WHAT_SEND_COMPLETE);
    }

}
