/*
 * Pages a day-view heart-rate line chart, with one page per date range. Each bind gets that
 * range's data from HeartRateViewModel, clears the old line, sets the load state and draws the new
 * data. Highlighting is switched off after each draw. The init block redraws all pages when the
 * view model publishes heart-rate data for the DAY tab. Long press and touch-up toggle markers and
 * isScrollLiveData, as in the bar chart adapter.
 */
package com.caldatro.haylou.ui.main.home.heartrate.adapter

import android.os.Handler
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.github.mikephil.charting.charts.LineChart
import com.caldatro.haylou.R
import com.caldatro.haylou.common.recycleView.RecyclerViewHolder
import com.caldatro.haylou.databinding.ItemHeartRateLineDataBinding
import com.caldatro.haylou.net.DataState
import com.caldatro.haylou.ui.main.home.heartrate.HeartRateViewModel
import com.caldatro.haylou.ui.main.home.heartrate.ui.initLineChat
import com.caldatro.haylou.ui.main.home.heartrate.ui.setLineChatData
import com.caldatro.haylou.utils.DateUtils
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.view.DataTabView
import com.caldatro.haylou.view.TabDateEnum
import java.util.Date

/**
 * The tab is fixed to TabDateEnum.DAY, so every tabDateEnum check below compares against DAY.
 */
class LineHeartRateAdapter(
    var context: FragmentActivity,
    var heartRateViewModel: HeartRateViewModel
) :
    DataTabView.DataTabAdapter<ItemHeartRateLineDataBinding>(
        context, R.layout.item_heart_rate_line_data,
        TabDateEnum.DAY
    ) {

    init {
        // This uses the view model passed to the constructor. An update redraws the pages only if
        // it is for this tab and carries non-null heartRateData.
        heartRateViewModel.dataShowLiveData.observe(context as LifecycleOwner, {
            if (it.tabDateEnum == tabDateEnum && it.heartRateData != null) {
                Handler().post { notifyDataSetChanged() }
            }
        })
    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, paramInt: Int): RecyclerViewHolder<*> {
        val holder = super.onCreateViewHolder(paramViewGroup, paramInt)
        val binding = binding as ItemHeartRateLineDataBinding
        // The line chart's style and its gesture listeners are attached once per view holder, not
        // on every bind.
        initLineChat(context, binding.lineChat)
        setCharBarEvent(binding.lineChat)
        return holder
    }

    override fun loadDateList(
        startDate: Date, endDate: Date,
        binding: ItemHeartRateLineDataBinding, index: Int
    ) {
        val lineDayChatData = heartRateViewModel.getData(
            startDate, endDate,
            index,
            tabDateEnum
        )
        // Clearing before the new data is set keeps an old day's line off a page whose new data is
        // empty.
        clearChatData(binding)
        binding.dataState = lineDayChatData.dataState
        // The date string and the data state are written to the log under the tag FileExt.
        LogUtil.d("FileExt", DateUtils.formatDate(startDate, "") + lineDayChatData.dataState)
        setLineChatData(lineDayChatData, binding.lineChat)
        // Highlighting starts off after each bind; only the long-press handler turns it on.
        binding.lineChat.data?.isHighlightEnabled = false

        //设置点击重试
        binding.lineChat.setOnClickListener {
            // A tap on an errored page resets its state to DEFAULT and reloads all pages, so the
            // next getData call for this range no longer sees the error.
            if (lineDayChatData.dataState == DataState.ERROR) {
                lineDayChatData.dataState = DataState.DEFAULT
                notifyDataSetChanged()
            }
        }
    }

    private fun clearChatData(binding: ItemHeartRateLineDataBinding) {
        if (binding.lineChat.data != null) {
            binding.lineChat.clearValues()
        }
    }

    /**
     * A long press shows markers and stops scrolling through isScrollLiveData; touch-up hides them
     * and allows scrolling again.
     */
    fun setCharBarEvent(lineChart: LineChart) {
        lineChart.setOnLongClickListener { v ->
            lineChart.setDrawMarkers(true)
            lineChart.data?.isHighlightEnabled = true
            heartRateViewModel.isScrollLiveData.value = false
            v.parent.requestDisallowInterceptTouchEvent(false)
            true
        }
        lineChart.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                lineChart.setDrawMarkers(false)
                lineChart.data?.isHighlightEnabled = false
                heartRateViewModel.isScrollLiveData.value = true
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the touch to the chart, so the long-click listener above can
            // still fire.
            false
        }
    }
}
