/*
 * Binds one day's forecast into a list row: a low~high temperature text with unit from the view
 * model, a weekday label, an icon and text colours picked by night or day and whether the row is
 * first, and a background. Only position 0 counts as today. Binding it parses its date into
 * startWeekDay, and every later row derives its label from that value, so row 0 must be bound
 * before the rest for their labels to be right. Night or day is read once, when the binder is
 * built.
 */
package com.caldatro.haylou.ui.main.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.caldatro.haylou.R
import com.caldatro.haylou.bean.WeatherBean
import com.caldatro.haylou.databinding.ItemWeatherBinding
import me.drakeet.multitype.ItemViewBinder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 天气Binder
 */
class WeatherBinder(
    val act: FragmentActivity, var mWeatherViewModel: WeatherViewModel,
) :
    ItemViewBinder<WeatherBean.WeatherInfo, WeatherViewHolder>() {
    /**
     * Calendar.DAY_OF_WEEK minus one, so 0 to 6; stays 0 until row 0 is bound.
     */
    private var startWeekDay = 0

    /**
     * Fixed for the binder's life; a change between day and night needs a new binder.
     */
    private val isNight = mWeatherViewModel.isNight()
    private val weekNameArray = act.resources.getStringArray(R.array.week_day_name_list)
    /**
     * Dates in any other form throw and fall to the catch branch.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    private val calendar = Calendar.getInstance()
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): WeatherViewHolder {
        val itemView: View = inflater.inflate(R.layout.item_weather, parent, false)
        return WeatherViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WeatherViewHolder, item: WeatherBean.WeatherInfo) {
        val weatherIconType = item.wea
        val weatherEnum = WeatherEnum.codeToWeatherEnum(weatherIconType)
        val pos = getPosition(holder)
        holder.itemWeather?.let {
            val tempOfLow = item.lowtem
            val tempOfHigh = item.highTem
            it.tvTemp.text = "${mWeatherViewModel.getTemp(tempOfLow)}~${
                mWeatherViewModel.getTemp(tempOfHigh)
            }${mWeatherViewModel.getTempUnit()}"
            val isToday = pos == 0
            if (isToday) {
                //是第一个条目
                try {
                    val time: Date? = dateFormat.parse(item.date)
                    calendar.time = time
                    startWeekDay = calendar[Calendar.DAY_OF_WEEK] - 1
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The calendar still holds its last time: the moment of construction, or the
                    // previously parsed date.
                    startWeekDay = calendar[Calendar.DAY_OF_WEEK] - 1
                }
                it.tvWeekDay.text = act.getString(R.string.today)
            } else {
                // Index is offset from row 1, wrapping by 7: with startWeekDay 3, row 1 uses index
                // 3 and row 5 uses (3 + 4) % 7 = 0.
                it.tvWeekDay.text = weekNameArray[(startWeekDay + pos - 1) % 7]
            }
            //设置相应的背景，图标、字体颜色
            setWeatherEffect(weatherEnum, isToday, it)
            //设置背景
            setBg(it.root, isToday)
        }
    }

    /**
     * 设置背景
     */
    private fun setBg(rootView: View, isToday: Boolean) {
        // The first row's background is the same for night and day.
        rootView.background = ContextCompat.getDrawable(
            act,
            if (isToday) R.drawable.shape_weather_bg_cur_daytime else R.drawable.shape_weather_bg
        )
    }

    /**
     * @param weatherEnum 天气
     * @param isToday     是否是今天
     */
    private fun setWeatherEffect(
        weatherEnum: WeatherEnum,
        isToday: Boolean,
        binder: ItemWeatherBinding
    ) {
        // Non-today rows get the same text colour in both modes; only their icon differs.
        if (isNight) {
            //夜晚
            if (isToday) {
                binder.ivWeatherIcon.setImageResource(weatherEnum.nighttime.todayIcon)
                binder.tvWeekDay.setTextColor(ContextCompat.getColor(act, R.color.color_5438DC))
                binder.tvTemp.setTextColor(ContextCompat.getColor(act, R.color.color_5438DC))
            } else {
                binder.ivWeatherIcon.setImageResource(weatherEnum.nighttime.notToday)
                binder.tvWeekDay.setTextColor(ContextCompat.getColor(act, R.color.color_ff885e))
                binder.tvTemp.setTextColor(ContextCompat.getColor(act, R.color.color_ff885e))
            }
        } else {
            //白天
            if (isToday) {
                binder.ivWeatherIcon.setImageResource(weatherEnum.daytime.todayIcon)
                binder.tvWeekDay.setTextColor(ContextCompat.getColor(act, R.color.color_558bff))
                binder.tvTemp.setTextColor(ContextCompat.getColor(act, R.color.color_558bff))
            } else {
                binder.tvWeekDay.setTextColor(ContextCompat.getColor(act, R.color.color_ff885e))
                binder.tvTemp.setTextColor(ContextCompat.getColor(act, R.color.color_ff885e))
                binder.ivWeatherIcon.setImageResource(weatherEnum.daytime.notToday)
            }
        }
    }
}
