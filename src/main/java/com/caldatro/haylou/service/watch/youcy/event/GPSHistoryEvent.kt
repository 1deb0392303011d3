/*
 * Fetches a watch's GPS track for one sport session over BLE, rebuilds the track points from split
 * notification packets and saves them into the matching sport record in the local database.
 * doEvent checks GPS support and whether the stored record lacks points, then sends a query built
 * from the session start. parseBleData pushes each packet into a subject that parses on an IO
 * thread. Control packets starting 0x81 0x80 report no data, start or end, and 0x82 packets carry
 * a header or point content. Remainder bytes, point list, counters and the requested pair are
 * shared across packets and reset by releaseData.
 */
package com.caldatro.haylou.service.watch.youcy.event

import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.bean.CoordType
import com.caldatro.haylou.bean.LatlngPoint
import com.caldatro.haylou.db.DBManager
import com.caldatro.haylou.db.build.SportEntityDao
import com.caldatro.haylou.service.watch.youcy.YoucyControlHelper
import com.caldatro.haylou.service.watch.youcy.YoucyGPSCommandByteArray
import com.caldatro.haylou.utils.Hex
import com.caldatro.haylou.utils.KUtil
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.map.GpsCorrect

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * Content parsing depends on bytes left over from the previous packet, so all packets of one
 * transfer must reach the same instance in order.
 */
class GPSHistoryEvent : YoucyCmdEvent() {

    /**
     * After parseContent this holds fewer than 15 bytes, because every whole record is consumed.
     */
    @Volatile
    private var mRemainderByteArray: ByteArray = byteArrayOf()//因为命令分包传过来，存在一段经纬度正好被切断的时候，被切断的部分先存起来，留着下一条字节切过来的时候，
    // 拼装成完成的字节数组解析
    @Volatile
    private var mLatlngPointList = Collections.synchronizedList(ArrayList<LatlngPoint>())

    /**
     * Counts every parsed record, valid or invalid.
     */
    @Volatile
    private var mPointCurCount: Long = 0
    /**
     * Integer division of the header length by 15 drops a partial record, e.g. 152 bytes gives 10.
     */
    @Volatile
    private var mPointCount: Long = 0
    @Volatile
    private var mInvalidPointCount: Int = 0//无效点数

    /**
     * releaseData clears this, including the call inside parseHead, so it is set only between
     * sending the query and the first header.
     */
    @Volatile
    private var mCurPair: Pair<Date, Date>? = null

    private val publishSubject: PublishSubject<ByteArray> = PublishSubject.create()

    companion object {
        const val TAG = "GPSHistoryEvent"

        // Coordinates arrive as integers scaled by a million, e.g. 22543096 becomes 22.543096.
        const val NUM = 1E06F

        // Static, so it is shared by every instance; releaseData does not clear it, so it keeps
        // the last header's time.
        @JvmStatic
        var currStartDate: Date? = null
    }

    init {
        LogUtil.d(TAG, "${this}GPSHistoryEvent 实例化")
        // observeOn delivers packets one at a time in emission order, so parse state is touched
        // from one worker. An exception thrown in map ends the subscription, and later packets are
        // then not parsed.
        publishSubject.observeOn(Schedulers.io())
            .map {
                parseGpsHistoryData(it)
                it
            }
            .subscribe({
                LogUtil.d(TAG, Hex.bytes2HexString(it))
            }, {
                LogUtil.d(TAG, it)
            }, {
                LogUtil.d(TAG, "onCompleted")
            })
    }

    override fun doEvent(cmdId: Int) {
        super.doEvent(cmdId)
        // data must hold the start and end Dates at indices 0 and 1, or the casts throw.
        val start = data[0] as Date
        val end = data[1] as Date

        val app = HyApplication.mApp
        val watchControlImpl = app.watchBleComService?.getmWatchBleControl()
        val curControlHelper = watchControlImpl?.controlHelper
        // If the helper is not a YoucyControlHelper, the support check is skipped and the database
        // check decides.
        if (curControlHelper is YoucyControlHelper) {
            val supportGps = curControlHelper.isSupportGps
            if (!supportGps) {
                handleEventCompleted(cmdId)
                LogUtil.d(TAG, "不支持GPS  开始= $start 结束= $end")
                return
            }
        }
        val checkIsNeedQueryGPSHistory = checkIsNeedQueryGPSHistory(start, end)
        if (checkIsNeedQueryGPSHistory) {
            LogUtil.d(TAG, "发送GPS历史命令  开始= $start 结束= $end")
            //发送gps历史命令
            val calendar = Calendar.getInstance()
            calendar.time = start
            // Only the start time goes into the command; the end is kept in mCurPair for the
            // no-data case.
            val cmd = YoucyGPSCommandByteArray.gpsSynHistory(calendar)
            mCurPair = Pair(start, end)
            writeBleCmd(cmd, 60000)
        } else {
            handleEventCompleted(cmdId)
            LogUtil.d(TAG, "不需要加载GPS  开始= $start 结束= $end")
        }
    }

    override fun writeBleCmd(cmd: ByteArray, timeout: Int) {
        super.writeBleCmd(cmd, timeout)
        LogUtil.d(TAG, "writeBleCmd = ${Hex.bytes2HexString(cmd)}")
    }

    override fun writeBleCmd(serviceId: Int, characId: Int, value: ByteArray) {
        super.writeBleCmd(serviceId, characId, value)
        LogUtil.d(TAG, "writeBleCmd = ${Hex.bytes2HexString(value)}")
    }

    /**
     * A null result completes the event at once; otherwise parsing happens later on the IO thread.
     */
    override fun parseBleData(cmdId: Int, result: ByteArray?) {
        super.parseBleData(cmdId, result)
        if (result == null) {
            handleEventCompleted(cmdId)
            return
        }
        publishSubject.onNext(result)
    }

    private fun parseGpsHistoryData(result: ByteArray) {

        //如果是第一条数据的时候，根据头部包，还有内容包，知道共多少个数据，末尾是中断flag
        if (result[0].unsignedInt() == 0x81 && result[1].unsignedInt() == 0x80) {
            // Status byte: 0x00 means no data, 0x01 means data follows, 0x02 means the transfer
            // ended, and any other value resets and completes. Packets need at least three bytes.
            if (result[2].unsignedInt() == 0x00) {
                LogUtil.d(TAG, "不存在gps历史数据")
                // This must run before releaseData, which clears the mCurPair it reads.
                onNotHaveGpsDate()
                releaseData()

                handleEventCompleted(cmdId)
            } else if (result[2].unsignedInt() == 0x01) {
                LogUtil.d(TAG, "存在gps历史数据,准备开始接收历史数据")
            } else if (result[2].unsignedInt() == 0x02) {
                LogUtil.d(TAG, "gps历史数据接收完毕 $currStartDate")

                onGpsDataEnd()

                handleEventCompleted(cmdId)
            } else {
                LogUtil.d(TAG, "${result[2]} --")
                releaseData()

                handleEventCompleted(cmdId)
            }
        } else if (result[0].unsignedInt() == 0x82){
            // A 0x82 packet with zero second and third bytes is a header; any other 0x82 packet is
            // content.
            if (result[1].unsignedInt() == 0x00 && result[2].unsignedInt() == 0x00){
                parseHead(result)
            }else{
                parseContent(result)
            }
        }
    }

    /**
     * The error is reported first, then state is cleared; currStartDate survives.
     */
    override fun handleBleDisconnected() {
        super.handleBleDisconnected()
        handleEventError(cmdId, Throwable("bluetooth disconnect, gps history "))
        releaseData()
    }

    /**
     * Header layout: start year in bytes 3–4, start month to minute in 5–8, end fields in 9–14,
     * sport mode 15, hold time 16, data length 17–20. A shorter header is ignored and existing
     * state is kept.
     */
    private fun parseHead(result: ByteArray) {
        // the header is read up to index 20
        if (result.size < 21)
            return

        // Clears points from any earlier transfer so each header starts a fresh collection.
        releaseData()

        val year: Int = KUtil.convertFourUnSignInt(byteArrayOf(result[3], result[4]))
        val month = result[5].unsignedInt()
        val day = result[6].unsignedInt()
        val hour = result[7].unsignedInt()
        val minute = result[8].unsignedInt()
        val calendar = Calendar.getInstance()
        // clear() zeroes seconds and milliseconds. The month on the wire is 1-based while
        // Calendar's is 0-based, hence month - 1.
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        currStartDate = calendar.time
        LogUtil.d(TAG, "GPS历史查询到头部时间 = ${calendar.time}")

        // High byte first, e.g. 0x01 0x02 gives 258; the end fields are only logged.
        val yearEnd: Int = (result[9].unsignedInt() shl 8) or (result[10].unsignedInt())
        val monthEnd = result[11].unsignedInt()
        val dayEnd = result[12].unsignedInt()
        val hourEnd = result[13].unsignedInt()
        val minuteEnd = result[14].unsignedInt()

        val sportMode = result[15].unsignedInt()

        val holdTime = result[16].unsignedInt()

        val dataLengh: Long = KUtil.convertFourUnSignLong(byteArrayOf(result[17], result[18], result[19], result[20]))
        mPointCount = dataLengh/15

        LogUtil.d(
            TAG, "$year-$month-$day-$hour-$minute~"
                    + "$yearEnd-$monthEnd-$dayEnd-$hourEnd-$minuteEnd"
                    + " sportMode = $sportMode holdTime = $holdTime dataLengh = $dataLengh"
        )
    }

    private fun parseContent(result1: ByteArray) {
        val mutableResult : ByteArray

        if (mRemainderByteArray.isNotEmpty()){
            // The saved remainder comes before this packet's payload, whose 3-byte prefix is
            // skipped.
            mutableResult = mRemainderByteArray+result1.copyOfRange(3,result1.size)
            mRemainderByteArray = byteArrayOf()
        } else {
            mutableResult = result1.copyOfRange(3,result1.size)
        }

        // Example: a 7-byte remainder plus a 17-byte payload gives 24 bytes, so 1 record is parsed
        // and 9 bytes are carried over.
        val times = mutableResult.size / 15

        mPointCurCount += times

        var headerIndex = 0

        // Each 15-byte record holds latitude 4, longitude 4, speed 2, elevation 4 and signal 1.
        for (i in 0 until times) {
            val latitude: Long = KUtil.convertFourUnSignLong(byteArrayOf(mutableResult[headerIndex], mutableResult[headerIndex + 1],
                    mutableResult[headerIndex + 2], mutableResult[headerIndex + 3]))
            headerIndex += 4

            val longtitude: Long = KUtil.convertFourUnSignLong(byteArrayOf(mutableResult[headerIndex], mutableResult[headerIndex + 1],
                    mutableResult[headerIndex + 2], mutableResult[headerIndex + 3]))
            headerIndex += 4

            val speed: Int = KUtil.convertFourUnSignInt(byteArrayOf(mutableResult[headerIndex], mutableResult[headerIndex + 1]))
            headerIndex += 2

            val elevation: Long = KUtil.convertFourUnSignLong(byteArrayOf(mutableResult[headerIndex], mutableResult[headerIndex + 1],
                    mutableResult[headerIndex + 2], mutableResult[headerIndex + 3]))
            headerIndex += 4

            val signal = mutableResult[headerIndex]
            headerIndex += 1

            val lat = latitude / NUM.toDouble()
            val lng = longtitude / NUM.toDouble()
            LogUtil.d(TAG, "经纬度($lat,$lng) 速度=$speed 海拔高度=$elevation 信号强度=${signal.toInt()}")

            HyApplication.mApp.printMsg("GPS历史 经纬度($lat,$lng) 速度=$speed 海拔高度=$elevation 信号强度=${signal.toInt()}")

            // Signal 255 marks a point that is counted but not stored.
            if (signal.unsignedInt() == 255){
                //无效点
                mInvalidPointCount++
            }else{
                mLatlngPointList.add(LatlngPoint(lat, lng))
            }
        }

        // headerIndex ends at times*15, never past the size, so the trailing 0–14 bytes are kept
        // for the next packet.
        if (mutableResult.size >= headerIndex) {
            mRemainderByteArray = mutableResult.copyOfRange(headerIndex,mutableResult.size)
        }
    }

    /**
     * Uses the header's start time, not mCurPair, to find the record.
     */
    private fun onGpsDataEnd() {
        //这一段日期的gps历史数据加载完成，将结果存储到数据库中，状态设置成已加载
        updateLatlngInDb(currStartDate)

        releaseData()
    }

    /**
     * Rewrites each point in place with the two values GpsCorrect.transform writes into outGps.
     */
    private fun convertGps(gpsList: List<LatlngPoint>) {
        gpsList.forEach {
            val outGps = DoubleArray(2)
            GpsCorrect.transform(it.latitude, it.longitude, outGps)
            it.latitude = outGps[0]
            it.longitude = outGps[1]
        }
    }

    /**
     * Picks the earliest record whose start is at or after the header time. The points are copied
     * into a new list so the later clear in releaseData does not empty what was stored.
     * insertOrReplace then overwrites the existing row.
     */
    private fun updateLatlngInDb(startDate: Date?) {
        if (startDate == null){
            LogUtil.d(TAG, "startDate is null")
            return
        }

        //update sport DB
        val entityList = DBManager.getInstance().sportEntityDao.queryBuilder().where(SportEntityDao.Properties.StartTime.ge(startDate))
                .orderAsc(SportEntityDao.Properties.StartTime).limit(1).list()
        if (entityList.isNotEmpty()) {
            val entity = entityList[0]
            if (entity != null) {
                LogUtil.d(TAG, "查询到数据库 数据库中的开始时间是${entity.startTime}")
                LogUtil.d(TAG, "一共${mLatlngPointList.size+mInvalidPointCount}个点，无效${mInvalidPointCount}个点，有效点${mLatlngPointList.size}")
                val latlngList = ArrayList<LatlngPoint>()
                latlngList.addAll(mLatlngPointList)
                entity.points = latlngList
                entity.pointsIsLoad = true
                entity.coordType = CoordType.GPS.id
                val insert = DBManager.getInstance().sportEntityDao.insertOrReplace(entity)
                LogUtil.d(TAG, "---->insert $insert")
            }
        } else {
            LogUtil.d(TAG, "未查询到数据库$currStartDate")
        }
    }

    /**
     * Resets all per-transfer state except the static currStartDate.
     */
    private fun releaseData() {
        mCurPair = null
        mPointCurCount = 0
        mPointCount = 0
        mInvalidPointCount = 0
        mLatlngPointList.clear()
        mRemainderByteArray = byteArrayOf()
    }

    /**
     * Matches the requested pair exactly on both times and marks that record loaded with GPS
     * coordinates, leaving its points unchanged.
     */
    private fun onNotHaveGpsDate() {
        //未查询到有gps的历史数据，保存设置数据库中sportbean的状态，
        if (mCurPair != null) {
            val (first, second) = mCurPair!!
            val entity = DBManager.getInstance().sportEntityDao.queryBuilder().where(SportEntityDao.Properties.StartTime.eq(first))
                    .where(
                        SportEntityDao.Properties.EndTime.eq(second)
                    ).limit(1).unique()
            if (entity != null) {
                entity.pointsIsLoad = true
                entity.coordType = CoordType.GPS.id
                val insert = DBManager.getInstance().sportEntityDao.insertOrReplace(entity)
                LogUtil.d(TAG, "---->insert $insert")
            }
        } else {
            LogUtil.d(TAG, "mCurPair is null")
        }
    }
}

/**
 * Returns true only when the first record with exactly these start and end times has null or empty
 * points. It returns false when no record matches or points exist.
 */
fun checkIsNeedQueryGPSHistory(startDate: Date, endDate: Date): Boolean {
    val list = DBManager.getInstance().sportEntityDao.queryBuilder().where(
            SportEntityDao.Properties.StartTime.eq(startDate)
        )
        .where(
            SportEntityDao.Properties.EndTime.eq(
                endDate
            )
        ).build().list()
    if (list != null && list.isNotEmpty()) {
        val sportEntity = list[0]
        val points = sportEntity.points
        if (points == null || points.isEmpty()) {
            return true
        }
    }
    return false
}

fun main() {
}

/**
 * Masks to 0–255, e.g. byte 0x81 is -127 as Int but becomes 129, so comparisons with hex constants
 * work.
 */
fun Byte.unsignedInt(): Int {
    return toInt() and 0xFF
}
