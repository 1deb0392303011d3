/*
 * Provides an OkHttp request body that streams a file to the sink in 8 KB chunks and reports
 * upload progress as a whole percent. A progress update is posted to the UI thread only when the
 * percent changes, and a failure is reported to the listener before the exception is rethrown. The
 * content length is the file's length at the time of the call.
 */
package com.caldatro.haylou.net.upload;

import com.caldatro.haylou.utils.global.CloseUtils;
import com.caldatro.haylou.utils.global.HandlerUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * desc: 上传文件，获取文件上传的进度
 */
public class FileUploadRequestBody extends RequestBody {

    private MediaType mediaType;
    private File file;
    private OnUploadProgressListener mOnUploadProgressListener;



    public FileUploadRequestBody(MediaType mediaType, File file, OnUploadProgressListener onUploadProgressListener) {
        this.mediaType = mediaType;
        this.file = file;
        mOnUploadProgressListener = onUploadProgressListener;
    }

    /**
     * Without a listener, progress and failure reports are skipped by the null checks.
     */
    public FileUploadRequestBody(MediaType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public long contentLength() {
        // Read from the file on each call; writeTo uses it as the total for the percent.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        int percent = 0;
        FileInputStream fileInputStream = null;
        try {
            byte[] buffer = new byte[8192];
            int length;
            fileInputStream = new FileInputStream(file);
            long totalLength = contentLength();
            long currentLength = 0;
            while ((length = fileInputStream.read(buffer)) != -1){
                currentLength += length;
                sink.write(buffer,0,length);
                // Example: 12288 of 49152 bytes gives 25; an empty file never enters the loop, so
                // no progress is posted.
                int progress = (int)(currentLength*1.0f/totalLength*100);
                if (percent != progress){
                    // Posted only on change, so at most one post per whole percent rather than one
                    // per chunk.
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnUploadProgressListener != null) {
                                mOnUploadProgressListener.onUploadProgress(progress);
                            }
                        }
                    });
                    percent = progress;
                }
            }
        } catch (Exception e) {
            // Failures are reported on the writing thread, not the UI thread, and the exception
            // is then rethrown so OkHttp sees the write fail.
            if (mOnUploadProgressListener != null) {
                mOnUploadProgressListener.onUploadFail(new Throwable(e));
            }
            throw e;
        }finally {
            if (fileInputStream != null){
                // Closes the input stream after success or failure.
                CloseUtils.closeIO(fileInputStream);
            }
        }
    }

    /**
     * onUploadProgress runs on the UI thread with 0 to 100; onUploadFail runs on the thread that
     * writes the body.
     */
    public interface OnUploadProgressListener {
        void onUploadProgress(int progress);
        void onUploadFail(Throwable throwable);
    }
}
