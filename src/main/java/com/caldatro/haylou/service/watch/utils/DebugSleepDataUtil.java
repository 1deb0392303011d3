/*
 * Holds helpers for logging raw sleep data to daily files in the external "logs" directory. They
 * split a byte array into 100-byte chunks emitted as a Flowable, name a log file by day from a
 * seconds timestamp, and print start markers and hex dumps through a LogManager. stopDebug
 * disposes the stored subscription if it is still active.
 */
package com.caldatro.haylou.service.watch.utils;

import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.global.FileUtils;
import com.caldatro.haylou.utils.global.LogManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.reactivestreams.Publisher;

public class DebugSleepDataUtil {
    private static final String TAG = "SleepDataUtil";
    private static final String mLogDir = FileUtils.getExternalDirByName("logs");
    private Disposable mWriteDis;

    public void saveSleepOriginalDataInDebug(long sleepStart, byte[] content) {
    }

    public void stopDebug() {
        if(mWriteDis != null && !mWriteDis.isDisposed()){
            mWriteDis.dispose();
        }
    }

    private static void logError(Throwable throwable) throws Exception {
        LogUtil.d(TAG,"throwable:" + throwable.getMessage());
    }

    private static void printDump(LogManager manager, byte[] bytes) throws Exception {
        manager.print(NumUtil.dumpBytes(bytes));
    }

    private Publisher<byte[]> toBleCmdFlowable(byte[] content) throws Exception {
        List<byte[]> contentList = getBleCmdList(content, 100);
        return Flowable.fromIterable(contentList);
    }

    private static void printStartMarker(LogManager manager, long sleepStart, byte[] bytes) throws Exception {
        // The marker holds the current wall-clock milliseconds and the sleep start exactly as
        // passed, unformatted.
        manager.print(System.currentTimeMillis()+", ================== start ==================, date : " + sleepStart);
    }

    private static void lambdaNoop(byte[] bytes)  throws Exception{}

    private void initLogFile(long second, LogManager manager, byte[] bytes) throws Exception {
        Calendar calendar = parseSecond2Calendar(second);
        // The file name is the day of the shifted calendar in yyyy-MM-dd form. Because append is
        // true, repeated runs on one day add to the same file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String fileName = sdf.format(calendar.getTime());
        boolean append = true;
        LogUtil.d(TAG,"fileName: " + fileName);
        manager.init(mLogDir, fileName, append);
    }

    private Calendar parseSecond2Calendar(long second) {
        Calendar calendar = Calendar.getInstance();
        // Zone and DST offsets are read for the current moment, before the time is set, and then
        // subtracted. With an 8-hour offset, second 86400 gives 86,400,000 minus 28,800,000, which
        // is 57,600,000 ms.
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        calendar.setTimeInMillis(second * 1000);
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        return calendar;
    }

    private List<byte[]> getBleCmdList(byte[] cmd, int splitLength) {
        List<byte[]> cmdList = new ArrayList<>();
        // An array at or under the limit, even an empty one, is returned as the single, uncopied
        // element.
        if (cmd.length <= splitLength) {
            cmdList.add(cmd);
            return cmdList;
        }
        // Count is the ceiling of length over splitLength, and the last chunk is cut short. For
        // example, 250 bytes split at 100 gives 3 chunks: [0,100), [100,200) and [200,250).
        int count = cmd.length % splitLength == 0 ? cmd.length / splitLength : (cmd.length / splitLength + 1);
        for (int i = 0; i < count; i++) {
            int start = i * splitLength;
            int end = start + splitLength;
            if (end > cmd.length) {
                end = cmd.length;
            }
            byte[] subCmd = Arrays.copyOfRange(cmd, start, end);
            cmdList.add(subCmd);
        }
        return cmdList;
    }
}
