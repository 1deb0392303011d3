/*
 * Uploads new local sport records once per service start, then stops itself. onCreate launches a
 * GlobalScope coroutine on the IO dispatcher. The coroutine asks the server for a timestamp for
 * the bound watch's address and selects unsent records that start at or after that time and
 * already have their points loaded. It sends them with an upload time and marks them as updated in
 * the database. Any exception is printed, and stopSelf runs on every path, so the service does not
 * stay alive.
 */
package com.caldatro.haylou.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils

import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.db.DBManager
import com.caldatro.haylou.db.build.SportEntityDao
import com.caldatro.haylou.db.entity.SportEntity
import com.caldatro.haylou.net.HttpResp
import com.caldatro.haylou.net.RetrofitManager
import com.caldatro.haylou.ui.main.mine.SportDataReq
import com.caldatro.haylou.ui.main.mine.SportService
import com.caldatro.haylou.ui.main.mine.TimestampReq
import com.caldatro.haylou.ui.main.mine.TimestampResp
import com.caldatro.haylou.utils.DateUtils
import com.caldatro.haylou.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UploadSportRecordService : Service() {

    companion object {
        const val TAG = "UploadSportRecordService"
    }

    /**
     * Keeps the launched coroutine so that onDestroy can cancel it.
     */
    var mJob: Job? = null

    override fun onCreate() {
        super.onCreate()

        LogUtil.d(TAG, "onCreate")

        mJob = doUpload()
    }

    override fun onDestroy() {
        super.onDestroy()

        mJob?.cancel()

        LogUtil.d(TAG, "onDestroy")
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    private fun doUpload() = GlobalScope.launch(Dispatchers.IO) {
        //开始上传
        try {
            // When no device is bound, an empty address is still sent in the timestamp request.
            var deviceAddr = HyApplication.mApp.watchBleComService?.boundedDevice?.address ?: ""

            val service = RetrofitManager.create(
                SportService::class.java
            )
            val response: HttpResp<TimestampResp?> =
                service.getTimestamp(TimestampReq(deviceAddr))
            val timestampR = response.data?.timestamp ?: ""

            // A missing or empty timestamp ends the run. The finally block still stops the
            // service.
            if(TextUtils.isEmpty(timestampR)){
                LogUtil.d(TAG, "时间戳为空")
                return@launch
            }

            val timestampDate = DateUtils.pareStr2Date(timestampR, "yyyy-MM-dd'T'HH:mm:ssZ")
            // Selects records starting at or after the server timestamp whose points are loaded
            // and that are not yet uploaded, oldest first.
            val needUpdateSportList = DBManager.getInstance().sportEntityDao
                .queryBuilder()
                .where(
                    SportEntityDao.Properties.StartTime.ge(timestampDate)
                )
                .where(
                    SportEntityDao.Properties.PointsIsLoad.eq(true)
                )
                .where(
                    SportEntityDao.Properties.IsUpdate.eq(false)
                )
                .orderAsc(SportEntityDao.Properties.StartTime)
                .list()

            if (needUpdateSportList.isNotEmpty()) {
                // Finds the earliest record at or after the timestamp whose points are not loaded
                // yet.
                val notLoadGpsSport = DBManager.getInstance().sportEntityDao
                    .queryBuilder()
                    .where(
                        SportEntityDao.Properties.StartTime.ge(timestampDate)
                    )
                    .where(
                        SportEntityDao.Properties.PointsIsLoad.eq(false)
                    )
                    .orderAsc(SportEntityDao.Properties.StartTime).limit(1)
                    .list()

                // Example: A starts 10:00 and B starts 11:00, both loaded and unsent, and C starts
                // 12:00 and is not loaded. Then uploadTime is C's start, 12:00. Without C,
                // uploadTime is B's end time.
                val uploadTime  = if(notLoadGpsSport.isEmpty()) {
                    DateUtils.getDateTimeZoneWithMill(needUpdateSportList.last().endTime)
                } else {
                    DateUtils.getDateTimeZoneWithMill(notLoadGpsSport[0].startTime)
                }

                service.updateSportData(
                    getSportDataReq(
                        deviceAddr, uploadTime, needUpdateSportList
                    )
                )

                // Flags are set only after updateSportData returns without throwing. An exception
                // skips this step, so the same records are selected again on the next start.
                needUpdateSportList.forEach {
                    it.setIsUpdate(true)
                }

                // The records are written back in one transaction, so the updated flags are saved
                // together.
                DBManager.getInstance().sportEntityDao.updateInTx(needUpdateSportList)
                LogUtil.d(TAG, "运动记录上传成功")
            } else {
                LogUtil.d(TAG, "没有可更新的运动记录")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every outcome, including the early return and exceptions, so each start of
            // the service ends after one attempt.
            this@UploadSportRecordService.stopSelf()
        }
    }

    /**
     * Builds the request from the address, the computed upload time and the selected records.
     */
    private fun getSportDataReq(
        address: String,
        timestampR: String,
          needUpdateSportList: List<SportEntity>
    ) =
        SportDataReq(
            address, timestampR, sportEntityList = needUpdateSportList
        )

}
