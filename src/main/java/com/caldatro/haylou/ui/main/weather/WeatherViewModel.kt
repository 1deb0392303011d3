/*
 * Keeps the latest weather for display and formats temperatures in the user's chosen unit. Weather
 * events arrive through EventBus on the main thread. Each event is enriched on an IO coroutine
 * with the stored location and the first seven-day forecast entry, then posted to weatherLiveData.
 * The subscription opened in init is closed in onCleared, so events are received only while the
 * model is alive.
 */
package com.caldatro.haylou.ui.main.weather

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.event.WeatherInfoEvent
import com.caldatro.haylou.utils.sp.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WeatherViewModel(application: Application) : BaseViewModel(application) {

    val weatherLiveData = MutableLiveData<WeatherInfoEvent>()
    val isCelsiusLiveData = MutableLiveData<Boolean>()

    /**
     * Only a real change is pushed to isCelsiusLiveData, and it uses setValue, so this must be
     * assigned on the main thread.
     */
    var isCelsius = true
        set(value) {
            if (field != value) {
                field = value
                isCelsiusLiveData.value = value
            }
        }

    init {
        EventBus.getDefault().register(this)
    }

    fun isNight(): Boolean {
        return false
    }

    /**
     * Fahrenheit is temp*1.8+32 truncated toward zero, e.g. 21 gives 69.8 and returns "69".
     */
    fun getTemp(temp: Int = 0): String {
        val temperature = if (isCelsius) {
            temp.toDouble()
        } else {
            (temp * 1.8 + 32)
        }
        return temperature.toInt().toString()
    }

    fun getTempUnit(): String {
        return if (isCelsius) {
            "\u00b0C"
        } else {
            "\u00b0F"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPost(weatherInfoEvent: WeatherInfoEvent) {
        println("我的天气数据更新了")
        // The work runs off the main thread, which is why the result goes out through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = updateWeatherInfoEvent(weatherInfoEvent)
            weatherLiveData.postValue(result)
        }
    }

    private fun updateWeatherInfoEvent(weatherInfoEvent: WeatherInfoEvent): WeatherInfoEvent {
        val result = weatherInfoEvent.clone() as WeatherInfoEvent
        val locationDetail = SpUtil.getLocationDetail()
        // Without a saved location, the incoming event is returned unchanged and the clone is
        // dropped.
        if (TextUtils.isEmpty(locationDetail)) {
            return weatherInfoEvent
        }
        val jObj = JSONObject(locationDetail!!)
        result.city = jObj.optString("city", "")
        result.area = jObj.optString("area", "")
        result.province = jObj.optString("province", "")

        // Only the first forecast entry sets the current temperature and code; a null or empty
        // list leaves the cloned values.
        val wea7day = weatherInfoEvent.weatherData?.wea7day
        if (!wea7day.isNullOrEmpty()) {
            val weatherInfo = wea7day[0]
            result.temperature = weatherInfo.currTem
            result.code = weatherInfo.wea
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

}
