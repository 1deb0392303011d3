/*
 * Keeps the card-management screen's state. Cards are read from the card DAO for the current user,
 * or for the fallback id "0" when that user has none, and split into an add list and a delete
 * list. The add/remove methods edit these lists in memory, and saveCardList writes them back. Each
 * change republishes the whole backing ArrayList through its LiveData, and a save that inserts
 * rows calls monitorShowCardList to refresh the shown list. Call initCardList before editing,
 * since it clears both lists and rebuilds them.
 */
package com.caldatro.haylou.ui.main.mine.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.db.room.AppDatabase
import com.caldatro.haylou.ui.main.mine.bean.Card
import com.caldatro.haylou.utils.LogUtil
import kotlinx.coroutines.launch

class CardManagerViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Every assignment is mirrored into isEditModelLiveData, and LiveData's value setter must run
     * on the main thread, so set this only there.
     */
    var isEditMode = false
        set(value) {
            field = value
            isEditModelLiveData.value = value
        }
    /**
     * These backing lists are shared by the add/remove methods and saveCardList, and the LiveData
     * fields receive these same instances rather than copies.
     */
    private val cardAddList = ArrayList<Card>()
    private val cardDelList = ArrayList<Card>()
    val isEditModelLiveData = MutableLiveData<Boolean>()
    val cardAddListLiveData = MutableLiveData<List<Card>>()
    val cardDelListLiveData = MutableLiveData<List<Card>>()
    val cardShowListChangeLiveData = MutableLiveData<List<Card>>()

    fun monitorShowCardList() {
        val cardDao = AppDatabase.getInstance(HyApplication.getContext()).cardDao()
        viewModelScope.launch {
            var userId = HyApplication.getInstance()?.getUserInfo()?.userId.toString()
            // Fall back to the default card set when the user has none saved
            if (cardDao.loadCards(userId).isEmpty()) {
                userId = "0"
            }
            // The query runs a second time because userId may have been switched to the fallback
            // above.
            cardShowListChangeLiveData.value = cardDao.loadCards(0, userId)
        }
    }

    fun initCardList() {
        cardAddList.clear()
        cardDelList.clear()
        val cardDao = AppDatabase.getInstance(HyApplication.getContext()).cardDao()
        viewModelScope.launch {
            var userId = HyApplication.getInstance()?.getUserInfo()?.userId.toString()
            var list = cardDao.loadCards(userId)
            if (list.isEmpty()) {
                list = cardDao.loadCards("0")
            }
            println("initCardList -------> ${list.size}")
            for (card in list) {
                // Cards with deleteOrAdd == 0 go to the delete list and all others to the add
                // list. Both lists were cleared before the launch, so repeated calls do not
                // duplicate entries.
                if (card.deleteOrAdd == 0) {
                    cardDelList.add(card)
                } else {
                    cardAddList.add(card)
                }
            }
            cardAddListLiveData.value = cardAddList
            cardDelListLiveData.value = cardDelList
        }
    }

    fun addAddCard(card: Card) {
        cardAddList.add(card)
        LogUtil.d("AddCard${cardAddList.toString()}")
        cardAddListLiveData.value = cardAddList
    }

    fun removeAddCard(card: Card) {
        cardAddList.remove(card)
        LogUtil.d("AddCard${cardAddList.toString()}")
        cardAddListLiveData.value = cardAddList
    }

    fun addDelCard(card: Card) {
        cardDelList.add(card)
        cardDelListLiveData.value = cardDelList
        LogUtil.d("DelCard${cardDelList.toString()}")
    }

    fun removeDelCard(card: Card) {
        cardDelList.remove(card)
        cardDelListLiveData.value = cardDelList
        LogUtil.d("DelCard${cardDelList.toString()}")
    }

    fun saveCardList() {
        // The user id is "0" both when there is no user info and when the stored id is 0.
        var userId = HyApplication.getInstance().getUserInfo()?.let {
            if (it.userId != 0) it.userId.toString() else "0"
        } ?: "0"
        if (cardAddList.isNotEmpty()) {
            // Index is the position within its own list, so both lists restart at 0: add [A, B]
            // and delete [C] give A=0, B=1, C=0.
            cardAddList.forEachIndexed { index, card ->
                card.index = index
                card.userId = userId
            }
        }
        if (cardDelList.isNotEmpty()) {
            cardDelList.forEachIndexed { index, card ->
                card.index = index
                card.userId = userId
            }
        }
        val cardDao = AppDatabase.getInstance(HyApplication.getContext()).cardDao()
        viewModelScope.launch {
            val list = ArrayList<Card>()
            list.addAll(cardAddList)
            list.addAll(cardDelList)
            val longArray = cardDao.insertCard(list)
            // The shown list is refreshed only when the insert returned at least one row id.
            if (longArray.isNotEmpty()) {
                monitorShowCardList()
            }
            LogUtil.d("card_list", "受影响记录：${longArray}")
        }
    }

}
