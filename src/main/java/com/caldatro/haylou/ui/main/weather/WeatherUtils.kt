/*
 * Turns numeric air-quality and UV readings into localized descriptions by testing inclusive
 * ranges in order and reading the matching string resource from the given Context.
 */
package com.caldatro.haylou.ui.main.weather

import android.content.Context
import com.caldatro.haylou.R

object WeatherUtils {
    @JvmStatic
    fun getAirDes(context: Context, air:Int):String {
        // The bands are inclusive: 0–50 is excellent, 51–100 good, 101–150 mild, 151–200 middle
        // and 201–300 heavy. Anything else, including values above 300 and negatives, falls to
        // severe_contamination; for example, 150 gives mild_contamination and 301 gives
        // severe_contamination.
        val descRes: String = if (0 <= air && 50 >= air) {
            context.getString(R.string.excellent)
        }else if (51 <= air && 100 >= air) {
            context.getString(R.string.good)
        }else if (101 <= air && 150 >= air) {
            context.getString(R.string.mild_contamination)
        }else if (151 <= air && 200 >= air) {
            context.getString(R.string.middle_level_pollution)
        }else if (201 <= air && 300 >= air) {
            context.getString(R.string.heavy_pollution)
        }else {
            context.getString(R.string.severe_contamination)
        }

        return descRes
    }

    @JvmStatic
    fun getUvIndexDes(context: Context, uvIndex:Int):String {
        // The bands 0–4, 5–9, 10–14 and 15–29 map to weakest, weak, medium and strong. Values of
        // 30 and above, and any negative value, take the else branch to very_strong; for example,
        // 14 gives medium and 15 gives strong.
        val descRes: String = if (0 <= uvIndex && 4 >= uvIndex) {
            context.getString(R.string.weakest)
        }else if (5 <= uvIndex && 9 >= uvIndex) {
            context.getString(R.string.weak)
        }else if (10 <= uvIndex && 14 >= uvIndex) {
            context.getString(R.string.medium)
        }else if (15 <= uvIndex && 29 >= uvIndex) {
            context.getString(R.string.strong)
        }else {
            context.getString(R.string.very_strong)
        }

        return descRes
    }
}
