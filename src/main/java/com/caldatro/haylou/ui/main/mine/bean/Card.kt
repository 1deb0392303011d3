/*
 * Room entity for one card in the card_list table, keyed by id and holding its position, deletion
 * flags and owner. Its id is matched against the CardInfo enum to get title and icon. Default
 * lists are built from the enum order.
 */
package com.caldatro.haylou.ui.main.mine.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.caldatro.haylou.app.HyApplication

@Entity(tableName = Card.tableName)
class Card(@PrimaryKey var id: Int) {

    @ColumnInfo(name = "isDelete")
    var deleteOrAdd: Int = 0
    var index: Int = 0
    var canDelete: Int = 1
    var userId: String = "0"

    // setter
    fun setInfo(isDelete: Int, index: Int, canDelete: Int, userId: String = "0") {
        this@Card.deleteOrAdd = isDelete
        this@Card.index = index
        this@Card.canDelete = canDelete
        this@Card.userId = userId
    }

    @Throws(NotTargetCardException::class)
    fun getCardInfo(): CardInfo {
        // Scans all enum entries in turn; an id such as 2, which no entry has, falls through to
        // the exception.
        for (cardInfo in CardInfo.values()) {
            if (this.id == cardInfo.id) {
                return cardInfo
            }
        }
        throw NotTargetCardException()
    }

    /**
     * Equality and hashCode use only id, so two cards with the same id but different index or
     * userId count as duplicates in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Card) {
            return this.id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "Card(id=$id, deleteOrAdd=$deleteOrAdd, index=$index, canDelete=$canDelete, userId='$userId'" +
                ",name='${HyApplication.getInstance().getText(this.getCardInfo().title)}')"
    }


    companion object {
        const val tableName = "card_list"

        @JvmStatic
        fun getDefaultCardList(): List<Card> {
            // Positions follow the enum declaration order, so SPORTLIST gets 0, HEATRATE 1 and
            // SLEEP 2.
            return CardInfo.values().mapIndexed { index, cardInfo ->
                Card(cardInfo.id).apply {
                    this.index = index
                    if (this.id == CardInfo.SPORTLIST.id) {
                        this.canDelete = 0 // 步数卡片，不能删除
                    }
                }
            }
        }
    }


}
