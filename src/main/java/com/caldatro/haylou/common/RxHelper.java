/*
 * Wraps RxJava 1 observables so that work and timers run off the main thread while results are
 * delivered on the Android main thread. The timer, interval and runInThread helpers subscribe at
 * once and return the Subscription. The caller must unsubscribe it to cancel callbacks that have
 * not run yet. runInThread also hands the Subscription to a BaseFunActivity when given one. The
 * listener interfaces and SingleEmitSubscriber are the callback shapes these helpers accept.
 */
package com.caldatro.haylou.common;

import android.content.Context;

import com.caldatro.haylou.base.BaseFunActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * RxJava处理工具
 */
public final class RxHelper {

    private RxHelper() {
    }

    public static <T> Observable<T> createIoActionObservable(Observable.OnSubscribe<T> call) {
        // Nothing runs until subscribed; the OnSubscribe then runs on an io thread and its
        // emissions are delivered on the main thread.
        return Observable.create(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 延时调用
     *
     * @param mill     毫秒
     * @param callBack 回调
     * @return
     */
    public static Subscription timer(long mill, Action1<Long> callBack) {
        // Emits a single 0L after mill milliseconds; the callback runs on the main thread unless
        // the returned Subscription is unsubscribed first.
        return Observable.timer(mill, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 间隔调用
     *
     * @param initialDelayMill    首次延时时长
     * @param intervalDelay       间隔
     * @param count               重复次数
     * @param iIntervalListerener
     * @return
     */
    public static Subscription interval(long initialDelayMill, long intervalDelay, int count, IIntervalListener iIntervalListerener) {
        // Ticks count up from 0, and take(count) completes after count ticks. For example, 1000,
        // 500, 3 fires 0, 1 and 2 at 1000, 1500 and 2000 ms. The timer itself runs on Rx's
        // computation scheduler, so subscribeOn(mainThread) only moves the subscribe call.
        return Observable.interval(initialDelayMill, intervalDelay, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .take(count)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, because the listener has no error callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        iIntervalListerener.onNext(aLong);
                    }
                });
    }

    /**
     * 间隔调用
     *
     * @param initialDelay 首次延时时长
     * @param period       间隔
     * @param count        重复次数
     * @param callBack
     * @return
     */
    public static Subscription interval(long initialDelay, long period, int count,
                                        Action1<Long> callBack) {
        // Same timing as the listener version; a count of 0 completes without any tick.
        return Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .take(count)
                .subscribe(callBack);
    }

    public interface IIntervalListener {
        void onNext(long num);
    }

    /**
     * 在子线程中进行耗时操作，在主线程刷新ui
     *
     * @param context
     * @param rxListener
     * @param <T>
     * @return
     */
    public static <T> Subscription runInThread(final Context context, final ISimperRxListener<T> rxListener) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<T>() {

            @Override
            public void call(Subscriber<? super T> subscriber) {

                // Runs call() on the io thread and emits its result once, without onCompleted.
                subscriber.onNext(rxListener.call());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleEmitSubscriber<T>() {
                    @Override
                    public void onError(Throwable e) {
                        rxListener.onError(e);
                    }

                    @Override
                    public void onNext(T t) {
                        rxListener.onNext(t);
                        // Unsubscribing here ends the stream after the single result, because the
                        // source never completes.
                        unsubscribe();
                    }
                });

        // Only a BaseFunActivity context gets the subscription registered; otherwise the caller
        // owns it.
        if (subscription != null && context instanceof BaseFunActivity) {
            ((BaseFunActivity) context).addSubscription(subscription);
        }
        return subscription;
    }


    /**
     * onCompleted 为空实现的数据接收器
     *
     * @param <T>
     */
    public static abstract class SingleEmitSubscriber<T> extends Subscriber<T> {
        /**
         * Left empty so subclasses only need onNext and onError.
         */
        @Override
        public void onCompleted() {

        }
    }

    /**
     * call() runs on a background thread; onNext and onError are delivered on the main thread.
     */
    public interface ISimperRxListener<T> {
        T call();

        void onNext(T bean);

        void onError(Throwable error);
    }

}
