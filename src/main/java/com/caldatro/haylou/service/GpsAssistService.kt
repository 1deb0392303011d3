/*
 * Fetches assisted-positioning data descriptions from a server, stores them in the Room database,
 * downloads changed files into a cache directory and passes the local paths to the watch over
 * Bluetooth. onCreate calls start, which reads a timestamp kept per device in shared preferences
 * and stops the service when the last record is under an hour old. Otherwise a coroutine on the IO
 * dispatcher queries the server, downloads the files, then syncs them to the watch. The
 * coroutine's Job is kept so onDestroy can cancel it, and stopSelf runs in finally whether the
 * work succeeds or throws.
 */
package com.caldatro.haylou.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.db.room.AppDatabase
import com.caldatro.haylou.ext.GPS_CACHE_DIR
import com.caldatro.haylou.ext.downLoadFromUrl
import com.caldatro.haylou.module.gps.DataType
import com.caldatro.haylou.module.gps.GpsFile
import com.caldatro.haylou.module.gps.GpsRequest
import com.caldatro.haylou.module.gps.GpsResponse
import com.caldatro.haylou.module.gps.GpsService
import com.caldatro.haylou.module.gps.NavSys
import com.caldatro.haylou.module.gps.dataTypeWithName
import com.caldatro.haylou.module.gps.navSysWithName
import com.caldatro.haylou.net.RetrofitManager
import com.caldatro.haylou.service.watch.youcy.AGPSReadyCommond
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.MD5Util
import java.io.File
import java.io.FileNotFoundException
import java.net.MalformedURLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GpsAssistService : Service() {

    companion object {
        const val TAG = "GpsAssistService"
    }

    /**
     * Set only when start launches work; it stays null when the update is skipped, so the cancel
     * in onDestroy then does nothing.
     */
    var job: Job? = null

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(TAG, "GpsAssistService onCreate()")
        start()
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        LogUtil.d(TAG, "GpsAssistService onDestroy()")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * The entity is keyed by the file MD5. The server's type and system names are turned into
     * numeric ids here so that synDataToBle can compare them with DataType and NavSys ids.
     */
    fun wrapGpsFile(gpsResponse: GpsResponse): GpsFile {
        val gpsF = gpsResponse.gpsF
        val gpsFile = GpsFile(gpsF.fileMd5)
        gpsFile.url = gpsF.fileUrl
        gpsFile.name = gpsResponse.dataName
        gpsFile.verTime = gpsResponse.verTime
        gpsFile.dataType = dataTypeWithName(gpsResponse.dataType).id
        gpsFile.navSys = navSysWithName(gpsResponse.navSys).id
        gpsFile.fileSize = gpsF.fileSize
        return gpsFile
    }

    /**
     * With no device address there is no key, so this returns false and start stops without any
     * network work. A missing entry reads as 0, which makes diff huge and forces an update.
     */
    private fun isNeedUpdate(): Boolean {
        val key = getRecordKey()
        if (TextUtils.isEmpty(key)) {
            return false
        }
        val time =
            getSharedPreferences(key, Context.MODE_PRIVATE).getLong(key, 0)
        val diff = System.currentTimeMillis() - time
        // 1000*60*60 = 3,600,000 ms, one hour, and the test is strict: a record 59 minutes old
        // gives 3,540,000, so this returns false.
        return diff > 1000 * 60 * 60
    }

    fun start() {
        if (!isNeedUpdate()) {
            stopSelf()
            LogUtil.d(TAG, "一个小时内不重复更新")
            return
        }
        // GlobalScope does not tie the coroutine to the service lifecycle, so the cancel in
        // onDestroy is the only early stop.
        job = GlobalScope.launch(Dispatchers.IO) {
            try {
                val gpsService = RetrofitManager.create(GpsService::class.java)
                val fileList = updateGpsFilesInfoFromNet(gpsService)
                if (fileList != null && fileList.isNotEmpty()) {
                    downloadAllGpsFiles(fileList, gpsService)
                    // Runs only after the download loop ends and only when the server returned
                    // files. It reads every database row, not just the fresh list.
                    synDataToBle()
                } else {
                    LogUtil.d(TAG, "没有从服务器上拉取到gps文件")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, "updateGpsFilesInfoFromNet error")
            } finally {
                stopSelf()
            }
        }
    }

    /**
     * One request object is reused, with dataType and navSys overwritten before each of the five
     * calls, while its third argument stays as constructed. Only the first entry of each response
     * is kept. Returns the list only when the insert result is non-empty; null is treated by start
     * like an empty server reply.
     */
    private suspend fun updateGpsFilesInfoFromNet(gpsService: GpsService): List<GpsFile>? {
        val gpsFileDao = AppDatabase.getInstance(HyApplication.mApp).gpsFileDao()
        val gpsFileList = mutableListOf<GpsFile>()
        val request = GpsRequest(DataType.WEEK.typeName, NavSys.BEIDOU.navSysName, 7)
        val weekBeidouResponse = gpsService.getGpsData(request)
        val weekBeidouData = weekBeidouResponse.data
        if (weekBeidouData.isNotEmpty()) {
            gpsFileList.add(wrapGpsFile(weekBeidouData[0]))
        }

        request.dataType = DataType.WEEK.typeName
        request.navSys = NavSys.GPS.navSysName
        val weekGpsResponse = gpsService.getGpsData(request)
        val weekGpsData = weekGpsResponse.data
        if (weekGpsData.isNotEmpty()) {
            gpsFileList.add(wrapGpsFile(weekGpsData[0]))
        }

        request.dataType = DataType.WEEK.typeName
        request.navSys = NavSys.GLONASS.navSysName
        val weekGlonassResponse = gpsService.getGpsData(request)
        val weekGlonassData = weekGlonassResponse.data
        if (weekGlonassData.isNotEmpty()) {
            gpsFileList.add(wrapGpsFile(weekGlonassData[0]))
        }

        request.dataType = DataType.YEAR.typeName
        request.navSys = NavSys.GLONASS.navSysName
        val yearGlonassResponse = gpsService.getGpsData(request)
        val yearGlonassData = yearGlonassResponse.data
        if (yearGlonassData.isNotEmpty()) {
            gpsFileList.add(wrapGpsFile(yearGlonassData[0]))
        }

        request.dataType = DataType.YEAR.typeName
        request.navSys = NavSys.GPS.navSysName
        val yearGpsResponse = gpsService.getGpsData(request)
        val yearGpsData = yearGpsResponse.data
        if (yearGpsData.isNotEmpty()) {
            gpsFileList.add(wrapGpsFile(yearGpsData[0]))
        }

        val insertGpsFile = gpsFileDao.insertGpsFile(gpsFileList)
        LogUtil.d(TAG, insertGpsFile.toLongArray().contentToString())
        if (insertGpsFile.isNotEmpty()) {
            return gpsFileList
        }
        return null
    }

    @Throws(FileNotFoundException::class, MalformedURLException::class)
    private fun downloadAllGpsFiles(gpsFileList: List<GpsFile>?, gpsService: GpsService) {
        // Each file is skipped, not the whole loop, if its URL is blank, its local path resolves
        // outside the cache, or the check says no download is needed.
        if (gpsFileList.isNullOrEmpty()) {
            LogUtil.d(TAG, "无文件下载")
            return
        }
        for (file in gpsFileList) {
            val url = file.url
            if (url.isNullOrBlank()) {
                LogUtil.d(TAG, file.name + "文件下载地址是空值")
                continue
            }

            // The name comes from the server, so a name with ".." segments could point outside
            // GPS_CACHE_DIR; such files are not written.
            if (!isInGpsCacheDir(getLocalGpsFile(file))) {
                LogUtil.d(TAG, file.name + "文件路径不在缓存目录内")
                continue
            }

            val needDownData = checkGpsFileIsNeedDownLoad(file)
            if (needDownData) {
                val downFromUrl = downLoadFromUrl(url, getLocalGpsFile(file))
                LogUtil.d(TAG, "下载(${file.name}) ${downFromUrl}")
            } else {
                LogUtil.d(TAG, "${file.name}不进行下载")
            }
        }
    }

    /**
     * The local path is the cache directory plus the server-supplied name, so a newer download
     * with the same name replaces the old file.
     */
    private fun getLocalGpsFile(gpsFile: GpsFile) = File(GPS_CACHE_DIR, gpsFile.name)

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Adding the separator stops
     * a sibling such as "/a/cache2" from matching the base "/a/cache", and also rejects the
     * directory itself.
     */
    private fun isInGpsCacheDir(file: File): Boolean {
        val basePath = File(GPS_CACHE_DIR.toString()).canonicalPath
        val filePath = file.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath.startsWith(prefix)
    }

    /**
     * The MD5s are compared ignoring case, and a match means the local copy is current. Otherwise
     * fileSize is divided by 1024 and compared with 10240: 11,000,000 gives about 10742, which is
     * over the limit, so that file is not downloaded.
     */
    private fun checkGpsFileIsNeedDownLoad(gpsFile: GpsFile): Boolean {
        val netMD5 = gpsFile.md5.lowercase()
        val localMD5 = MD5Util.getMd5ByFile(getLocalGpsFile(gpsFile)).lowercase()
        if (netMD5 == localMD5) {
            return false
        }
        val fileSize = gpsFile.fileSize / 1024
        if (fileSize > 10240) {
            LogUtil.d(TAG, "文件过大")
            //  文件过大
            return false
        }
        return true
    }

    /**
     * commondList and commondFiles are parallel, so index i of one pairs with index i of the
     * other. The year GPS and year GLONASS entries each get a one-path list. Week files of every
     * system share one list, paired with READY_EPHEMERIS, which is always appended last, even when
     * that list is empty. Rows outside the cache are skipped.
     */
    private suspend fun synDataToBle() {
        val commondList = mutableListOf<AGPSReadyCommond>()
        val commondFiles = mutableListOf<MutableList<String>>()

        val gpsFileDao = AppDatabase.getInstance(HyApplication.mApp).gpsFileDao()
        val allGpsFiles = gpsFileDao.loadAllGpsFile()
        val weeks = mutableListOf<String>()
        for (file in allGpsFiles) {
            if (!isInGpsCacheDir(getLocalGpsFile(file))) {
                continue
            }
            if (file.navSys == NavSys.GPS.id && file.dataType == DataType.YEAR.id) {
                commondList.add(AGPSReadyCommond.READY_GPS_YEAR)
                commondFiles.add(mutableListOf(getLocalGpsFile(file).absolutePath))
            } else if (file.navSys == NavSys.GLONASS.id && file.dataType == DataType.YEAR.id) {
                commondList.add(AGPSReadyCommond.READY_GLONASS_YEAR)
                commondFiles.add(mutableListOf(getLocalGpsFile(file).absolutePath))
            }

            if (file.dataType == DataType.WEEK.id) {
                val path = getLocalGpsFile(file).absolutePath
                weeks.add(path)
            }
        }
        commondList.add(AGPSReadyCommond.READY_EPHEMERIS)
        commondFiles.add(weeks)
        // If the BLE service or its controlHelper is null, the safe calls skip the update without
        // an error.
        HyApplication.mApp.watchBleComService?.controlHelper?.updateAGPS(commondList, commondFiles)
    }

    /**
     * Binding returns null; the service only runs when started.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
