/*
 * Converts Calendar values for Gson to and from time-zone date strings through DateUtils.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.caldatro.haylou.utils.DateUtils
import java.util.Calendar

class HeartDateTypeAdapter : TypeAdapter<Calendar?>() {
    override fun write(out: JsonWriter, value: Calendar?) {
        if (value == null) {
            // A null Calendar is written as an empty string rather than JSON null.
            out.value("")
        } else {
            out.value(DateUtils.getDateTimeZone(value.time))
        }
    }

    override fun read(reader: JsonReader): Calendar? {
        when (reader.peek()) {
            null ->{}
            JsonToken.STRING -> {
                var calendar = Calendar.getInstance()
                calendar.time = DateUtils.pareTimeZone2Date(reader.nextString())
                println("读取到 $calendar")
                return calendar
            }
            else -> reader.skipValue()
        }
        return null
    }


}
