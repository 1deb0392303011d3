/*
 * Pages a heart-rate bar chart by date range: for each page, loadDateList asks HeartRateViewModel
 * for that range and index, clears the old bars, stores the load state on the binding and draws
 * the new data. The init block listens to the view model's dataShowLiveData and redraws every page
 * when an update is for this adapter's tab. The chart gestures switch markers on and off and flip
 * isScrollLiveData, so paging stops while the user inspects a bar.
 */
package com.caldatro.haylou.ui.main.home.heartrate.adapter

import android.os.Handler
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.github.mikephil.charting.charts.BarChart
import com.caldatro.haylou.R
import com.caldatro.haylou.common.recycleView.RecyclerViewHolder
import com.caldatro.haylou.databinding.ItemHeartRateSectionDataBinding
import com.caldatro.haylou.net.DataState
import com.caldatro.haylou.ui.main.home.heartrate.HeartRateViewModel
import com.caldatro.haylou.ui.main.home.heartrate.ui.initBarChat
import com.caldatro.haylou.ui.main.home.heartrate.ui.setBarChatData
import com.caldatro.haylou.view.DataTabView
import com.caldatro.haylou.view.TabDateEnum
import java.util.Date

/**
 * 心率页面日期适配器
 */
class HeartRateAdapter(
    var context: FragmentActivity,
    tabDateEnum: TabDateEnum,
    var heartRateViewModel: HeartRateViewModel,
) :
    DataTabView.DataTabAdapter<ItemHeartRateSectionDataBinding>(
        context,
        R.layout.item_heart_rate_section_data,
        tabDateEnum
    ) {

    init {
        // The view model observed here comes from ViewModelProviders for the activity, not from
        // the constructor argument. Updates for other tabs are dropped, and nothing is redrawn
        // while getCurVisiblePos() returns -1.
        ViewModelProviders.of(context).get(HeartRateViewModel::class.java)
            .dataShowLiveData.observe(context as LifecycleOwner, Observer { bean ->
                if (bean.tabDateEnum != tabDateEnum) return@Observer
                if (getCurVisiblePos() == -1) return@Observer
                // Posting runs the refresh after this observer callback has returned, instead of
                // inside the LiveData dispatch.
                Handler().post { notifyDataSetChanged() }

            })
    }


    /**
     * Each chart is set up once per view holder here; later binds in loadDateList only replace its
     * data.
     */
    override fun onCreateViewHolder(paramViewGroup: ViewGroup, paramInt: Int): RecyclerViewHolder<*> {
        val holder = super.onCreateViewHolder(paramViewGroup, paramInt)

        // This cast works only if the inherited binding field holds this layout's binding once
        // super.onCreateViewHolder returns.
        val binding = binding as ItemHeartRateSectionDataBinding
        initBarChat(context, binding.barChat)
        setCharBarEvent(binding.barChat)
        return holder
    }

    override fun loadDateList(
        startDate: Date, endDate: Date,
        binding: ItemHeartRateSectionDataBinding, index: Int
    ) {

        val tabDateEnum = tabDateEnum
        val barChartData =
            heartRateViewModel.getData(startDate, endDate, index, tabDateEnum)
        // Clearing first stops bars from the page's earlier range from staying visible when the
        // new data has fewer entries or none.
        clearChatData(binding)
        binding.dataState = barChartData.dataState
        setBarChatData(barChartData, binding.barChat, tabDateEnum, startDate, endDate)
        println(
            tabDateEnum.name + " 位置 " + index + "设置数据 "
                    + barChartData.toString()
        )

        //设置点击重试
        binding.barChat.setOnClickListener {
            // The lambda holds this page's barChartData. A tap in the ERROR state resets it to
            // DEFAULT and reloads every page, so the next getData call no longer sees the error.
            if (barChartData.dataState == DataState.ERROR) {
                barChartData.dataState = DataState.DEFAULT
                notifyDataSetChanged()
            }
        }
    }

    private fun clearChatData(binding: ItemHeartRateSectionDataBinding) {
        // clearValues is called only when the chart already holds data; a new chart has nothing to
        // clear.
        if (binding.barChat.data != null) {
            binding.barChat.clearValues()
        }
    }

    /**
     * On a long press, markers and highlighting turn on, isScrollLiveData is set to false and the
     * parent may intercept again. On touch-up, all of these are reversed.
     */
    fun setCharBarEvent(barChart: BarChart) {
        barChart.setOnLongClickListener { v ->
            barChart.setDrawMarkers(true)
            barChart.data?.isHighlightEnabled = true
            heartRateViewModel.isScrollLiveData.value = false
            v.parent.requestDisallowInterceptTouchEvent(false)
            true
        }
        barChart.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                barChart.setDrawMarkers(false)
                barChart.data?.isHighlightEnabled = false
                heartRateViewModel.isScrollLiveData.value = true
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false lets the chart keep handling the event, so its long-click and click
            // listeners still fire.
            false
        }
    }

}
