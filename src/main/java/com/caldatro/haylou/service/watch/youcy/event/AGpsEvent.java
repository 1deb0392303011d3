/*
 * Streams AGPS data files to the watch over BLE, driven step by step by the watch's status
 * replies. doEvent takes the ready commands and path lists from the event data, builds an
 * AGPSFileTraverseHelper over them and writes only the start command. Each later reply goes from
 * parseBleData into a PublishSubject and is handled in parseGpsBleData on an io thread. Depending
 * on the status byte, that handler loads the next file into MTU-sized packets, sends the next
 * burst, sends the file-end or all-files-end command, or writes the next ready command. The packet
 * list, packet index and two completion flags are shared across these calls and reset for each
 * file in curFileToCurByteArray.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.os.Handler;
import android.os.Looper;

import com.caldatro.haylou.service.GpsAssistServiceKt;
import com.caldatro.haylou.service.watch.youcy.AGPSFileTraverseHelper;
import com.caldatro.haylou.service.watch.youcy.AGPSReadyCommond;
import com.caldatro.haylou.service.watch.youcy.GPSCommandByteArray;
import com.caldatro.haylou.service.watch.youcy.YoucyGPSCommandByteArray;
import com.caldatro.haylou.utils.Hex;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.global.FileUtils;
import com.caldatro.haylou.utils.sp.SpUtil;

import constants.YoucyWatchBleUUIDs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class AGpsEvent extends YoucyCmdEvent {
    private static final String TAG = AGpsEvent.class.getSimpleName();
    /**
     * Burst size in bytes. The file is split by getBleCmdList into blocks of this size, and
     * sendCurBinFile stops a burst once the payloads written add up to exactly one block.
     */
    private static final int DATA_PACK_SIZE = 2 * 1024;

    /**
     * Ready commands taken from data[0]. Together with agpsPathList, they are handed to
     * AGPSFileTraverseHelper, which walks both lists.
     */
    final List<AGPSReadyCommond> aGPSReadyCommondList;
    /**
     * Lists of file paths taken from data[1].
     */
    final List<List<String>> agpsPathList;

    private GPSCommandByteArray gpsCommandByteArray;    //命令构建器
    private AGPSFileTraverseHelper mAGPSFileTraverseHelper;

    /**
     * Index of the next packet to send in mCurPackList. It is also written into the two-byte
     * packet header, so only its low 16 bits reach the watch.
     */
    private int mCurPackIndex = 0;      //当前包序号
    private final List<byte[]> mCurPackList = new ArrayList<>();        //攒的当前文件的包 发送时按索引发送
    /**
     * Becomes true once the last packet of the current file has been written and sendFileEnd has
     * run.
     */
    private boolean mCurFileSendComple = false;         //当前文件是否发送完成
    /**
     * Set after a 0x02 reply has been acted on, so the next 0x02 takes the resend path instead of
     * advancing again. It is cleared by sendFileEnd and curFileToCurByteArray.
     */
    private boolean mFileIsSendEnd = false;
    /**
     * Moves reply handling off the caller of parseBleData onto an io scheduler.
     */
    private PublishSubject<byte[]> publishSubject;

    public AGpsEvent() {
        LogUtil.d(TAG, "");

        aGPSReadyCommondList = new ArrayList<>();
        agpsPathList = new ArrayList<>();

        publishSubject = PublishSubject.create();
        publishSubject.observeOn(Schedulers.io()).map(new Func1<byte[], byte[]>() {
            @Override
            public byte[] call(byte[] bytes) {
                // Locking on the class object keeps replies from different AGpsEvent instances
                // from running parseGpsBleData at the same time.
                synchronized (AGpsEvent.class) {
                    LogUtil.d(TAG, Hex.bytes2HexString(bytes));
                    parseGpsBleData(bytes);
                    return bytes;
                }
            }
        }).subscribe(new Action1<byte[]>() {
            @Override
            public void call(byte[] bytes) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LogUtil.d(TAG, e);
            }
        }, new Action0() {
            @Override
            public void call() {
                LogUtil.d(TAG, "onCompleted");
            }
        });
    }


    @Override
    public void doEvent(int threadId) {
        super.doEvent(threadId);

        //计算每个包的数据大小
        int mtuSize = SpUtil.getMtuSize();
        // The MTU sets the payload size used later as MTU minus 3, since every data packet carries
        // a 3-byte header.
        setMtuSize(mtuSize);

        gpsCommandByteArray = YoucyGPSCommandByteArray.INSTANCE;

        // Clearing first means the lists hold only the input of this run if the event is reused.
        aGPSReadyCommondList.clear();
        agpsPathList.clear();

        // data[0] and data[1] must both be Collections. If either is not, the method logs and
        // returns without writing anything. The casts are unchecked, so the element types are not
        // verified here.
        if(data[0] instanceof Collection) {
            aGPSReadyCommondList.addAll((Collection)data[0]);
        }else {
            LogUtil.e(TAG,"未检测到AGPS命令");
            return;
        }

        if(data[1] instanceof Collection) {
            agpsPathList.addAll((Collection) data[1]);
        }else {
            LogUtil.e(TAG,"未检测到AGPS文件路径");
            return;
        }

        mAGPSFileTraverseHelper = new AGPSFileTraverseHelper(aGPSReadyCommondList, agpsPathList);

        // Nothing else is sent here; the rest of the transfer happens in parseGpsBleData as
        // replies arrive.
        writeBleCmd(gpsCommandByteArray.AGPSStart(), 6000);
    }

    @Override
    protected void writeBleCmd(int serviceUUID, int charactUUID, byte[] data) {
        super.writeBleCmd(serviceUUID, charactUUID, data);

        LogUtil.d(TAG, "writeBleCmd = " + Hex.bytes2HexString(data));
    }

    @Override
    public void parseBleData(int threadId, byte[] data) {
        super.parseBleData(threadId, data);
        // The reply is queued, so this returns before parseGpsBleData has handled it.
        publishSubject.onNext(data);
    }

    /**
     * 处理BLE返回数据
     * @param data
     */
    public void parseGpsBleData(byte[] data){
        // Only frames starting with 0x81 0x83 are handled, and they need at least 3 bytes (4 for
        // status 0x08). Other frames are ignored and do not complete the event.
        if((data[0] & 0XFF) ==  0X81 && (data[1] & 0XFF) == 0X83){
            if((data[2] & 0XFF) == 0X00){ //手表发给手机状态
                //发送下一个文件
                curFileToCurByteArray();
                sendCurBinFile();
            }else if((data[2] & 0XFF) == 0X02){
                //准备好下一个文件
                LogUtil.d(TAG,"");
                // Advances only when the current file is fully sent and this has not yet been
                // done. Otherwise it sends the next burst of the current file, or resends the
                // file-end command if no packets are left.
                if(mCurFileSendComple && !mFileIsSendEnd){
                    if(mAGPSFileTraverseHelper.curAGPSTypeHasNextFile()){
                        curFileToCurByteArray();
                        sendCurBinFile();
                    }else{
                        LogUtil.d(TAG, "当前类型不存在下一个文件");
                        byte[] allFileEndCmd = gpsCommandByteArray.allFileEnd();
                        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),allFileEndCmd);
                    }
                    // Set after either branch, so a repeated 0x02 goes to the else path until
                    // curFileToCurByteArray or sendFileEnd clears it.
                    mFileIsSendEnd = true;
                }else {
                    //!mCurFileSendComple的情况下查询一遍
                    sendCurBinFile();
                }
            }else if((data[2] & 0XFF) == 0X03){
                LogUtil.d(TAG,"");
                // Runs 500 ms later on the main looper and so outside the class lock. When the
                // helper has no next command, the record time is saved instead.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        byte[] nextCommand = mAGPSFileTraverseHelper.getNextCommand();
                        if(nextCommand != null){
                            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                                    YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),nextCommand);
                        }else {
                            //表示已经完成，同时记录时间
                            GpsAssistServiceKt.saveRecordTime();
                        }
                    }
                },500);
            }else if((data[2] & 0XFF) == 0X04){
                LogUtil.d(TAG,"");
            }else if((data[2] & 0XFF) == 0X08){
                //准备接收文件命令
                if((data[3] & 0XFF) == 0x00){
                    //准备接收文件命令成功
                    LogUtil.d(TAG,"");
                    // Status 0x08 with sub-status 0x00 writes the bytes of the helper's current
                    // command.
                    byte[] byteArrayCommand = mAGPSFileTraverseHelper.getCurCommand().getByteArrayCommand();
                    writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                            YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),byteArrayCommand);
                }else if((data[3] & 0XFF) == 0x01){
                    LogUtil.d(TAG,"");
                }
            }

            // Every 0x81 0x83 frame reports completion for cmdId, whatever its status byte.
            this.handleEventCompleted(this.cmdId);
        }
    }

    /**
     * 发送当前文件结束标志
     */
    public void sendFileEnd(){
        // Clearing the flag lets the next 0x02 reply advance to the following file.
        mFileIsSendEnd = false;
        byte[] fileEndCmd = gpsCommandByteArray.curFileEnd();
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),fileEndCmd);
        LogUtil.d(TAG, "当前文件发送完毕+" + mAGPSFileTraverseHelper.getCurAgpsPath());
    }

    private boolean sendCurBinFile(){
        // An empty list means no file has been loaded, so nothing is written and false is
        // returned.
        if(mCurPackList.isEmpty()){
            LogUtil.e(TAG, "mCurPackList is null");
            return false;
        }

        int curTotalPackLen = 0;
        while (mCurPackIndex < mCurPackList.size()) {   //循环写入
            byte[] curBinDataByteArray = mCurPackList.get(mCurPackIndex);
            // Packet layout is 0x82, the index big-endian, then the payload. Index 300, for
            // example, gives 0x82 0x01 0x2C.
            byte[] curPackCmd = new byte[3 + curBinDataByteArray.length];
            curPackCmd[0] = (byte) 0x82;
            curPackCmd[1] = (byte) (mCurPackIndex >> 8 & 0xFF);
            curPackCmd[2] = (byte) (mCurPackIndex & 0xFF);

            System.arraycopy(curBinDataByteArray, 0, curPackCmd, 3, curBinDataByteArray.length);

            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(), curPackCmd);

            try {
                // The 80 ms gap blocks the io thread and holds the class lock, so a 9-packet burst
                // takes about 720 ms.
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            curTotalPackLen += curBinDataByteArray.length;
            // With an MTU of 247 the payload is 244 bytes. A 3000-byte file becomes a 2048-byte
            // block (9 packets, 8×244+96) and a 952-byte block (4 packets). The first burst stops
            // after 9 packets; the next 0x02 sends the last 4, and then the file-end command
            // follows.
            if (curTotalPackLen == DATA_PACK_SIZE) {      //写了完整的一包数据则断开跳出
                mCurPackIndex++;
                break;
            }

            mCurPackIndex++;
        }

        // This is also reached when the loop did not run because the index was already at the end,
        // which writes the file-end command again.
        if (mCurPackIndex == mCurPackList.size()) {     //当前整个包装载完成
            //发送文件结束命令 并进行重置
            sendFileEnd();

            mCurFileSendComple = true;
            return true;
        }
        return false;
    }

    /**
     * 将当前文件转为 byte[]
     */
    private void curFileToCurByteArray() {
        // The flags are cleared before traversal, so they read as not complete even when traversal
        // has ended.
        mCurFileSendComple = false;
        mFileIsSendEnd = false;

        mAGPSFileTraverseHelper.traverseNextFile();
        // When traversal has ended, the method returns and leaves mCurPackList and mCurPackIndex
        // as they were.
        if (mAGPSFileTraverseHelper.getTraverseIsEnd()) {
            return;
        }

        String curAgpsPath = mAGPSFileTraverseHelper.getCurAgpsPath();
        LogUtil.d(TAG, curAgpsPath +" "+ mAGPSFileTraverseHelper.getMCurGpsTypeIndex() + " " + mAGPSFileTraverseHelper.getMCurFileIndex());

        byte[] fileBytes = FileUtils.readFile2Bytes(curAgpsPath);
        // An unreadable file returns here, before the packet list is rebuilt.
        if (fileBytes == null) return;
        LogUtil.d(TAG, "fileBytes :" + fileBytes.length);

        mCurPackList.clear();

        LogUtil.d(TAG, "" + getMtuSize());

        //先 按照2K大小分包  然后再分成MTU size
        List<byte[]> bleCmdList = getBleCmdList(fileBytes, DATA_PACK_SIZE);

        for (int i = 0; i < bleCmdList.size(); i++) {
            // Each block is split on its own, so burst boundaries in sendCurBinFile fall on block
            // boundaries. MTU minus 3 leaves room for the packet header.
            List<byte[]> curBinDataByteArrayList = getBleCmdList(bleCmdList.get(i), this.getMtuSize() - 3);
            mCurPackList.addAll(curBinDataByteArrayList);
        }
        
        // Starts the new file from its first packet.
        mCurPackIndex = 0;
        mCurFileSendComple = false;
    }

    @Override
    public void onWriteSuccess(byte[] bytes) {
        super.onWriteSuccess(bytes);
    }

}
