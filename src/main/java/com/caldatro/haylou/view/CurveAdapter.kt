/*
 * Fetches curve data for one page of a date tab and shows it in the chart chosen by curaType.
 * loadDateList gets the page's dates from DataTabView.getDateByIndex, calls the DataLoader method
 * that matches tabType, and passes a listener that later feeds the results to the matching binding
 * view.
 */
package com.caldatro.haylou.view

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.caldatro.haylou.databinding.ItemDatatabViewBinding
import com.caldatro.haylou.ui.main.home.SpO2CurveData
import com.caldatro.haylou.view.curve.ICurveData
import java.util.Date

class CurveAdapter<V : ViewDataBinding>(
    context: Context, layoutId: Int, val tabType: TabDateEnum, val curaType: Int
) : DataTabView.DataTabAdapter<ItemDatatabViewBinding>(context, layoutId, tabType) {
    /**
     * Must be assigned before the first loadDateList call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataLoader: DataLoader<V>
    override fun loadDateList(
        startDate: Date, endDate: Date, binding: ItemDatatabViewBinding, t: Int
    ) {
        binding.visibilChild = curaType
        val completeListener = object : DataLoaderCompleteListener {
            override fun onLoadComplete(datas: List<ICurveData>, obj: Any?) {
                // Posting through a view runs the update on the UI thread after 10 ms, whichever
                // thread the loader completes on.
                binding.step.postDelayed(Runnable {
                    // Types 1 to 4 select the step, heart rate, sleep and blood views; any other
                    // value leaves all of them unchanged.
                    when (curaType) {
                        1 -> {
                            binding.step.setDatas(datas)
                        }

                        2 -> {
                            binding.heartRate.setDatas(datas)
                        }

                        3 -> {
                            if (tabType == TabDateEnum.DAY) {
                                binding.sleep.setDatas(datas)
                            } else {
                                binding.sleep.setStatisticsDatas(datas)
                            }
                        }

                        4 -> {
                            if (tabType == TabDateEnum.DAY) {
                                binding.blood.setDayDatas(datas as MutableList<SpO2CurveData>)
                            } else {
                                binding.blood.setStatisticsDatas(datas as MutableList<SpO2CurveData>)
                            }
                        }
                    }
                }, 10)
            }
        }
        // Element 0 is the day for DAY and the end date otherwise; elements 1, 2 and 3 are the
        // start dates for WEEK, MONTH and YEAR.
        val dateDepart = DataTabView.getDateByIndex(tabType, t)
        when (tabType) {
            TabDateEnum.DAY -> {
                dataLoader.getDayData(dateDepart[0], completeListener)
            }

            TabDateEnum.WEEK -> {
                dataLoader.getWeekData(dateDepart[1], dateDepart[0], completeListener)
            }

            TabDateEnum.MONTH -> {
                dataLoader.getMonthData(dateDepart[2], dateDepart[0], completeListener)
            }

            TabDateEnum.YEAR -> {
                dataLoader.getYearData(dateDepart[3], dateDepart[0], completeListener)
            }

        }
    }
}
