/*
 * Declares Room queries and writes for the card_list table, filtered by the owner's userId and the
 * isDelete flag. Reads come either as a Flow, which emits again when the table changes, or as
 * one-shot suspend calls. The suspend loadCards overloads default userId to "0".
 */
package com.caldatro.haylou.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.caldatro.haylou.ui.main.mine.bean.Card
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CardDao {

    @Query("SELECT * FROM card_list WHERE isDelete = :isDelete AND userId =:userId")
    abstract fun loadCardsFlow(isDelete: Int, userId: String): Flow<List<Card>>

    @Query("SELECT * FROM card_list WHERE isDelete = :isDelete AND userId =:userId")
    abstract suspend fun loadCards(isDelete: Int, userId: String = "0"): List<Card>

    @Query("SELECT * FROM card_list WHERE userId =:userId")
    abstract suspend fun loadCards(userId: String = "0"): List<Card>

    /**
     * Rows that conflict are skipped here, while updateCard replaces them, so updateCard both
     * inserts new cards and overwrites existing ones.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertCard(cardList: List<Card>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateCard(cardList: List<Card>)

    fun loadCardsFlowDistinctUntilChanged(
        isDelete: Int,
        userId: String
    ): Flow<List<Card>> {
        return loadCardsFlow(isDelete, userId)
    }

}
