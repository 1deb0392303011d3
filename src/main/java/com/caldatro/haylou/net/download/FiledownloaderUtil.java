/*
 * Wraps the FileDownloader library. Each download builds a task with a target path, progress
 * callbacks and auto-retry, then starts it. It stores the task in a concurrent map keyed by URL so
 * cancelDownload can pause it later. The inner listener forwards the library's pending, progress,
 * completed and error events to a DownloadCallback. It drops the map entry on completion or error,
 * but not on pause.
 */
package com.caldatro.haylou.net.download;

import android.os.Environment;

import com.caldatro.haylou.app.HyApplication;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FiledownloaderUtil {

    private final static class HolderClass{
        private final static FiledownloaderUtil INSTANCE = new FiledownloaderUtil();
    }

    /**
     * A public constructor allows instances besides the shared one, and each instance has its own
     * task map.
     */
    public FiledownloaderUtil(){

    }

    public static FiledownloaderUtil getImpl(){
        return HolderClass.INSTANCE;
    }

    private final String TAG = "FiledownloaderUtil--";

    private final Map<String, BaseDownloadTask> tasks = new ConcurrentHashMap<>();

    /**
     * 下载文件
     * @param url 下载地址
     * @param callback 下载回调
     */
    public void downloadFile(String url,DownloadCallback callback){
        int start = url.lastIndexOf("/");
        String fileName = url.substring(start);
        downloadFile(url,HyApplication.mApp.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+fileName,callback);
    }

    /**
     * 根据url和filePath下载文件
     * @param url   下载的url
     * @param filePath 文件路径
     * @param callback 下载回调
     */
    public void downloadFile(String url,String filePath,DownloadCallback callback){
        // Runs the library's setup on every download, before any task is created.
        FileDownloader.setupOnApplicationOnCreate(HyApplication.mApp);
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setCallbackProgressTimes(100)
                .setAutoRetryTimes(3)
                .setListener(new MyFileDownloadLargeFileListener(callback));
        if(task.isUsing()) {
            task.reuse();
        }
        // A second download of the same URL replaces the map entry, so cancelDownload can then
        // reach only the newer task.
        tasks.put(url, task);
        task.start();
    }


    /**
     * 根据url取消下载
     * @param url 下载的url
     */
    public void cancelDownload(String url){
        BaseDownloadTask task = tasks.get(url);
        // Only running tasks are paused; a paused task stays in the map because paused() does not
        // remove it.
        if(task!=null&&task.isRunning()){
            task.pause();
        }
    }

    private class MyFileDownloadLargeFileListener extends FileDownloadListener{
        DownloadCallback callback;
        public MyFileDownloadLargeFileListener(DownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The callback must not be null, since every listener method calls it directly.
            callback.onStart(task.getUrl());
        }

        /**
         * Example: 300 of 1200 bytes reports 25 percent.
         */
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Long arithmetic avoids overflow; an unknown or zero total reports 0 percent.
            callback.onProgress(task.getUrl(),totalBytes, soFarBytes, totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // The two-argument remove deletes the entry only while it still maps to this task, so
            // a newer task started for the same URL is kept.
            tasks.remove(task.getUrl(), task);
            callback.onFinish(task.getUrl(),task.getPath());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            e.printStackTrace();
            tasks.remove(task.getUrl(), task);
            callback.onError(task.getUrl(),e.getMessage());
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    }

}
