/*
 * Maps weather condition codes, kept as strings such as "0x01" through "0x0C", to the icons and
 * label shown for each condition. Each constant bundles a code, a home-screen drawable, a Daytime
 * and a Nighttime object each built from three drawable ids, and a string resource naming the
 * condition. Callers turn an incoming code into a constant with codeToWeatherEnum and then read
 * whichever resource they need. Any code not listed resolves to UNKNOWN, so a lookup always yields
 * a constant with resources.
 */
package com.caldatro.haylou.ui.main.weather

import androidx.annotation.StringRes
import com.caldatro.haylou.R

/**
 * The code is matched as text, not as a number, so a lookup only finds a constant whose code
 * string is identical, including the "0x" prefix, the leading zero and the letter case.
 * homeIconRes and the ids passed to Daytime and Nighttime are drawable resources. weatherStr is
 * annotated as a string resource, so it should be resolved through getString rather than shown as
 * a number.
 */
enum class WeatherEnum(val code: String, val homeIconRes: Int, val daytime: Daytime, val nighttime: Nighttime, @StringRes val weatherStr: Int) {
    /**
     * This is the fallback that codeToWeatherEnum returns when no other constant's code matches,
     * and its label is R.string.unknown.
     */
    UNKNOWN("", R.drawable.svg_home_weather_unknown,
            Daytime(R.drawable.svg_weather_detail_unknown, R.drawable.svg_wether_detail_today_unknown, R.drawable.svg_wether_detail_not_today_unknown),
            Nighttime(R.drawable.svg_weather_detail_unknown_night, R.drawable.svg_wether_detail_today_unknown_night, R.drawable.svg_wether_detail_not_today_unknown), R.string.unknown),
    /**
     * Codes are written as two hex digits after "0x", so a sender that writes "0x1" or "0x0a" gets
     * UNKNOWN rather than SUNNY or SAND_STORM.
     */
    SUNNY("0x01", R.drawable.svg_home_weather_sunny,
            Daytime(R.drawable.svg_weather_detail_sunny, R.drawable.svg_weather_detail_not_today_sunny, R.drawable.svg_weather_detail_today_sunny),
            Nighttime(R.drawable.svg_weather_detail_sunny, R.drawable.svg_weather_detail_not_today_sunny_night, R.drawable.svg_weather_detail_today_sunny), R.string.sunny),
    CLOUDY("0x02", R.drawable.svg_home_weather_cloudy,
            Daytime(R.drawable.svg_weather_detail_cloudy, R.drawable.svg_weather_detail_not_today_cloudy, R.drawable.svg_weather_detail_today_cloudy),
            Nighttime(R.drawable.svg_weather_detail_cloudy_night, R.drawable.svg_weather_detail_not_today_cloudy_night, R.drawable.svg_weather_detail_not_today_cloudy), R.string.partly_cloudy),
    OVERCAST("0x03", R.drawable.svg_home_weather_overcast,
            Daytime(R.drawable.svg_weather_detail_overcast, R.drawable.svg_weather_detail_overcast_today, R.drawable.svg_weather_detail_today_overcast),
            Nighttime(R.drawable.svg_weather_detail_today_overcast_night, R.drawable.svg_weather_detail_today_overcast_night, R.drawable.svg_weather_detail_today_overcast), R.string.cloudy_day),
    SHOWER("0x04", R.drawable.svg_home_weather_shower,
            Daytime(R.drawable.svg_weather_detail_shower, R.drawable.svg_weather_detail_not_today_shower, R.drawable.svg_weather_detail_today_shower),
            Nighttime(R.drawable.svg_weather_detail_shower_night, R.drawable.svg_weather_detail_not_today_shower_night, R.drawable.svg_weather_detail_today_shower), R.string.shower),
    TStorm("0x05", R.drawable.svg_home_weather_t_storm,
            Daytime(R.drawable.svg_weather_detail_tstorm, R.drawable.svg_weather_detail_not_today_tstorm, R.drawable.svg_weather_detail_today_tstorm),
            Nighttime(R.drawable.svg_weather_detail_tstorm_night, R.drawable.svg_weather_detail_not_today_tstorm_night, R.drawable.svg_weather_detail_today_tstorm), R.string.thundershower),
    SLEET("0x06", R.drawable.svg_home_weather_sleet,
            Daytime(R.drawable.svg_weather_detail_sleet, R.drawable.svg_weather_detail_not_today_sleet, R.drawable.svg_weather_detail_today_sleet),
            Nighttime(R.drawable.svg_weather_detail_sleet_night, R.drawable.svg_weather_detail_not_today_sleet_night, R.drawable.svg_weather_detail_today_sleet), R.string.sleet),
    LIGHT_RAIN("0x07", R.drawable.svg_home_weather_light_rain,
            Daytime(R.drawable.svg_weather_detail_light_rain, R.drawable.svg_weather_detail_not_today_light_rain, R.drawable.svg_weather_detail_today_light_rain),
            Nighttime(R.drawable.svg_weather_detail_light_rain_night, R.drawable.svg_weather_detail_not_today_light_rain_night, R.drawable.svg_weather_detail_today_light_rain), R.string.light_rain),
    HEAVY_RAIN("0x08", R.drawable.svg_home_weather_heavy_rain,
            Daytime(R.drawable.svg_weather_detail_heavy_rain, R.drawable.svg_weather_detail_not_today_heavy_rain, R.drawable.svg_weather_detail_today_heavy_rain),
            Nighttime(R.drawable.svg_weather_detail_heavy_rain_night, R.drawable.svg_weather_detail_not_today_heavy_rain_night, R.drawable.svg_weather_detail_today_heavy_rain), R.string.heavy_rain),
    SNOW("0x09", R.drawable.svg_home_weather_snow,
            Daytime(R.drawable.svg_weather_detail_snow, R.drawable.svg_weather_detail_not_today_snow, R.drawable.svg_weather_detail_today_snow),
            Nighttime(R.drawable.svg_weather_detail_snow_night, R.drawable.svg_weather_detail_not_today_snow_night, R.drawable.svg_weather_detail_today_snow), R.string.snow),
    SAND_STORM("0x0A", R.drawable.svg_home_weather_sandstorm,
            Daytime(R.drawable.svg_weather_detail_sandstorm, R.drawable.svg_weather_detail_not_today_sandstorm, R.drawable.svg_weather_detail_today_sandstorm),
            Nighttime(R.drawable.svg_weather_detail_sandstorm_night, R.drawable.svg_weather_detail_not_today_sandstorm_night, R.drawable.svg_weather_detail_today_sandstorm), R.string.sandstorm),
    HAZE("0x0B", R.drawable.svg_home_weather_haze,
            Daytime(R.drawable.svg_weather_detail_haze, R.drawable.svg_weather_detail_not_today_haze, R.drawable.svg_weather_detail_today_haze),
            Nighttime(R.drawable.svg_weather_detail_haze_night, R.drawable.svg_weather_detail_not_today_haze_night, R.drawable.svg_weather_detail_today_haze), R.string.smog),
    WINDY("0x0C", R.drawable.svg_home_weather_windy,
            Daytime(R.drawable.svg_weather_detail_windy, R.drawable.svg_weather_detail_not_today_windy, R.drawable.svg_weather_detail_today_windy),
            Nighttime(R.drawable.svg_weather_detail_windy_night, R.drawable.svg_weather_detail_not_today_windy_night, R.drawable.svg_weather_detail_today_windy), R.string.wind);

    /**
     * The lookup lives in the companion, so it is called on the enum type rather than on an
     * instance.
     */
    companion object {
        @JvmStatic
        fun codeToWeatherEnum(code: String): WeatherEnum {
            // This is a linear scan in declaration order over a fresh values() array, and the
            // first constant with an equal code wins. The listed codes are distinct, so at most
            // one constant can match; for example, "0x03" stops at OVERCAST.
            for (e in values()) {
                if (e.code == code) {
                    return e
                }
            }
            // This line is reached for any code that no constant matches, so callers get neither
            // null nor an exception for an unrecognised code.
            return UNKNOWN
        }
    }
}
