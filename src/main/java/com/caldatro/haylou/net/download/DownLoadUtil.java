/*
 * Downloads a URL to a local file with resume support, returning at once with onFinish if the
 * target file already exists. Otherwise it sends a Range request starting at the temp file's
 * current length. The listener given to the download service factory receives the response body
 * and calls saveFile, which appends to the temp file through writeFileToDisk. It posts progress to
 * the main thread and renames the temp file to the target only after a complete, unstopped write.
 * One static volatile stopDownload flag is cleared by each download call and set by
 * stopDownload(), and the write loop checks it before every read.
 */
package com.caldatro.haylou.net.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件下载
 * 支持断点续传
 *
 */
public class DownLoadUtil {

    /**
     * 是否开启info log
     */
    public static boolean enableLog = true;

    /**
     * Holder-class singleton: the JVM creates INSTANCE during class initialisation on the first
     * getImpl call, so creation is lazy and thread-safe without locking.
     */
    private static final class HolderClass{
        private static final  DownLoadUtil INSTANCE = new DownLoadUtil();
    }

    public static DownLoadUtil getImpl(){
        return HolderClass.INSTANCE;
    }

    /**
     * Only the most recent request is kept, so stopDownload unsubscribes just the last download
     * started.
     */
    private Subscription subscription;

    /**
     * 下载
     * @param url 下载地址
     * @param filePath 文件保存路径，为空时保存到下载目录
     * @param callback 下载回调，执行在UI线程
     */
    public void download(final String url, String filePath, final DownloadCallback callback) {
        // An empty or null url is reported synchronously on the caller's thread and no request is
        // made.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(url, "url or path empty");
            }
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            int start = url.lastIndexOf("/");
            String fileName = url.substring(start);
            filePath = HyApplication.mApp.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
        }

        // The flag is static, so clearing it here also re-enables the write loop of any download
        // already in progress.
        stopDownload =false;
        String finalFilePath = filePath;
        // 若文件已经存在，则返回成功
        File file = new File(finalFilePath);
        // Only the final path is checked; partial data lives in the temp file, which is renamed
        // only after a full write, so an existing target is treated as complete.
        if (file.exists()) {
            if (callback != null) {
                callback.onFinish(url, finalFilePath);
            }
            return;
        }

        DownloadListener downloadLintener = new DownloadListener(){

            @Override
            public void onStart(ResponseBody body) {
                saveFile(body, url,finalFilePath,callback);
            }
        };

        // 临时文件长度
        long length = FileUtil.getTempFile(url,finalFilePath).length();
        // Asks the server for bytes from the temp file's length to the end, e.g. a 1048576-byte
        // temp file gives "bytes=1048576-"; a missing temp file has length 0 and gives "bytes=0-",
        // the whole file.
        String rangeStr = "bytes=" + length + "-";
        // The request runs on the io scheduler and results are observed on the main thread; the
        // subscriber's onStart runs synchronously inside subscribe on the calling thread.
        subscription = RetrofitFactory.getHttpServiceByDownload(new MyDownloadListener(url,finalFilePath,callback))
                .downloadFile(rangeStr, url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {   //订阅观察者
                    //请求开始
                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onStart(url);
                        }
                    }

                    //请求完成
                    @Override
                    public void onCompleted() {

                    }

                    // The body is consumed by the listener passed to the service factory, so
                    // nothing is written here.
                    @Override
                    public void onNext(ResponseBody info) {
                    }

                    //请求失败回调
                    @Override
                    public void onError(Throwable e) {
                        // Request failures reach the callback on the main thread because of
                        // observeOn.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(url, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 下载进度监听
     */
    private class MyDownloadListener implements DownloadListener{
        String url;
        String filePath;
        DownloadCallback callback;

        /**
         * Captures the download arguments so saveFile receives them when the body arrives.
         */
        public MyDownloadListener(String url,String filePath, DownloadCallback callback){
            this.url = url;
            this.filePath = filePath;
            this.callback = callback;
        }
        @Override
        public void onStart(ResponseBody body) {
            saveFile(body,url,filePath,callback);
        }
    }

    /**
     * 下载文件
     * @param body  响应体
     * @param url   下载链接
     * @param finalFilePath 文件目录 最终为【finalFilePath】
     */
    private void saveFile(final ResponseBody body, String url, String finalFilePath, DownloadCallback callback) {
        // Writes into the temp file and renames it only after a normal return that was not
        // stopped. A thrown write leaves the temp file for the next Range resume and reports
        // the error to the callback.
        boolean isSucceed = true;
        // Must be the same temp file whose length set the Range offset, so the new bytes line up
        // with the ones already saved.
        final File tempFile = FileUtil.getTempFile(url,finalFilePath);
        try {
            // Any exception from the write, including IOException, is posted to the callback on
            // the main thread.
            writeFileToDisk(url, body, tempFile.getAbsolutePath(),callback);
        } catch (Exception e) {
            e.printStackTrace();
            isSucceed = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(url, e.getMessage());
                    }
                }
            });
        } finally {
            // The body is closed whether the write succeeded, failed or stopped.
            body.close();
        }
        // Send success response to main thread.
        if (isSucceed && !stopDownload) {
            // 文件下载成功 将临时文件修改为真实文件
            final boolean renameSucceed = tempFile.renameTo(new File(finalFilePath));

            // onFinish is sent only when the rename worked; a failed rename leaves the temp file
            // in place and sends no callback.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && renameSucceed) {
                        callback.onFinish(url, finalFilePath);
                        body.close();
                    }
                }
            });
        }
    }

    /**
     * Written by stopDownload() and download() on the caller's thread and read by the writing
     * thread; volatile makes each write visible to the loop, and static makes it shared by every
     * download.
     */
    static volatile boolean stopDownload = false;
    /**
     * 写入文件到SD卡 4kb为单位写入，稳定
     */
    private void writeFileToDisk(final String url, final ResponseBody body,
                                 final String filePath, DownloadCallback callback) throws IOException {
        long currentLength;
        long contentLength;
        // 已经下载好的文件
        File downLoadFile = new File(filePath);
        // 创建文件目录
        if (!downLoadFile.getParentFile().exists()) {
            // Creates missing parent directories so the RandomAccessFile can be opened.
            downLoadFile.getParentFile().mkdirs();
        }
        // 4kb
        byte[] buffer = new byte[1024 * 4];
        RandomAccessFile randomAccessFile = null;
        // The byte count of this response only, i.e. the part after the Range offset; OkHttp
        // returns -1 when it is unknown.
        contentLength = body.contentLength();
        currentLength = 0;
        // "rwd" mode writes each file content update to storage synchronously before write
        // returns.
        randomAccessFile = new RandomAccessFile(downLoadFile, "rwd");
        try {
        // 本地文件长度
        long startPos = downLoadFile.length();
        // Seeks past the bytes already saved so the new data is appended after the resumed part.
        randomAccessFile.seek(startPos);
       //临时总长度  断点已下载长度 + 需要下载长度
        long temContentLength = startPos + contentLength;
        // When stopped, the loop exits without an exception, so saveFile treats the write as done
        // but skips the rename because the flag is set.
        while (true&&!stopDownload) {
            int readLength = body.byteStream().read(buffer);
            if (readLength == -1) {
                break;
            }
            // 写入
            randomAccessFile.write(buffer, 0, readLength);
            // 增加读入长度
            currentLength += readLength;
            // 回调下载进度
            callbackProgress(url,temContentLength, currentLength+startPos, callback);
        }
        } finally {
        // 关闭流
        randomAccessFile.close();
        }
    }

    /**
     * 进度回调
     *
     */
    private void callbackProgress(final String url,final long total, final long progress,
                                  final DownloadCallback callback) {
        // Posts one Runnable per chunk read, so a 4 MB body at 4 KB a chunk queues about 1024
        // progress posts.
        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Percent is computed in long arithmetic, e.g. 2500 of 5000 bytes gives (100 *
                    // 2500) / 5000 = 50.
                    callback.onProgress(url,total, progress, (int) ((100L * progress) / (total)));
                }
            }
        });
    }

    /**
     * 暂停下载
     */
    public void stopDownload(){
        // Unsubscribes the request, then sets the flag that makes an active write loop stop before
        // its next read.
        if(subscription!=null){
            subscription.unsubscribe();
        }
        stopDownload =true;
    }
}
