/*
 * Streams test packets to the watch in a loop and splits commands into fixed-size chunks. doEvent
 * sleeps three seconds on the calling thread. Then testBle queues 256 packets of 242 bytes, each
 * filled with one byte value, and writes one every 100 ms. When the stream ends it calls
 * handleEventTimeout, whose override starts testBle again; testBle returns at once while isStop is
 * true. sendAck2Ble writes a seven-byte acknowledgment to another characteristic.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import constants.HaylouWatchBleUUIDs;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestEntity extends CmdEventImpl {

    private int index = 0;
    private boolean isStop = false;

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        LogUtil.d("xiao", "doEvent====" + toString());
        try {
            // Blocks the calling thread for three seconds before the first packet is queued.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        testBle();
    }

    @Override
    public void sendAck2Ble() {
        super.sendAck2Ble();
        // Two character bytes followed by five zero bytes.
        byte[] bs = new byte[]{'f', 'w', 0, 0, 0, 0, 0};
        writeBleCmd(0, HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS2_ID.ordinal(), bs);
    }

    @Override
    protected List<byte[]> getBleCmdList(byte[] bleCmdBytes, int cmdBodyLen) {
        List<byte[]> bleCmdList = new ArrayList<>();
        // A command that fits in one write is added unsplit.
        if (bleCmdBytes.length <= cmdBodyLen) {
            bleCmdList.add(bleCmdBytes);
        } else {
            //需要拆包多次写入设备
            int fraction = bleCmdBytes.length % cmdBodyLen;
            // Example: 500 bytes with cmdBodyLen 242 give fraction 16 and times 3, which produces
            // chunks 0–242, 242–484 and 484–500, the last one 16 bytes long.
            int times = fraction == 0 ? (bleCmdBytes.length / cmdBodyLen) : (bleCmdBytes.length / cmdBodyLen + 1);
            byte[] subBytes;
            for (int i = 0; i < times; i++) {
                //截取(start,end)的子串
                int start = i * cmdBodyLen;
                int end = start + cmdBodyLen;
                // Clamps the last chunk to the end of the array.
                if (end > bleCmdBytes.length) {
                    end = bleCmdBytes.length;
                }
                subBytes = Arrays.copyOfRange(bleCmdBytes, start, end);
                bleCmdList.add(subBytes);

            }
        }
        return bleCmdList;
    }

    private void startCmdTimer() {
        Observable.timer(3, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    handleEventTimeout(cmdId);
                }).subscribe();
    }

    protected void testBle() {

        if (isStop) {
            return;
        }
        List<byte[]> bleCmdList = new ArrayList<>();
        for (int i = 0; i <= 255; i++) {
            byte[] bs = new byte[242];
            // Each packet is filled with the byte at index 3 of NumUtil.intToByteBig(i), one
            // packet for each i from 0 to 255.
            Arrays.fill(bs, NumUtil.intToByteBig(i)[3]);
            bleCmdList.add(bs);
        }

        // zipWith pairs each packet with an interval tick, so writes start immediately and follow
        // at one per 100 ms.
        Flowable.fromIterable(bleCmdList)
                .zipWith(Flowable.interval(0, 100, TimeUnit.MILLISECONDS), (bytes, aLong) -> bytes)
                .doOnNext(bytes -> {
                    LogUtil.d("xiao", "bytes:" + bytes.length+", data: "+NumUtil.dumpBytes(bytes));
                    writeBleCmd(0, HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes);
                })
                .doOnComplete(() -> {
                    // Completion goes through the overridden handleEventTimeout, which restarts
                    // testBle.
                    handleEventTimeout(cmdId);
                }).subscribe();


    }

    private void testBin() {
    }

    @Override
    protected void handleEventTimeout(int cmdId) {
        super.handleEventTimeout(cmdId);
        LogUtil.d("xiao", "handleEventTimeout====");
        // Restarts the packet stream after the base timeout handling.
        testBle();
    }
}
