/*
 * Converts a city's weather forecast into protobuf weather records and sends them all to the watch
 * in one command. doEvent checks data, and get7Weather builds one record for each non-null entry.
 * setWeather then either fails the event on an empty list or writes the command. The
 * acknowledgement completes the event, and a timeout is turned into an error.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import protocol.PbApi;

public class SetWeatherEvent extends HaylouCmdEvent {

    private static final String TAG = SetWeatherEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // Requires exactly two entries, a WeatherInfo array then a city name; otherwise it returns
        // without completing or failing.
        if (data == null || data.length != 2) return;
        WeatherBean.WeatherInfo[] infos = (WeatherBean.WeatherInfo[]) data[0];
        String city = (String) data[1];

        if (infos != null && city != null) {
            List<PbApi.weather_t> weathers = get7Weather(infos, city);
            setWeather(weathers);
        } else {
            handleEventError(id, new Throwable("city or weather info is null"));
        }
    }

    //获取未来7天的天气
    private List<PbApi.weather_t> get7Weather(WeatherBean.WeatherInfo[] infos, String city) {
        List<PbApi.weather_t> weathers = new ArrayList<>();

        // Null entries are skipped, but the record number keeps the array index, so [a, null, c]
        // yields numbers 0 and 2.
        for (int i = 0; i < infos.length; i++) {
            WeatherBean.WeatherInfo info = infos[i];
            if (info == null) continue;

            int wea = getWeatherId(info);
            // The date is turned into seconds, then replaced or shifted by
            // getCurrentTimeWithSecond.
            int seconds = (int) TimeUtils.getTimeWithSecond(info.getDate());
            seconds = getCurrentTimeWithSecond(seconds);
            //注意温度要有负数
            byte temp = encodeTemperature(info.getCurrTem());
            byte minTemp = encodeTemperature(info.getLowtem());
            byte maxTemp = encodeTemperature(info.getHighTem());

            int pm = info.getPm25();
            int aqi = info.getAir();

            byte[] buffer = new byte[0];
            try {
                // Encodes the city as UTF-16 big-endian without a byte-order mark; only the first
                // byte goes into the city field, and 0 is sent if encoding fails.
                buffer = city.getBytes("UnicodeBigUnmarked");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            PbApi.weather_t weather_t = PbApi.weather_t.newBuilder()
                    .setMWeatherNum(i)
                    .setMClimate(wea)
                    .setMSeconds(seconds)
                    .setMTemperature(temp)
                    .setMMinTemp(minTemp)
                    .setMMaxTemp(maxTemp)
                    .setMPm25(pm)
                    .setMAqi(aqi)
                    .setMCity(buffer.length > 0 ? buffer[0] : 0)
                    .build();

            weathers.add(weather_t);
        }
        return weathers;
    }

    // within the time zone range the current time is used, otherwise the given time is shifted
    private int getCurrentTimeWithSecond(int time) {
        int timeZone = getTimeZone();
        // Inside -50..50 the forecast date is dropped and every record gets the current time;
        // outside it, zone 60 moves 1000000 to 1000000 - 60*3564 = 786160.
        if (timeZone >= -50 && timeZone <= 50) {
            return (int) TimeUtils.getCurrentTimeWithSecond();
        } else {
            return time - (timeZone * 3564);
        }
    }

    private void setWeather(List<PbApi.weather_t> weathers) {
        // Reached when the array was empty or every entry was null; the error is reported against
        // the inherited cmdId.
        if (weathers.isEmpty()) {
            handleEventError(cmdId, new Throwable("weather list is null"));
        } else {
            PbApi.set_weather_info_t setWeatherInfoT = PbApi.set_weather_info_t.newBuilder()
                    .addAllWeathers(weathers)
                    .build();

            byte[] buffer = getPbApiBuilder()
                    .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_WEATHER_INFO)
                    .setSetWeatherInfo(setWeatherInfoT)
                    .build().toByteArray();
            writeBleCmd(buffer);
        }
    }


    private int getWeatherId(WeatherBean.WeatherInfo info) {
        // An empty weather code maps to 0; otherwise the string is converted with NumUtil.hex2Int.
        return TextUtils.isEmpty(info.getWea()) ? 0 : NumUtil.hex2Int(info.getWea());
    }


    // sign-magnitude: the high bit marks a negative value
    private byte encodeTemperature(int temp) {
        // Example: -5 gives 5 | 0x80 = 0x85, while 5 stays 0x05.
        int abs = Math.abs(temp);
        return (byte) (temp < 0 ? (abs | 0x80) : abs);
    }


    @Override
    public void parseBleData(int cmdId, byte[] bleAckData) {
        super.parseBleData(cmdId, bleAckData);
        handleEventCompleted(cmdId);
    }

    @Override
    protected void handleEventTimeout(int cmdId) {
        super.handleEventTimeout(cmdId);
        // After the base handling runs, a timeout is also reported as an error.
        handleEventError(cmdId, new Throwable("time out"));
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
