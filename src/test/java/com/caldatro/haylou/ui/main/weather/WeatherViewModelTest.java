/*
 * Checks that a forecast posted on the default EventBus as a WeatherInfoEvent reaches
 * WeatherViewModel's live data together with the city from the stored location detail. It also
 * checks that the model shows temperatures in Fahrenheit once Celsius is turned off. The place is
 * stored before the model is built, and the live data is polled while the main looper is idled,
 * because the value arrives later than the post.
 */
package com.caldatro.haylou.ui.main.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.event.WeatherInfoEvent;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Weather: a fetched forecast posted on the bus reaches the weather screen's model with the stored
 * place and today's temperature, shown in Celsius or Fahrenheit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class WeatherViewModelTest {

    @Test
    public void aPostedForecastGetsThePlaceAndTodaysTemperature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No coordinates, only place names; the forecast below sets no city, so the "Shenzhen"
        // asserted later can only come from here.
        SpUtil.setLocationDetail("{\"province\":\"Guangdong\",\"city\":\"Shenzhen\",\"area\":\"Nanshan\"}");
        WeatherViewModel vm = new WeatherViewModel(app);
        WeatherBean bean = new WeatherBean();
        // Data and WeatherInfo are inner classes, so each needs the enclosing WeatherBean
        // instance, hence bean.new.
        WeatherBean.Data data = bean.new Data();
        WeatherBean.WeatherInfo today = bean.new WeatherInfo();
        today.setCurrTem(21);
        today.setWea("1");
        // A single day is enough, as the model is expected to read today from index 0.
        data.setWea7day(new WeatherBean.WeatherInfo[]{today});

        EventBus.getDefault().post(new WeatherInfoEvent(data));
        // Up to 50 rounds of 20 ms, about one second. The sleep gives other threads time, and
        // idle() runs what they posted to the main looper; if nothing arrives, shown stays null
        // and the next line fails.
        for (int i = 0; i < 50 && vm.getWeatherLiveData().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WeatherInfoEvent shown = vm.getWeatherLiveData().getValue();
        assertEquals("Shenzhen", shown.city);
        assertEquals(21, shown.temperature);
        assertEquals("1", shown.code);

        vm.setCelsius(false);
        // 21 °C × 9/5 + 32 = 69.8, and the expected "69" shows the fraction is dropped rather than
        // rounded up.
        assertEquals("69", vm.getTemp(21));
        assertEquals("\u00b0F", vm.getTempUnit());
    }
}
