/*
 * Abstract source of curve data with one method per tab granularity; each implementation reports
 * its results through the DataLoaderCompleteListener it is given instead of returning them.
 */
package com.caldatro.haylou.view

import androidx.databinding.ViewDataBinding
import java.util.Date

/**
 * Inherits getAdapter and the tab callbacks from IDataTabListenner, so one object both supplies
 * the adapter and loads its data.
 */
abstract class DataLoader<V : ViewDataBinding> : IDataTabListenner<V>() {
    /**
     * 那一天
     * @param day
     */
    abstract fun getDayData(
        day: Date, onComplete: DataLoaderCompleteListener
    )

    /**
     * 那一周
     * @param startDate
     */
    abstract fun getWeekData(
        startDate: Date, endDate: Date, onComplete: DataLoaderCompleteListener
    )

    /**
     * 那个月
     * @param startDate
     */
    abstract fun getMonthData(
        startDate: Date, endDate: Date, onComplete: DataLoaderCompleteListener
    )

    /**
     * 那年
     * @param startDate
     * @param endDate
     */
    abstract fun getYearData(
        startDate: Date, endDate: Date, onComplete: DataLoaderCompleteListener
    )
}
