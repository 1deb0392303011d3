/*
 * Collects log lines from any thread into one shared in-memory buffer and writes them to daily
 * files on a background handler thread, optionally echoing them to Logcat. The e, w, i and v
 * methods drop a message when the configured level code is below that level's code, while f is
 * never filtered. Kept messages get a timestamped, prefixed line in the buffer plus a delayed
 * flush message. init must run first: until the writer thread's looper is prepared the handler is
 * null, so entries pile up in the buffer and go out with the first flush after that. No d method
 * writes to the file; they reach only Logcat in debug mode or the app's log manager.
 */
package com.caldatro.haylou.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.caldatro.haylou.app.HyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * log util
 */
@SuppressWarnings("unused")
public class LogUtil {
    /**
     * Logcat tag for this class's own messages and the default tag of d(log).
     */
    private static final String TAG = "Log-";

    /**
     * Lower codes mean more severe; a message is kept when its level's code is at most the
     * configured code, so VERBOSE (5) keeps everything and ERROR (1) keeps only errors besides the
     * unfiltered fatal messages.
     */
    public enum Level {
        FATAL(0, " [F] "), ERROR(1, " [E] "), WARN(2, " [W] "), INFO(3, " [I] "), DEBUG(4, " [D] "), VERBOSE(5, " [V] ");
        public final int code;

        /**
         * Placed between the timestamp and the message in each file line, e.g. " [W] " for
         * warnings.
         */
        public final String prefix;

        Level(int code, String prefix) {
            this.code = code;
            this.prefix = prefix;
        }
    }

    /**
     * Read once at class load; it gates only the d methods' Logcat output, independently of
     * sLogLvl and sLogcatEnabled.
     */
    private static final boolean isDebug = HyApplication.DEBUG_MODE;

    /**
     * Shared by all calling threads and the writer thread; StringBuffer's synchronized methods
     * keep each append, substring and delete whole.
     */
    private static final StringBuffer LOG_BUFFER = new StringBuffer();

    /**
     * MONTH is zero-based, hence the +1, and no field is zero-padded, so the seventh day of the
     * third month at 9:05:02.040 gives "3-7 9:5:2.40". If the calendar lookup throws, epoch
     * milliseconds are used instead.
     */
    private static String getLogTime() {
        try {
            Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            return (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR_OF_DAY)
                    + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND) + "." + cal.get(Calendar.MILLISECOND);
        } catch (Exception e) {
            return "" + System.currentTimeMillis();
        }
    }

    /**
     * While null, writeLog returns before draining, so entries keep accumulating in the buffer.
     */
    private static String sLogDir;

    /**
     * Set on the writer thread only after its handler exists.
     */
    private static boolean sInitialized;

    private static String sLogLvlName;

    /**
     * Defaults to VERBOSE, so before setLogLevel every level passes the filter.
     */
    private static int sLogLvl = Level.VERBOSE.code;

    /**
     * Governs Logcat echo for e, w, i and v only; f always echoes and d uses isDebug instead.
     */
    private static boolean sLogcatEnabled;

    /**
     * Takes effect on the next log call; a null level throws NullPointerException from name().
     */
    public static void setLogLevel(Level logLevel) {
        sLogLvlName = logLevel.name();
        LogUtil.sLogLvl = logLevel.code;
    }

    public static void setLogDir(String logDir) {
        LogUtil.sLogDir = logDir;
    }

    public static String getLogDir() {
        return sLogDir;
    }

    /**
     * The handler and sInitialized are set asynchronously on the new thread, so calls made right
     * after init may find the handler null and only buffer their entries. Each call starts another
     * thread and replaces the static thread and handler references.
     */
    public static void init(String logDir, Level logLevel, boolean enableLogcat) {
        LogUtil.setLogDir(logDir);
        LogUtil.setLogLevel(logLevel);
        sLogcatEnabled = enableLogcat;
        logWriterThread = new LogWriterThread() {
            @Override
            protected void onLooperPrepared() {
                super.onLooperPrepared();
                // Bound to the writer thread's looper, so writeLog and the delayed close both run
                // on that one thread and never overlap.
                handler = new Handler(getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Queued flush requests collapse into one drain, since a drain takes
                        // everything buffered up to that moment.
                        removeMessages(MSG_FLUSH);
                        logWriterThread.writeLog();
                    }
                };

                // Logged after the handler is assigned, so this entry schedules a flush that also
                // writes whatever was buffered before the thread was ready.
                LogUtil.i(TAG, "inited level=" + sLogLvlName + ",sLogcatEnabled=" + sLogcatEnabled);
                sInitialized = true;
            }
        };
        logWriterThread.start();
        // Goes straight to Logcat because file logging is not ready yet at this point.
        Log.i(TAG, "initialized... level=" + logLevel.name() + ",lvl=" + sLogLvl + ",debug=" + sLogcatEnabled + ",dir=" + logDir);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * The empty message makes the logged text a newline followed by the stack trace.
     */
    public static void f(String tag, Throwable e) {
        f(tag, "", e);
    }

    public static void f(String tag, String log, Throwable e) {
        // getTrace returns an empty string for a null throwable, so the message is then logged
        // followed by a newline with nothing after it.
        String trace = LogUtil.getTrace(e);
        if (log == null) {
            f(tag, trace);
        } else {
            f(tag, log + "\n" + trace);
        }
    }

    /**
     * Fatal messages skip both the level filter and the Logcat switch: they always go to Logcat at
     * error priority and to the file.
     */
    public static void f(String tag, String log) {
        if (log == null) {
            return;
        }
        Log.e(tag, log);

        writeToFile(tag + " " + log, Level.FATAL);
    }

    public static void e(String tag, Throwable e) {
        if (sLogLvl < Level.ERROR.code) {
            return;
        }
        e(tag, "", e);
    }

    public static void e(String tag, String log, Throwable e) {
        if (sLogLvl < Level.ERROR.code) {
            return;
        }
        String trace = LogUtil.getTrace(e);
        if (log == null) {
            e(tag, trace);
        } else {
            e(tag, log + "\n" + trace);
        }
    }

    /**
     * Null messages are dropped silently; otherwise the file line is the tag, a space and the
     * message.
     */
    public static void e(String tag, String log) {
        if (sLogLvl < Level.ERROR.code) {
            return;
        }
        if (log == null) {
            return;
        }
        if (sLogcatEnabled) {
            Log.e(tag, log);
        }

        writeToFile(tag + " " + log, Level.ERROR);
    }

    public static void w(String tag, Throwable e) {
        w(tag, "", e);
    }

    public static void w(String tag, String log, Throwable e) {
        if (sLogLvl < Level.WARN.code) {
            return;
        }
        String trace = LogUtil.getTrace(e);
        if (log == null) {
            w(tag, trace);
        } else {
            w(tag, log + "\n" + trace);
        }
    }

    public static void w(String tag, String log) {
        if (sLogLvl < Level.WARN.code) {
            return;
        }
        if (log == null) {
            return;
        }
        if (sLogcatEnabled) {
            Log.w(tag, log);
        }

        writeToFile(tag + " " + log, Level.WARN);
    }

    private static boolean write2File = false;
    /**
     * Gates the i methods and the throwable d methods in addition to the level check.
     */
    private static boolean isLogPrint = true;     //log print control

    public static void i(String tag, Throwable e) {
        if (sLogLvl < Level.INFO.code) {
            return;
        }
        i(tag, "", e);
    }

    public static void i(String tag, String log, Throwable e) {
        if (isLogPrint) {
            if (sLogLvl < Level.INFO.code) {
                return;
            }
            String trace = LogUtil.getTrace(e);
            if (log == null) {
                i(tag, trace);
            } else {
                i(tag, log + "\n" + trace);
            }
        }

    }

    public static void i(String tag, String log) {
        if (isLogPrint) {
            if (sLogLvl < Level.INFO.code) {
                return;
            }
            if (log == null) {
                return;
            }
            if (sLogcatEnabled) {
                Log.i(tag, log);
            }

            writeToFile(tag + " " + log, Level.INFO);

        }
    }

    public static void d(String log) {
        d(TAG, log, false);
    }

    public static void d(String tag, Throwable e) {
        if (isLogPrint) {
            if (sLogLvl < Level.DEBUG.code) {
                return;
            }
            d(tag, "", e);
        }
    }

    public static void d(String tag, String log, Throwable e) {
        if (isLogPrint) {
            if (sLogLvl < Level.DEBUG.code) {
                return;
            }
            String trace = LogUtil.getTrace(e);
            if (log == null) {
                d(tag, trace);
            } else {
                d(tag, log + "\n" + trace);
            }
        }
    }

    /**
     * The formatted text takes the plain d path, so it never reaches the file.
     */
    public static void d(String tag, String format, Object... args) {
        d(tag, String.format(format, args));
    }

    /**
     * Formatting happens before the level check, so its cost and any IllegalFormatException occur
     * even when the message is then dropped.
     */
    public static void e(String tag, String format, Object... args) {
        e(tag, String.format(format, args));
    }


    /**
     * Appends each byte as an unsigned decimal to the tag, e.g. bytes 0x01 and 0xFF turn tag "rx"
     * into "rx 1 255", and logs that under TAG. A null array throws NullPointerException only in
     * debug mode.
     */
    public static void d(String tag, byte[] bytes) {
        if (isDebug) {
            for (int i = 0; i < bytes.length; i++) {
                tag = tag + " " + (bytes[i] & 0xff);
            }
            Log.d(TAG, Utils.isEmpry(tag));
        }
    }

    public static void d(String tag, String log) {
        d(tag, log, false);
    }

    /**
     * Logcat output depends on isDebug, and the log manager print only on printToManager and a
     * non-null manager; neither path checks the level or writes to the file.
     */
    public static void d(String tag, String log, boolean printToManager) {
        if (isDebug) {
            Log.d(tag, Utils.isEmpry(log));
        }
        if (printToManager && HyApplication.mApp.getLogManager() != null) {
            HyApplication.mApp.getLogManager().print(log);
        }
    }

    public static void v(String tag, Throwable e) {
        if (sLogLvl < Level.VERBOSE.code) {
            return;
        }
        v(tag, "", e);
    }

    public static void v(String tag, String log, Throwable e) {
        if (sLogLvl < Level.VERBOSE.code) {
            return;
        }
        String trace = LogUtil.getTrace(e);
        if (log == null) {
            v(tag, trace);
        } else {
            v(tag, log + "\n" + trace);
        }
    }

    public static void v(String tag, String log) {
        if (sLogLvl < Level.VERBOSE.code) {
            return;
        }
        if (log == null) {
            return;
        }
        if (sLogcatEnabled) {
            Log.v(tag, log);
        }

        writeToFile(tag + " " + log, Level.VERBOSE);
    }

    /**
     * Gives callers a short window to append more entries so one flush writes them together.
     */
    private static final long FLUSH_LOG_DELAY = 80L;

    private static LogWriterThread logWriterThread;

    private static Handler handler;

    /**
     * The entry is appended before the handler check, so text logged before init finishes stays in
     * the buffer for a later flush. Each call queues its own delayed flush message.
     */
    private static void writeToFile(String logStr, Level level) {
        try {
            LOG_BUFFER.append(getLogTime()).append(level.prefix).append(logStr).append("\n");

            if (handler == null) {
                Log.w(TAG, " handler not inited log:" + logStr + "\n");
                return;
            }
            handler.sendEmptyMessageDelayed(MSG_FLUSH, FLUSH_LOG_DELAY);
        } catch (Exception e) {
            Log.e(TAG, "writeToFile", e);
        }
    }

    private static final int MSG_FLUSH = 0;

    /**
     * Background-priority looper thread that owns the file writer; only the zipping started by
     * compressLog runs on another thread.
     */
    static class LogWriterThread extends HandlerThread {

        public LogWriterThread() {
            super("LogWriter", Process.THREAD_PRIORITY_BACKGROUND);
        }

        BufferedWriter writer;

        FileWriter fileWriter;

        /**
         * Closes the file 150 ms after the last write; the next writeLog then reopens it, which is
         * what lets a new day's file name take effect.
         */
        Runnable closeRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (Exception e) {
                } finally {
                    writer = null;
                }
            }
        };

        /**
         * Set while a zip thread runs, so a second rollover does not start another archive at the
         * same time.
         */
        boolean isArchiving;

        /**
         * Names the file that compressLog will zip on the next rollover; it advances only after
         * that file has been zipped.
         */
        String currentFileName;

        /**
         * Snapshots the buffer length first and deletes only that many characters later, so
         * entries appended by other threads during the write stay for the next flush.
         */
        public void writeLog() {
            if (sLogDir == null) {
                return;
            }
            int drained = LOG_BUFFER.length();
            try {
                if (writer == null) {
                    File dir = new File(sLogDir);
                    if (!dir.exists() && !dir.mkdirs()) {
                        Log.e(TAG, "log dir create failed.dir=" + sLogDir);
                    }
                    try {
                        String filename = genLogFileName();
                        // The first opened file becomes the reference name that later file names
                        // are compared against.
                        if (currentFileName == null) {
                            currentFileName = filename;
                        }
                        File logFile = new File(sLogDir, filename);
                        if (!logFile.exists()) {
                            if (!logFile.createNewFile()) {
                                LogUtil.e(TAG, "create new file failed path=" + logFile.getAbsolutePath());
                            }
                            // A rollover is seen only when the new day's file did not exist yet,
                            // e.g. current "…-3-7.log" and new "…-3-8.log" archives the earlier
                            // file.
                            if (!isArchiving) {
                                if (!filename.equals(currentFileName)) {
                                    compressLog(filename);
                                }
                            }
                        }
                        // Append mode keeps earlier entries when the same day's file is reopened
                        // after each delayed close.
                        fileWriter = new FileWriter(logFile, true);
                        writer = new BufferedWriter(fileWriter);
                    } catch (Exception e) {
                        Log.e(TAG, "writeLog", e);
                    }
                }
                if (writer != null && drained > 0) {
                    // Each entry already ends in a newline, so newLine adds a blank line after
                    // every batch.
                    writer.write(LOG_BUFFER.substring(0, drained));
                    writer.newLine();
                    writer.flush();
                }
                // Restarting the close timer keeps the file open while writes keep arriving within
                // 150 ms of each other.
                handler.removeCallbacks(closeRunnable);
                handler.postDelayed(closeRunnable, 150L);
            } catch (Exception e) {
                Log.e(TAG, "writeLog", e);
                // Forces the file to be reopened on the next flush.
                writer = null;
            } finally {
                // The drained entries are removed even when the write failed, so those entries
                // are discarded.
                LOG_BUFFER.delete(0, drained);
            }
        }

        /**
         * Names files year-month-day with an unpadded one-based month and day plus ".log"; if the
         * calendar throws, elapsed realtime milliseconds are used instead.
         */
        private String genLogFileName() {
            String filename;
            try {
                Calendar c = Calendar.getInstance();
                filename = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
            } catch (Exception e) {
                filename = "t" + SystemClock.elapsedRealtime();
            }
            filename += ".log";
            return filename;
        }

        /**
         * The zip thread reads currentFileName when it runs and advances it to newFilename only
         * after zipping, then tries to delete the source. A zip failure leaves both the name and
         * the .log file unchanged.
         */
        private void compressLog(String newFilename) {
            LogUtil.d(TAG, "compressLog new=" + newFilename + ",current=" + currentFileName);
            if (currentFileName == null) {
                return;
            }
            if (isArchiving) {
                return;
            }
            isArchiving = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        File srcFile = new File(sLogDir + File.separator + currentFileName);
                        if (srcFile.exists()) {
                            LogUtil.d(TAG, "compressing...");
                            // replaceFirst takes a regex, so the escaped dot matches the first
                            // literal ".log", turning "…-3-7.log" into "…-3-7.zip".
                            zip(srcFile.getName(), currentFileName.replaceFirst("\\.log", ".zip"));
                            currentFileName = newFilename;
                            if (!srcFile.delete()) {
                                LogUtil.w(TAG, "delete log file failed:" + srcFile.getName());
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "compressLog:" + e.getMessage(), e);
                    }
                    isArchiving = false;
                }
            }.start();

        }

        /**
         * Copies one file from sLogDir into a single-entry archive in the same directory, reading
         * 4096 bytes at a time; the entry name is the part after the last slash. Failures are
         * logged and rethrown as RuntimeException, which compressLog catches.
         */
        public void zip(String filename, String zipFileName) {
            Log.d(TAG, "zip filename:"+filename+",zip file name:"+zipFileName);
            FileOutputStream fos = null;
            ZipOutputStream zipOut = null;
            FileInputStream fis = null;
            BufferedInputStream origin = null;
            try {
                fos = new FileOutputStream(sLogDir + File.separator + zipFileName);
                zipOut = new ZipOutputStream(new BufferedOutputStream(fos));
                byte[] data = new byte[BUFFER_SIZE];

                fis = new FileInputStream(sLogDir + File.separator + filename);
                origin = new BufferedInputStream(fis, BUFFER_SIZE);
                ZipEntry entry = new ZipEntry(filename.substring(filename.lastIndexOf("/") + 1));
                zipOut.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                    zipOut.write(data, 0, count);
                }
                // Writes the archive's closing records before the streams are closed below.
                zipOut.finish();
                zipOut.flush();
            } catch (Exception e) {
                Log.e(TAG, "zip error:", e);
                throw new RuntimeException(e);
            } finally {
                // Close errors are ignored so each remaining stream still gets its own close
                // attempt.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }
                if (origin != null) {
                    try {
                        origin.close();
                    } catch (Exception e) {
                    }
                }
                if (zipOut != null) {
                    try {
                        zipOut.close();
                    } catch (Exception e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        /**
         * Drains the remaining entries before closing, so buffered lines are not lost when the
         * thread stops; writeLog runs here on the calling thread rather than through the handler.
         */
        @Override
        public boolean quit() {
            writeLog();

            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                }
            }
            return super.quit();
        }
    }

    /**
     * Includes causes as printStackTrace prints them; a null throwable yields an empty string.
     */
    private static String getTrace(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.getBuffer().toString();
    }

    /**
     * Read and copy buffer size for zip.
     */
    private static final int BUFFER_SIZE = 4096;
}
