/*
 * Saves network and bundled data to local files. A response body is streamed to disk in chunks, a
 * URL is read fully into memory and then written out, and a zipped asset is copied out, unzipped
 * beside itself and deleted. GPS_CACHE_DIR is a shared folder under the app's external cache,
 * created if absent when this file's top-level properties initialize.
 */
package com.caldatro.haylou.ext

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.utils.LogUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.MalformedURLException
import java.net.URL
import okhttp3.ResponseBody

const val TAG = "FileExt"

val GPS_CACHE_DIR: File =
    File(HyApplication.mApp.externalCacheDir, "gps").apply {
        if (!exists()) {
            mkdirs()
        }
    }

/**
 * Returns false instead of throwing when a read or write fails, and closes both streams in finally
 * either way; fileSize is only logged and is -1 when the length is unknown.
 */
@Throws(IOException::class)
fun ResponseBody.writeResponseBodyToDisk(gpsFile: File): Boolean {
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null

    return try {
        val buffer = ByteArray(4096)

        val fileSize = contentLength()
        var fileSizeDownloaded: Long = 0

        inputStream = byteStream()
        outputStream = FileOutputStream(gpsFile)

        while (true) {
            val read = inputStream.read(buffer)

            if (read == -1) {
                break
            }

            outputStream.write(buffer, 0, read)

            fileSizeDownloaded += read.toLong()

            LogUtil.d(TAG, "file download: $fileSizeDownloaded of $fileSize")
        }

        outputStream.flush()

        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    } finally {
        inputStream?.close()
        outputStream?.close()
    }
}


/**
 * Buffers the whole body in memory before the file is opened, so the file is created only after a
 * full read; failures propagate as exceptions, and the function returns true whenever it
 * completes.
 */
@Throws(FileNotFoundException::class, MalformedURLException::class)
fun downLoadFromUrl(urlStr: String, gpsFile: File): Boolean {
    val url = URL(urlStr)
    //得到连接对象
    val conn = url.openConnection()
    //设置超时
    conn.connectTimeout = 3000
    //得到输入流
    val inputStream: InputStream = conn.getInputStream()
    //读取输入流中的全部数据
    val data: ByteArray = inputStream.use { readInputStream(it) }
    val fos = FileOutputStream(gpsFile)
    fos.use { it.write(data) }
    return true
}

/**
 * Reads in 1024-byte chunks until read returns -1, and leaves the input stream open, so the caller
 * must close it, as downLoadFromUrl does with use.
 */
@Throws(IOException::class)
fun readInputStream(inputStream: InputStream): ByteArray {
    val buffer = ByteArray(1024)
    var len = 0
    val bos = ByteArrayOutputStream()
    while (inputStream.read(buffer).also { len = it } != -1) {
        bos.write(buffer, 0, len)
    }
    // 关闭输出流
    bos.close()
    // 返回字节数组
    return bos.toByteArray()
}

/**
 * Clears what is inside targetPath, copies the asset to targetPath, unzips it into the parent
 * folder, then deletes the copied zip.
 */
@Throws(IOException::class)
fun copyZipFileFromAssetToSd(context: Context, assertFileName: String, targetPath: String) {
    FileUtils.deleteAllInDir(File(targetPath))
    val inputStream: InputStream = context.assets.open(assertFileName)
    val targetFile = File(targetPath)
    // Closes the asset stream before rethrowing, so it is not left open when the target cannot be
    // opened.
    val outputStream: OutputStream = try { FileOutputStream(targetFile) } catch (e: IOException) { inputStream.close(); throw e }
    try {
        val buffer = ByteArray(1024)
        var len = 0
        while (inputStream.read(buffer).also { len = it } != -1) {
            outputStream.write(buffer, 0, len)
        }
    } finally {
        inputStream.close()
        outputStream.close()
    }
    ZipUtils.unzipFile(targetFile, targetFile.parentFile)
    targetFile.delete()
}
