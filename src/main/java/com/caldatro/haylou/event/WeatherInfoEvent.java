/*
 * Public mutable weather fields built around one weather data record; code starts as an empty
 * string.
 */
package com.caldatro.haylou.event;

import com.caldatro.haylou.bean.WeatherBean;

/**
 * UI 需要天气信息时 注册,使用天气卡片时
 *
 */
public class WeatherInfoEvent implements Cloneable {
    public String code = "";
    public String area;
    public String province;
    public String city;
    public int temperature;
    public WeatherBean.Data weatherData;

    public WeatherInfoEvent(WeatherBean.Data weatherData) {
        this.weatherData = weatherData;
    }


    /**
     * Object.clone makes a shallow copy, so the clone shares the same weatherData object;
     * implementing Cloneable keeps the exception from being thrown.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
