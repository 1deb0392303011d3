/*
 * Posts a WatchWeatherEvent on the default EventBus every 120 minutes while the service exists.
 * The timer runs on an Rx io thread, and its disposable is kept in a CompositeDisposable created
 * in onCreate and disposed in onDestroy.
 */
package com.caldatro.haylou.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.caldatro.haylou.event.WatchWeatherEvent
import com.caldatro.haylou.utils.LogUtil

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

class ScheduleService : Service() {

    companion object {
        private val TAG = ScheduleService::class.java.simpleName
    }

    private var compositeDisposable: CompositeDisposable? = null

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(TAG, "startScheduleService =====")
        compositeDisposable = CompositeDisposable()
        startWeatherSchedule()
    }

    private fun startWeatherSchedule() {
        // The first tick comes 120 minutes after onCreate, then one every 120 minutes, so nothing
        // is posted at startup.
        val weatherDisposable = Flowable.interval(
            120L, 120L, TimeUnit.MINUTES
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
            LogUtil.d(TAG, "startWeatherSchedule =====")
            EventBus.getDefault().post(WatchWeatherEvent())
        }
        compositeDisposable?.add(weatherDisposable)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG, "stopScheduleService =====")
        // Disposing the composite stops the interval, so no further events are posted after the
        // service is destroyed.
        compositeDisposable?.dispose()
        compositeDisposable = null
    }
}
