/*
 * Wraps each body-fat scale network call in a cold Flow that runs on the IO dispatcher, so the
 * service's response wrapper becomes either one emitted value or a thrown ResponseThrowable. Every
 * public method follows the same path: build arguments, call the shared FatWeightService, check
 * isSuccess, then emit. Some methods first pack a map into a RequestBody through
 * HttpRequest.getBody. Read calls emit the response data, while write calls emit
 * RepositoryResult.Success(null). No request is sent until the returned flow is collected, and
 * each new collection sends the request again.
 */
package com.caldatro.haylou.ui.fatweight.api

import com.caldatro.haylou.net.HttpRequest
import com.caldatro.haylou.net.RetrofitManager
import com.caldatro.haylou.net.error.ResponseThrowable
import com.caldatro.haylou.ui.fatweight.data.UnKnownWeightListEntity
import com.caldatro.haylou.ui.fatweight.data.WeightChartEntity
import com.caldatro.haylou.ui.fatweight.data.WeightHistoryEntity
import com.caldatro.haylou.ui.fatweight.data.WeightRecordEntity
import com.caldatro.haylou.ui.fatweight.data.WeightReportEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUploadEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserListEntity
import com.caldatro.haylou.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

/**
 * 功能：体脂秤相关数据获取类
 */
class FatWeightRepository {
    companion object {
        /**
         * Log tag, used only by the thread log in getMainMemberInfo.
         */
        const val TAG = "FatWeightRepository"
    }

    /**
     * The service is created on its first use, which happens inside a flow body on an IO thread.
     * The default synchronized lazy builds a single instance even if two flows are collected at
     * the same time.
     */
    private val mFatWeightService: FatWeightService by lazy {
        RetrofitManager.create(FatWeightService::class.java)
    }

    /**
     * 获取主成员信息
     * @return Flow<WeightUserInfoEntity>
     */
    suspend fun getMainMemberInfo(): Flow<WeightUserInfoEntity> = flow {
        // Because of flowOn(Dispatchers.IO), this logs an IO worker thread rather than the
        // collector's thread.
        LogUtil.d(TAG, "workThread is ${Thread.currentThread()}")
        val respData = mFatWeightService.initWeightMainMember()
        // A failed response is thrown inside the flow, so the collector receives an exception
        // instead of a value. Collectors must handle it, for example with a catch operator, or the
        // collection ends with that exception.
        if (respData.isSuccess) {
            emit(respData.data)
        } else {
            // The whole failed response is handed to ResponseThrowable, so the collector can
            // inspect it.
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取、刷新 成员列表
     */
    suspend fun getWeightMemberList(pageNo: Int, pageSize: Int = 10): Flow<List<WeightUserInfoEntity>> = flow {
        // The default pageSize is 10, so getWeightMemberList(2) requests page 2 with 10 members
        // per page.
        val respData = mFatWeightService.getMemberList(pageNo, pageSize)
        if (respData.isSuccess) {
            // Only the inner list is emitted, so any other paging fields in data never reach the
            // caller.
            val memberList = respData.data.list
            emit(memberList)
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取成员信息
     */
    suspend fun getWeightUserInfo(memberId: String): Flow<WeightUserInfoEntity> = flow {
        val respData = mFatWeightService.getMemberInfo(memberId)
        if (respData.isSuccess) {
            emit(respData.data)
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 新增成员信息数据
     */
    suspend fun addWeightMemberInfo(userInfoEntity: WeightUserInfoEntity): Flow<RepositoryResult<*>> = flow {
        // Write calls ignore respData.data. On success the collector receives exactly one
        // Success(null) and then completion.
        val respData = mFatWeightService.addWeightMember(userInfoEntity)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 更新成员信息数据
     */
    suspend fun updateWeightMemberInfo(userInfoEntity: WeightUserInfoEntity): Flow<RepositoryResult<*>> = flow {
        // The entity is passed to the service unchanged, so any required fields must already be
        // filled in by the caller.
        val respData = mFatWeightService.updateWeightMember(userInfoEntity)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 删除成员
     */
    suspend fun deleteWeightMember(memberId: String): Flow<RepositoryResult<*>> = flow {
        // Here memberId travels inside a request body built from a map, not as a direct service
        // argument as in getWeightUserInfo.
        val params = mutableMapOf<String, String>()
        params["memberId"] = memberId
        val paramsPart: RequestBody = HttpRequest.getBody(params)
        val respData = mFatWeightService.deleteWeightMember(paramsPart)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 上传体重数据
     */
    suspend fun uploadWeightData(weightUploadList: List<WeightUploadEntity>): Flow<RepositoryResult<*>> = flow {
        // The whole list goes out in one request, and an empty list is still sent.
        val respData = mFatWeightService.uploadWeightData(weightUploadList)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 补录成员的体重数据
     */
    suspend fun updateMemberWeightData(weight: WeightUploadEntity): Flow<RepositoryResult<*>> = flow {
        // This uses a different service call than uploadWeightData and sends a single entity
        // rather than a list.
        val respData = mFatWeightService.updateWeightData(weight)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 按用户上传体重数据
     */
    suspend fun uploadWeightDataByUser(uploadParams: RequestBody): Flow<RepositoryResult<*>> = flow {
        // The caller builds the RequestBody, and no checks are made on it here.
        val respData = mFatWeightService.uploadWeightDataByUser(uploadParams)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 更新成员目标
     */
    suspend fun updateWeightTarget(uploadParams: RequestBody): Flow<RepositoryResult<*>> = flow {
        // As in uploadWeightDataByUser, the body is passed through untouched.
        val respData = mFatWeightService.updateMemberWeightTarget(uploadParams)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取体重管理的曲线图
     */
    suspend fun getWeightChartData(memberId: String?): Flow<WeightChartEntity> = flow {
        // A null memberId is passed to the service unchanged.
        val respData = mFatWeightService.getWeightChartData(memberId)
        if (respData.isSuccess) {
            emit(respData.data)
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /*未知体重*/
    /**
     * 获取未知体重列表
     */
    suspend fun getUnKnownWeightList(pageNo: Int, pageSize: Int): Flow<UnKnownWeightListEntity> = flow {
        // Unlike getWeightMemberList, there is no default pageSize here, and the whole entity is
        // emitted with its list still wrapped inside.
        val respData = mFatWeightService.getUnKnownWeightList(pageNo, pageSize)
        if (respData.isSuccess) {
            emit(respData.data)
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     *删除单个或多个未知体重
     */
    suspend fun deleteUnKnownWeight(weightIdList: List<String>): Flow<RepositoryResult<*>> = flow {
        // One request is sent for all ids, whether the list holds one id or many.
        val respData = mFatWeightService.deleteUnKnownWeight(weightIdList)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     *删除某个成员的所有未知体重
     */
    suspend fun deleteAllUnKnownWeight(
        memberId: String
    ): Flow<RepositoryResult<*>> = flow {
        // memberId is passed directly to the service, while saveUnKnownWeight sends its ids in a
        // request body.
        val respData = mFatWeightService.deleteAllUnKnownWeight(memberId)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     *保存未知体重到某个成员
     */
    suspend fun saveUnKnownWeight(
        memberId: String,
        weightId: String
    ): Flow<RepositoryResult<*>> = flow {
        // Both ids go into one body, which assigns a single unknown weight to a single member.
        val params = mutableMapOf<String, String>()
        params["memberId"] = memberId
        params["weightId"] = weightId
        val paramsPart: RequestBody = HttpRequest.getBody(params)
        val respData = mFatWeightService.saveUnKnownWeight(paramsPart)
        if (respData.isSuccess) {
            emit(RepositoryResult.Success(null))
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)


    /**
     *查询体重记录的日期
     * @param memberId String
     * @param startDate String
     * @param endDate String
     * @return Flow<List<String>>
     */
    suspend fun getWeightRecordDateList(
        memberId: String,
        startDate: String,
        endDate: String
    ): Flow<List<String>> = flow {
        // Dates are sent as the caller's strings with no format check, and the map keys must match
        // what the service expects.
        val params = mutableMapOf<String, String>()
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["memberId"] = memberId
        val paramsPart: RequestBody = HttpRequest.getBody(params)
        val respData = mFatWeightService.getWeightRecordCalendar(paramsPart)
        if (respData.isSuccess) {
            // Emits the list of date strings that the server returns for the given range.
            emit(respData.data)
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)


    /**
     *根据日期查询体重记录
     */
    suspend fun getWeightRecordListByDate(
        memberId: String,
        queryDate: String
    ): Flow<List<WeightHistoryEntity>> = flow {
        val params = mutableMapOf<String, String>()
        params["memberId"] = memberId
        // The queryDate parameter is sent under the key "currDate". Changing this key changes the
        // request the server receives.
        params["currDate"] = queryDate
        val paramsPart: RequestBody = HttpRequest.getBody(params)
        val respData = mFatWeightService.getWeightHistoryByDate(paramsPart)
        if (respData.isSuccess) {
            emit(respData.data)
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     *查询当前成员最近的体重记录
     */
    suspend fun getMemberRecentWeight(memberId: String?): Flow<WeightRecordEntity> = flow {
        // A null memberId is passed through unchanged, as in getWeightChartData.
        val respData = mFatWeightService.getRecentWeight(memberId)
        if (respData.isSuccess) {
            emit(respData.data)
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)

    /**
     *查询成员体重报告
     */
    suspend fun getMemberRecentWeightReport(
        memberId: String,
        weightId: String?
    ): Flow<WeightReportEntity> = flow {
        // weightId may be null and is forwarded as is. memberId must be non-null.
        val respData = mFatWeightService.getRecentReport(memberId, weightId)
        if (respData.isSuccess) {
            emit(respData.data)
        } else {
            throw ResponseThrowable(respData)
        }
    }.flowOn(Dispatchers.IO)
}
