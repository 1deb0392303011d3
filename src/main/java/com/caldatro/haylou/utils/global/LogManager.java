package com.caldatro.haylou.utils.global;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 日志文件: print queues a line, and a writer thread appends the queued lines to
 * dir/fileName.log until stopLogWriterRunning.
 */
public class LogManager {
    private final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
    private volatile boolean running;
    private boolean rawLines;
    private File logFile;
    private Thread writer;

    /**
     * @param rawLines true writes each line as given (it carries its own time), false puts the
     *                 time it was printed in front of it
     */
    public void init(String dirPath, String fileName, boolean rawLines) {
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
        this.logFile = new File(dir, fileName + ".log");
        this.rawLines = rawLines;
        running = true;
        writer = new Thread(this::writeLoop, "LogManager");
        writer.setDaemon(true);
        writer.start();
    }

    public void print(String msg) {
        if (!running || msg == null) return;
        queue.offer(rawLines ? msg : timeFormat.format(new Date()) + " " + msg);
    }

    /**
     * Stops the writer once the lines already printed are written.
     */
    public void stopLogWriterRunning() {
        running = false;
        if (writer != null) writer.interrupt();
    }

    private void writeLoop() {
        try (Writer out = new FileWriter(logFile, true)) {
            while (running || !queue.isEmpty()) {
                String line;
                try {
                    line = running ? queue.take() : queue.poll();
                } catch (InterruptedException e) {
                    continue;
                }
                if (line == null) break;
                out.write(line);
                out.write('\n');
                if (queue.isEmpty()) out.flush();
            }
        } catch (IOException ignored) {
            running = false;
            queue.clear();
        }
    }
}
