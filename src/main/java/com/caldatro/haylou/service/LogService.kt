/*
 * Uploads the app's log files once, about ten seconds after the service is created. onCreate posts
 * an UploadRunnable to a Handler, and the runnable lists the appLogs external directory.
 * uploadLogFile packs every listed file into one multipart request and sends it on an Rx io
 * thread. Files whose names come back in the response are deleted; all others stay on disk.
 * onDestroy only cancels a scan that has not yet run.
 */
package com.caldatro.haylou.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder

import com.caldatro.haylou.net.RetrofitFactory
import com.caldatro.haylou.net.upload.FileUploadRequestBody
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.global.FileUtils

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody

import rx.schedulers.Schedulers

/**
 * 日志上传服务
 *
 */
class LogService : Service() {

    companion object {
        private val TAG = LogService::class.java.simpleName
    }

    /**
     * A single lazily created instance, so the removeCallbacks in onDestroy targets the same
     * object that onCreate posted.
     */
    private val mUpdateRunnable: UploadRunnable by lazy { UploadRunnable() }

    private var mUpdateHandler: Handler? = null

    private val logDir: String by lazy {
        FileUtils.getExternalDirByName("appLogs")
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // The no-argument Handler binds to the looper of the thread calling onCreate. The
            // runnable is posted once and never reposted, so each service creation scans at most
            // once.
            mUpdateHandler = Handler()
            mUpdateHandler?.postDelayed(mUpdateRunnable, 10000L)
        } catch (e: Exception) {
            LogUtil.d(TAG, "uploadLog error ${e.message}")
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops the scan only if it is still pending, that is, if the service dies within 10
        // s. An upload that is already subscribed keeps running.
        mUpdateHandler?.removeCallbacks(mUpdateRunnable)
        mUpdateHandler = null
    }

    private fun scannerLocalLogs() {
        LogUtil.d(TAG, "开始扫描本地日志")
        try {
            val listFilesInDir = FileUtils.listFilesInDir(logDir)
            uploadLogFile(listFilesInDir)
        } catch (e: Exception) {
            LogUtil.d(TAG, "scannerLocalLogs, upload error ====")
        }
    }

    private fun uploadLogFile(logList: List<File>?) {
        LogUtil.d(TAG, "uploadLogFile, start ======")
        // A null or empty directory listing ends here without any request.
        if (logList.isNullOrEmpty()) return
        LogUtil.d(TAG, "uploadLogFile, size: ${logList.size}")
        val multiBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        logList.forEach {
            val requestFile = FileUploadRequestBody(
                MediaType.parse("multipart/form-data"), it,
                object : FileUploadRequestBody.OnUploadProgressListener {
                    override fun onUploadProgress(percent: Int) {
                        LogUtil.d("file upload progress is $percent")
                    }

                    override fun onUploadFail(throwable: Throwable?) {

                    }
                }
            )
            // Every file is added under the same "files" field name, with its own file name as the
            // part's file name.
            multiBuilder.addFormDataPart("files", it.name, requestFile)
        }
        val parts = multiBuilder.build().parts()
        RetrofitFactory.getUploadHttpService().uploadFiles(parts)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                val fileList: MutableList<File> = mutableListOf()
                for (datum in it.data) {
                    fileList.add(File(logDir, datum.name))
                }
                return@map fileList
            }
            .subscribe(
                {
                    LogUtil.d(TAG, "upload success: $it")
                    deleteFileOnSuccess(it)
                },
                {
                    // On failure nothing is deleted, so the files stay until a later service
                    // creation scans again.
                    LogUtil.d(TAG, "error ${it.message}")
                }
            )
    }

    private fun deleteFileOnSuccess(logList: List<File>?) {
        logList?.forEach {
            FileUtils.deleteFile(it)
        }
    }

    inner class UploadRunnable : Runnable {

        override fun run() {
            scannerLocalLogs()
        }
    }

}
