/*
 * Keeps a cache of heart rate results for each tab and index, and pushes updates to the screen
 * through dataShowLiveData. getData returns the cached entry at once. On the first request for an
 * entry it marks it LOADING and launches a coroutine that asks HeartRateRepository for that
 * period, stores the result and posts a RefreshBean. A content observer on the heart-rate provider
 * URI reloads day slot 0 whenever the provider reports a change. The observer is registered in
 * init and unregistered in onCleared.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import android.app.Application
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.db.observer.MyContentProvider
import com.caldatro.haylou.net.DataState
import com.caldatro.haylou.ui.main.home.heartrate.bean.HeartRateData
import com.caldatro.haylou.view.TabDateEnum
import java.util.Date
import kotlinx.coroutines.launch

class HeartRateViewModel(application: Application) : BaseViewModel(application) {

    /**
     * There is one map per TabDateEnum, keyed by the caller's index. Entries are created on demand
     * and never removed, so they last as long as the ViewModel.
     */
    private val dayData = HashMap<Int, HeartRateData>()
    private val weekData = HashMap<Int, HeartRateData>()
    private val monthData = HashMap<Int, HeartRateData>()
    private val yearData = HashMap<Int, HeartRateData>()
    private val heartRateRepos = HeartRateRepository()

    /**
     * The handler is bound to the main looper, so onChange may set LiveData.value directly.
     */
    private var myContentObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // A change refreshes only day slot 0, and it calls getRealDayData synchronously on the
            // main thread. Other indexes and tabs keep their cached values.
            val index = 0
            val tabDateEnum = TabDateEnum.DAY
            dayData[index] = heartRateRepos.getRealDayData()
            val refreshBean = RefreshBean(index, tabDateEnum, dayData[index])
            dataShowLiveData.value = refreshBean
        }
    }

    val dataShowLiveData = MutableLiveData<RefreshBean>()
    val isScrollLiveData = MutableLiveData<Boolean>()

    init {
        (getApplication() as HyApplication).contentResolver.registerContentObserver(
            MyContentProvider.CONTENT_URI_HEARTRATE,
            false, myContentObserver
        )
    }

    /**
     * Returns null when that tab and index were never requested. It starts no network work.
     */
    fun getDataFromCache(index: Int, tabDateEnum: TabDateEnum): HeartRateData? {
        return when (tabDateEnum) {
            TabDateEnum.DAY -> dayData[index]
            TabDateEnum.WEEK -> weekData[index]
            TabDateEnum.MONTH -> monthData[index]
            TabDateEnum.YEAR -> yearData[index]
        }
    }

    /**
     * Creates the entry if it is absent and then sets its state. The returned object is the one
     * stored in the map, so later mutations of it show through the cache.
     */
    private fun updateDataState(tabDateEnum: TabDateEnum, index: Int, dataState: DataState): HeartRateData {
        return when(tabDateEnum){
            TabDateEnum.DAY -> {
                if (dayData[index] == null) {
                    dayData[index] = HeartRateData(dataState)
                }
                dayData[index]?.dataState = dataState
                dayData[index]!!
            }
            TabDateEnum.WEEK -> {
                if (weekData[index] == null) {
                    weekData[index] = HeartRateData(dataState)
                }
                weekData[index]?.dataState = dataState
                weekData[index]!!
            }
            TabDateEnum.MONTH -> {
                if (monthData[index] == null) {
                    monthData[index] = HeartRateData(dataState)
                }
                monthData[index]?.dataState = dataState
                monthData[index]!!
            }
            TabDateEnum.YEAR -> {
                if (yearData[index] == null) {
                    yearData[index] = HeartRateData(dataState)
                }
                yearData[index]?.dataState = dataState
                yearData[index]!!
            }
        }
    }

    /**
     * For example, the first call for WEEK index 2 stores a DEFAULT entry, switches it to LOADING,
     * launches the fetch and returns the LOADING entry. A second call before the fetch ends finds
     * LOADING and returns that entry without making another request.
     */
    fun getData(startDate: Date, endDate: Date, index: Int, tabDateEnum: TabDateEnum): HeartRateData {
        var heartRateData = getDataFromCache(index, tabDateEnum)
        if (heartRateData == null) {
            heartRateData = updateDataState(tabDateEnum, index, DataState.DEFAULT)
        }

        // Only an entry still in DEFAULT starts a fetch. Entries in LOADING, ERROR or any other
        // state are returned unchanged.
        if (heartRateData.dataState == DataState.DEFAULT) {
            heartRateData = updateDataState(tabDateEnum, index, DataState.LOADING)
            getDataWithSuspend(startDate, endDate, index, tabDateEnum)
        }

        return heartRateData
    }

    /**
     * getData ignores the returned Job. The coroutine is cancelled together with viewModelScope.
     */
    private fun getDataWithSuspend(startDate: Date, endDate: Date, index: Int, tabDateEnum: TabDateEnum) = viewModelScope.launch {
        var heartRateData = HeartRateData()
        try {
            heartRateData = when (tabDateEnum) {
                TabDateEnum.DAY -> heartRateRepos.getDayData(startDate)
                TabDateEnum.WEEK -> heartRateRepos.getWeekData(startDate, endDate)
                TabDateEnum.MONTH -> heartRateRepos.getMonthData(startDate, endDate)
                TabDateEnum.YEAR -> heartRateRepos.getYearData(startDate, endDate)
            } ?: heartRateData

            when (tabDateEnum) {
                TabDateEnum.DAY -> dayData[index] = heartRateData
                TabDateEnum.WEEK -> weekData[index] = heartRateData
                TabDateEnum.MONTH -> monthData[index] = heartRateData
                TabDateEnum.YEAR -> yearData[index] = heartRateData
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The stored entry becomes ERROR, which is not DEFAULT, so later getData calls will
            // not fetch it again.
            heartRateData.dataState = DataState.ERROR
            when (tabDateEnum) {
                TabDateEnum.DAY -> dayData[index] = heartRateData
                TabDateEnum.WEEK -> weekData[index] = heartRateData
                TabDateEnum.MONTH -> monthData[index] = heartRateData
                TabDateEnum.YEAR -> yearData[index] = heartRateData
            }
        } finally {
            // The finally block posts on success, on failure and on cancellation. viewModelScope
            // runs on the main dispatcher, which setting LiveData.value requires.
            val refreshBean = RefreshBean(index, tabDateEnum, heartRateData)
            dataShowLiveData.value = refreshBean
        }
    }

    /**
     * Unregisters the observer added in init, so the application's content resolver no longer
     * holds a reference to this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        (getApplication() as HyApplication).contentResolver.unregisterContentObserver(myContentObserver)
    }

}
