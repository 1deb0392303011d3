/*
 * A base AndroidViewModel that also acts as a lifecycle observer, exposing one-shot UI signals as
 * LiveData and running coroutine work in viewModelScope. request and requestWithNoData wrap a
 * caller's Flow so the upstream runs on Dispatchers.IO while the loading-dialog hooks and toast
 * updates run on Main. Failures are turned into toast text. RxJava Subscriptions added on the main
 * thread are kept in a lazily created list and unsubscribed in onCleared. The empty lifecycle
 * hooks are for subclasses to override and run only once an owner adds this object as an observer.
 */
package com.caldatro.haylou.base

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.net.error.ResponseThrowable
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rx.Subscription

open class BaseViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    /**
     * Each LiveData is created on first access. The dialog signals are set with null, so observers
     * react to the change itself rather than to a payload.
     */
    class UIBehaviour {
        val showDialog: MutableLiveData<String> by lazy { MutableLiveData<String>() }
        val dismissDialog: MutableLiveData<Void> by lazy { MutableLiveData<Void>() }
        val toastEvent: MutableLiveData<String> by lazy { MutableLiveData<String>() }
        val exitEvent: MutableLiveData<Void> by lazy { MutableLiveData<Void>() }
    }

    private var subscriptionList: ArrayList<Subscription>? = null
    val uiBehaviour: UIBehaviour by lazy { UIBehaviour() }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected open fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected open fun onOnDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected open fun onResume() {

    }

    /**
     * The main-thread check keeps the unsynchronized list from being mutated concurrently. The
     * list is only allocated on the first add.
     */
    protected fun addSubscription(subscription: Subscription) {
        Utils.checkMainThread()
        if (subscriptionList == null) {
            subscriptionList = ArrayList()
        }
        subscriptionList!!.add(subscription)
    }

    /**
     * When needCatchException is true, any Exception thrown by block is printed and swallowed
     * instead of propagating out of the launched coroutine.
     */
    fun launchUI(
        needCatchException: Boolean = true,
        block: suspend () -> Unit
    ) {
        viewModelScope.launch {
            if (!needCatchException) {
                block()
            } else {
                try {
                    block()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The returned flow is cold, so nothing runs until it is collected. The second flowOn places
     * onStart and onCompletion on Main, which LiveData.value requires. Errors are not caught here.
     * dismissDialog fires even when no dialog was shown.
     */
    suspend fun <T> request(
        needShowLoadingDialog: Boolean = false,
        doRequest: suspend () -> Flow<T>): Flow<T> {
        return doRequest.invoke().flowOn(Dispatchers.IO)
            .onStart {
                LogUtil.d("FatWeightRepository", "onStart========")
                if (needShowLoadingDialog)
                    uiBehaviour.showDialog.value = null
            }
            .onCompletion {
                uiBehaviour.dismissDialog.value = null
                LogUtil.d("FatWeightRepository", "onCompletion========")
            }.flowOn(Dispatchers.Main)
    }

    fun <T> requestWithNoData(
        needShowLoadingDialog: Boolean = false,
        needShowToast: Boolean = false,
        successToastContent: String = "",
        failureToastContent: String = "",
        doRequest: suspend () -> Flow<T>): Job {
        // The success toast is set once per emitted value, so a flow emitting three items sets it
        // three times.
        return viewModelScope.launch {
            doRequest.invoke()
                .flowOn(Dispatchers.IO)
                .onStart {
                    LogUtil.d("FatWeightRepository", "onStart========")
                    if (needShowLoadingDialog)
                        uiBehaviour.showDialog.value = null
                }
                .catch {
                    if (needShowToast) {
                        // The message is chosen in this order: failureToastContent if it is
                        // non-empty, else errMsg for a ResponseThrowable, else the throwable's
                        // message.
                        uiBehaviour.toastEvent.value =
                            if (!TextUtils.isEmpty(failureToastContent))
                                failureToastContent
                            else if (it is ResponseThrowable)
                                it.errMsg
                            else
                                it.message
                    }
                }
                .onCompletion {
                    uiBehaviour.dismissDialog.value = null
                    LogUtil.d("FatWeightRepository", "onCompletion========")
                }
                .flowOn(Dispatchers.Main)
                .collect {
                    if (needShowToast) {
                        uiBehaviour.toastEvent.value = successToastContent
                    } }
        }
    }

    /**
     * This uses the same fallback order as the catch block but has no custom text. A null e sets
     * the toast value to null.
     */
    fun handleRequestError(e: Throwable?) {
        if (e is ResponseThrowable) {
            uiBehaviour.toastEvent.value = e.errMsg
        } else {
            uiBehaviour.toastEvent.value = e?.message
        }
    }

    override fun onCleared() {
        super.onCleared()
        unsubscribeAll()
    }

    private fun unsubscribeAll() {
        val list = subscriptionList ?: return
        list.forEach {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        // The list is cleared so that a later call iterates nothing.
        list.clear()
    }
}
