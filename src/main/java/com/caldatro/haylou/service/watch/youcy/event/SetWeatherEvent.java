/*
 * Pushes a seven-day forecast and a city name to the watch as three fixed-size packets written
 * back to back. doEvent expects data[0] to be a seven-element WeatherInfo array and data[1] the
 * city. Day 0 goes in the first packet with its current, high and low temperatures, PM2.5, air
 * value and city bytes; days 1 to 4 go in the second packet and days 5 and 6 in the third.
 * Temperatures pass through toSignMagnitudeByte and weather ids come from getWeatherId.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.utils.NumUtil;

import java.io.UnsupportedEncodingException;

public class SetWeatherEvent extends YoucyCmdEvent {
    /**
     * data[0] 一周的天气信息
     * data[1] 城市名
     */
    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        // A missing or wrongly sized argument array returns without reporting an error, whereas
        // null contents below go through handleEventError.
        if (null == data || data.length != 2) {
            return;
        }
        WeatherBean.WeatherInfo[] weatherInfos = (WeatherBean.WeatherInfo[]) data[0];
        String city = (String) data[1];
        if (null == weatherInfos || weatherInfos.length != 7 || null == city) {
            handleEventError(eventId, new Throwable("city or weather info is null"));
            return;
        }

        byte[] todayWeather = new byte[19];
        todayWeather[0] = 0x11;
        todayWeather[1] = 0x01;
        // The weather id is sent low byte first, while PM2.5 and the air value below are sent high
        // byte first.
        todayWeather[2] = (byte) (getWeatherId(weatherInfos[0]) & 0xFF);
        todayWeather[3] = (byte) ((getWeatherId(weatherInfos[0]) >> 8) & 0xFF);
        todayWeather[4] = toSignMagnitudeByte(weatherInfos[0].getCurrTem());
        todayWeather[5] = toSignMagnitudeByte(weatherInfos[0].getHighTem());
        todayWeather[6] = toSignMagnitudeByte(weatherInfos[0].getLowtem());
        todayWeather[7] = (byte) ((weatherInfos[0].getPm25() >> 8) & 0xFF);
        todayWeather[8] = (byte) (weatherInfos[0].getPm25() & 0xFF);
        todayWeather[9] = (byte) ((weatherInfos[0].getAir() >> 8) & 0xFF);
        todayWeather[10] = (byte) (weatherInfos[0].getAir() & 0xFF);
        byte[] cityBytes = new byte[0];
        try {
            // UnicodeBigUnmarked is big-endian UTF-16 without a byte order mark, so most
            // characters take two bytes and the 8-byte slot at offsets 11 to 18 holds about four
            // characters. Longer names are cut, and shorter ones leave trailing zeros.
            cityBytes = city.getBytes("UnicodeBigUnmarked");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.arraycopy(cityBytes, 0, todayWeather, 11, cityBytes.length > 8 ? 8 : cityBytes.length);
        writeBleCmd(todayWeather);

        byte[] fourDaysWeather = new byte[18];
        fourDaysWeather[0] = 0x11;
        fourDaysWeather[1] = 0x02;
        for (int i=1; i<=4; i++) {
            // Each day takes four bytes after the two leading bytes: i=1 starts at 2 and i=4 at
            // 14, which fills the 18-byte packet exactly.
            int index =  (i - 1) * 4 + 2;
            fourDaysWeather[index] = (byte) (getWeatherId(weatherInfos[i]) & 0xFF);
            fourDaysWeather[index + 1] = (byte) ((getWeatherId(weatherInfos[i]) >> 8) & 0xFF);
            fourDaysWeather[index + 2] = toSignMagnitudeByte(weatherInfos[i].getHighTem());
            fourDaysWeather[index + 3] = toSignMagnitudeByte(weatherInfos[i].getLowtem());
        }
        writeBleCmd(fourDaysWeather);
        
        byte[] two = new byte[10];
        two[0] = 0x11;
        two[1] = 0x03;
        for (int i=5; i<=6; i++) {
            // Same four-byte layout per day: i=5 starts at 2 and i=6 at 6, ending at the last
            // index of the 10-byte packet.
            int index =  (i - 5) * 4 + 2;
            two[index] = (byte) (getWeatherId(weatherInfos[i]) & 0xFF);
            two[index + 1] = (byte) ((getWeatherId(weatherInfos[i]) >> 8) & 0xFF);
            two[index + 2] = toSignMagnitudeByte(weatherInfos[i].getHighTem());
            two[index + 3] = toSignMagnitudeByte(weatherInfos[i].getLowtem());
        }
        writeBleCmd(two);
    }

    @Override
    protected String getEventName() {
        return SetWeatherEvent.class.getSimpleName();
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        // Reports completion with cmdId whenever a write succeeds, without calling the superclass
        // handler.
        handleEventCompleted(cmdId);
    }

    /**
     * 转换为符号绝对值表示
     */
    private byte toSignMagnitudeByte(int tem) {
        // Bit 7 carries the sign and the low seven bits the magnitude, so -5 becomes 0x05|0x80 =
        // 0x85 and 23 stays 0x17; magnitudes from 0 to 127 fit in those seven bits.
        int absValue = Math.abs(tem);
        if (tem < 0) {
            absValue = absValue | 0x80;
        }
        return (byte) absValue;
    }

    private int getWeatherId(WeatherBean.WeatherInfo weatherInfo) {
        // An empty or null weather string maps to id 0; otherwise the string is converted by
        // NumUtil.hex2Int.
        return TextUtils.isEmpty(weatherInfo.getWea()) ? 0 : NumUtil.hex2Int(weatherInfo.getWea());
    }
}
