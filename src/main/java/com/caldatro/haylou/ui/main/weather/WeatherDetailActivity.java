/*
 * Shows the weather page: a day or night styled header with today's conditions, and a four-column
 * grid of upcoming days. getViewModel obtains the WeatherViewModel and subscribes to its weather
 * and unit LiveData. initData then reads that view model, so getViewModel must run first. Each
 * weather event passes through updateWeatherUi, which fills the header and treats the first
 * forecast entry as today. It stores that entry for redraws and fills the grid with the first four
 * days. A change of the Celsius flag redraws today's block and the grid from the stored entry.
 * Half a second after start, a connect-device dialog appears if no watch is connected.
 */
package com.caldatro.haylou.ui.main.weather;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.databinding.ActivityWeatherDetailBinding;
import com.caldatro.haylou.event.WeatherInfoEvent;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.FontCache;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class WeatherDetailActivity extends BaseActivity<ActivityWeatherDetailBinding, BaseVm> {

    private WeatherViewModel mWeatherViewModel;
    private final Items mItems = new Items();
    private final MultiTypeAdapter mRecyAdapter = new MultiTypeAdapter();

    private WeatherBean.WeatherInfo mCurWeatherInfo;
    private WeatherConnectDeviceDialog mConnectDeviceDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WeatherDetailActivity.class));
    }

    @Override
    protected ActivityWeatherDetailBinding getmBinding() {
        // The layout is inflated with no parent and stored in the base class's mBinding field as
        // well as returned.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_weather_detail, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        mWeatherViewModel = ViewModelProviders.of(this).get(WeatherViewModel.class);
        // The method reference is cast so that observe picks the Observer<WeatherInfoEvent>
        // overload.
        mWeatherViewModel.getWeatherLiveData().observe(this, (Observer<WeatherInfoEvent>) this::updateWeatherUi);
        mWeatherViewModel.isCelsiusLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCelsius) {
                // Before the first weather event mCurWeatherInfo is null and setCurWeatherInfo
                // returns at once; only the grid is refreshed.
                setCurWeatherInfo(mCurWeatherInfo);
                mRecyAdapter.notifyDataSetChanged();
            }
        });
        return null;
    }

    @Override
    public void onClickView(View v) {
    }

    @Override
    protected void initData() {
        boolean isNight;
        showHeadLayout(false);

        isNight = mWeatherViewModel.isNight();
        setTitleBar(isNight);
        setWeatherBg(isNight);

        String lang = getResources().getConfiguration().locale.getLanguage();
        // The flag is true for any language code not ending in "zh", for example "en" gives true
        // and "zh" gives false.
        MapFactory.getLocationWithEn(this, getLifecycle(), !lang.endsWith("zh"));
        mBinding.ivReturn.setOnClickListener(v -> {
            finish();
        });

        boolean isPublicMetric = CommonUtil.isPublicMetric();
        // Both temperature labels show ℃ when the public-metric setting is on and ℉ otherwise.
        mBinding.tvTemp.setText(isPublicMetric ? "℃" : "℉");
        mBinding.tvTemp.setTypeface(FontCache.getTypeface("font/akrobat_regular.otf", this));

        mBinding.tvCurTempUnit.setText(!isPublicMetric ? "℉" : "℃");
        if (isNight) {
            mBinding.tvTemp.setTextColor(ContextCompat.getColor(this, R.color.white));
            setStatusBarColor(R.color.color_221271, true);
        } else {
            mBinding.tvTemp.setTextColor(ContextCompat.getColor(this, R.color.black));
            setStatusBarColor(R.color.text_color_white, false);
        }

        // Setting the flag feeds the isCelsius observer registered in getViewModel, which redraws
        // any weather already shown.
        mWeatherViewModel.setCelsius(isPublicMetric);

        // The adapter and its binder are set up here, before any weather event fills mItems.
        initRecycleView();
        // After 500 ms, offers the connect dialog only if the screen is still open and no watch is
        // connected at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed() && !HyApplication.mApp.isWatchConnected()) {
                    mConnectDeviceDialog = new WeatherConnectDeviceDialog(WeatherDetailActivity.this);
                    mConnectDeviceDialog.show();
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if the delayed check found no watch, hence the null check.
        if (mConnectDeviceDialog != null) {
            mConnectDeviceDialog.dismiss();
        }
    }


    /**
     * Only when Google Play services are unavailable, shows a one-button dialog whose confirm
     * closes this screen.
     */
    private void checkGoogleService() {
        if (!PermissionUtils.isGooglePlayServicesAvailable(this)) {
            ConfirmDialog.newInstance()
                    .setMessageText(getString(R.string.gms_uninstalled_tips))
                    .setOneButton(true)
                    .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                        @Override
                        public void onSubmit() {
                            finish();
                        }
                    }).show(getSupportFragmentManager());
        }
    }

    private void initRecycleView() {
        RecyclerView recyclerV = mBinding.recyclerV;
        recyclerV.setAdapter(mRecyAdapter);
        // Four columns match the four days that set7DayWeatherInfo copies into the list, giving a
        // single row.
        recyclerV.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        mRecyAdapter.setItems(mItems);
        // Each WeatherInfo item is drawn by WeatherBinder, which shares the view model and so the
        // same unit flag and day or night state.
        mRecyAdapter.register(WeatherBean.WeatherInfo.class, new WeatherBinder(this, mWeatherViewModel));
    }

    private void updateWeatherUi(WeatherInfoEvent event) {
        boolean isNight = mWeatherViewModel.isNight();

        setTitleBar(isNight);
        setWeatherBg(isNight);
        // The event's code is mapped to a WeatherEnum whose day or night variant supplies the
        // large icon.
        setWeatherIcon(isNight, WeatherEnum.codeToWeatherEnum(event.code));
        mBinding.tvArea.setText(event.area);
        mBinding.tvAddr2.setText(event.province + " " + event.city);
        // The shown time is the stored timestamp of the last weather fetch, formatted with the
        // localized date_format pattern.
        long timestamp = SpUtil.getLastWeatherTimestamp();
        String format = getString(R.string.date_format);
        format = new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timestamp));
        mBinding.tvTime.setText(format);
        // Requires wea7day to hold at least one entry; index 0 is kept as today so unit changes
        // can redraw it without a new event.
        mCurWeatherInfo = event.weatherData.getWea7day()[0];
        setCurWeatherInfo(mCurWeatherInfo);
        set7DayWeatherInfo(event.weatherData);
    }

    private void setTitleBar(boolean isNight) {
        mBinding.ivReturn.setImageResource(isNight ? R.drawable.svg_return : R.drawable.svg_return_black);
        mBinding.tvTitle.setTextColor(isNight ? Color.WHITE : Color.BLACK);
    }

    private void setWeatherBg(boolean isNight) {
        mBinding.ivWeatherBg.setImageResource(isNight ? R.drawable.svg_weather_top_bg_night : R.drawable.svg_weather_top_bg);
        Resources res = getResources();
        mBinding.llContent.setBackgroundColor(res.getColor(isNight ? R.color.color_221271 : R.color.white));
    }

    private void setWeatherIcon(boolean isNight, WeatherEnum weatherEnum) {
        mBinding.ivWeatherIcon.setImageResource(
                isNight ? weatherEnum.getNighttime().getTopIcon() : weatherEnum.getDaytime().getTopIcon()
        );
    }

    private void setCurWeatherInfo(WeatherBean.WeatherInfo weatherInfo) {
        if (weatherInfo == null) {
            return;
        }
        // The description is a string resource chosen from the entry's wea code through
        // WeatherEnum.
        mBinding.tvCurWeatherDes.setText(getString(WeatherEnum.codeToWeatherEnum(weatherInfo.getWea()).getWeatherStr()));
        mBinding.tvCurWeatherDes.setTypeface(FontCache.getTypeface("font/akrobat_light.otf", this));
        // The text comes from the view model, which is why the isCelsius observer re-runs this
        // method after a unit change.
        String curTemp = mWeatherViewModel.getTemp(weatherInfo.getCurrTem());
        mBinding.tvCurTemp.setText(curTemp);

        if (mWeatherViewModel.isNight()) {
            mBinding.ivAir.setImageResource(R.mipmap.icon_air_night);
            mBinding.ivUvIndex.setImageResource(R.mipmap.icon_uv_night);
            mBinding.ivHumidity.setImageResource(R.mipmap.icon_humidity_night);
        } else {
            mBinding.ivAir.setImageResource(R.mipmap.icon_air_daytime);
            mBinding.ivUvIndex.setImageResource(R.mipmap.icon_uv_day);
            mBinding.ivHumidity.setImageResource(R.mipmap.icon_humidity_daytime);
        }

        mBinding.tvAir.setText(WeatherUtils.getAirDes(this, weatherInfo.getAir()));
        mBinding.tvUvIndex.setText(WeatherUtils.getUvIndexDes(this, weatherInfo.getUvIndex()));
        // Humidity is shown as a bare percentage, for example 65 becomes "65%".
        mBinding.tvHumidity.setText(weatherInfo.getHumidity() + "%");
    }

    private void set7DayWeatherInfo(WeatherBean.Data weatherInfo) {
        if (weatherInfo == null) {
            return;
        }
        // The old items are cleared first, so a forecast that fails the length check leaves the
        // grid empty rather than stale.
        mItems.clear();
        WeatherBean.WeatherInfo[] week7Weather = weatherInfo.getWea7day();
        // Only forecasts longer than four entries are shown; with seven entries, elements 0 to 3
        // are copied and 4 to 6 are dropped.
        if (week7Weather != null && week7Weather.length > 4) {
            WeatherBean.WeatherInfo[] weather4day = new WeatherBean.WeatherInfo[4];
            System.arraycopy(week7Weather, 0, weather4day, 0, 4);
            mItems.addAll(Arrays.asList(weather4day));
        }
        // The whole grid is refreshed because the list was replaced rather than edited item by
        // item.
        mRecyAdapter.notifyDataSetChanged();
    }
}
