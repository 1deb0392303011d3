/*
 * Holds one forecast day as Gson fills it from the wea7day array. Every field is nullable and
 * starts null, so any key missing from the JSON stays null, and temperatures and air values stay
 * strings until a caller parses them.
 */
package com.caldatro.haylou.ui.main.weather

import java.util.Date

class WeatherRespBean {
    /**
     * 空气质量
     */
    var air:String? = null
    /**
     * 空气质量描述
     */
    var airDesc:String? = null
    /**
     * 空气质量等级
     */
    var airLevel:String? = null
    /**
     * 当前温度
     */
    var currTem:String? = null
    /**
     * 日期
     */
    var date: Date? = null
    /**
     * Like the documented fields, this has no default and stays null when absent.
     */
    var flTem:String? = null
    /**
     * 最高温度
     */
    var highTem:String? = null
    /**
     * 最低温度
     */
    var lowtem:String? = null
    /**
     * pm2.5
     */
    var pm25:String? = null
    /**
     * 天气
     */
    var wea:String? = null
    /**
     * 天气描述
     */
    var weaDesc:String? = null
    /**
     * 星期
     */
    var week:String? = null
}
