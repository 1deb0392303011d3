/*
 * Writes string responses into a disk LRU cache kept in a named folder under the app cache
 * directory. The constructor opens the cache once. If opening fails, the error is only logged, and
 * each later write then fails in requireCache with an IOException. Keys are hashed with MD5Util
 * before use, and each entry holds one value.
 */
package com.caldatro.haylou.net.cache

import android.content.Context
import android.content.pm.PackageManager
import com.jakewharton.disklrucache.DiskLruCache
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.MD5Util
import java.io.File
import java.io.IOException
import kotlin.jvm.Throws

class RespLruCacheManager(val context: Context, val fileName: String) {
    companion object {
        const val CACHE_DIR = "resp"
        const val TAG = "RespLruCacheManager"
        const val CACHE_MAXSIZE = 10 * 1024 * 1024L // 10 MB
    }

    private lateinit var mDiskLruCache: DiskLruCache

    init {
        val diskCacheDir = getDiskCache()
        try {
            // Passing the app version as the cache version makes DiskLruCache discard entries
            // written under another version code. Index 1 means one value per entry, and the cache
            // holds at most 10 MB.
            mDiskLruCache = DiskLruCache.open(diskCacheDir, getAppVersion(), 1, CACHE_MAXSIZE)
        } catch (e: IOException) {
            LogUtil.e(TAG, e)
        }
    }

    private fun requireCache(): DiskLruCache {
        // Guards against the failed open in init, which leaves the lateinit field unset.
        if (!::mDiskLruCache.isInitialized) throw IOException("Disk cache is not available")
        return mDiskLruCache
    }

    private fun getDiskCache(): File {
        val dir = context.cacheDir
        val cachePath = dir.absolutePath
        val diskCacheFile = File(cachePath, fileName)
        if (!diskCacheFile.exists()) {
            diskCacheFile.mkdirs()
        }
        return File(cachePath, fileName)
    }

    private fun getAppVersion(): Int {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // A missing package is logged and falls back to version 0.
            return info?.versionCode ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.d(TAG, e)
        }
        return 0
    }

    @Throws(IOException::class)
    fun putCache(key: String, value: String) {
        val md5Key = MD5Util.getMD5Str(key)
        val editor = requireCache().edit(md5Key)
        try {
            val outputStream = editor.newOutputStream(0)
            outputStream.use {
                it.write(value.toByteArray())
                it.flush()
            }
            editor.commit()
        } catch (e: Exception) {
            // Aborts the half-written edit before rethrowing, so the entry is not left open for
            // editing.
            editor.abortUnlessCommitted()
            throw e
        }
        // The journal is flushed only after a successful commit.
        mDiskLruCache.flush()
    }
}
