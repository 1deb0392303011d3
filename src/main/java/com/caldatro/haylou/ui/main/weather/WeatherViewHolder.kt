package com.caldatro.haylou.ui.main.weather

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldatro.haylou.databinding.ItemWeatherBinding

/**
 * Holds one day's row of the weather list and its binding.
 */
class WeatherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val itemWeather: ItemWeatherBinding? = DataBindingUtil.bind(itemView)
}
