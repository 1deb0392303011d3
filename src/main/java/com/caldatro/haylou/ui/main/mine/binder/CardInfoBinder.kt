/*
 * Binds one Card into a cell of either the addable grid or the removable grid, chosen by isAdd,
 * and moves the card to the other grid when it is tapped in edit mode. The edit flag lives in a
 * CardManagerViewModel taken from the activity, so this binder, CardManagerBinder and
 * CardManagerViewHolder share one state. Each bind re-reads that flag, so a cell changes look only
 * when its adapter rebinds it.
 */
package com.caldatro.haylou.ui.main.mine.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.caldatro.haylou.R
import com.caldatro.haylou.ui.main.mine.bean.Card
import com.caldatro.haylou.ui.main.mine.viewmodel.CardManagerViewModel
import me.drakeet.multitype.ItemViewBinder

class CardInfoBinder(val context: FragmentActivity, private val isAdd: Boolean) :
    ItemViewBinder<Card, CardInfoViewHolder>() {

    /**
     * Scoped to the activity, so every binder built with the same activity gets the same instance.
     */
    var cardManagerViewModel =
        ViewModelProviders.of(context).get(CardManagerViewModel::class.java)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardInfoViewHolder {
        val root = inflater.inflate(R.layout.item_card_info_layout, parent, false)
        val holder = CardInfoViewHolder(root)
        return holder
    }

    override fun onBindViewHolder(holder: CardInfoViewHolder, item: Card) {
        val cardInfo = item.getCardInfo()
        holder.binder?.let {
            if (!cardManagerViewModel.isEditMode) {
                // The first long press turns on edit mode. The listener clears itself so repeat
                // presses do nothing until the next bind. Returning true consumes the press so
                // no click follows on release.
                it.root.setOnLongClickListener { v ->
                    it.root.setOnLongClickListener(null)
                    cardManagerViewModel.isEditMode = true
                    true
                }
                // Outside edit mode the cell is plain white; in edit mode the shaped background
                // below replaces it.
                it.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            } else {
                it.root.background = ContextCompat.getDrawable(context, R.drawable.shape_card_bg)
            }
            it.tvCartTitle.text = context.getText(cardInfo.title)
            it.ivCardIcon.setImageResource(cardInfo.iconId)
            // INVISIBLE rather than GONE keeps the cell's layout the same whether or not the badge
            // shows.
            it.ivOpe.visibility = if (cardManagerViewModel.isEditMode && item.canDelete == 1) View.VISIBLE else View.INVISIBLE
            it.ivOpe.setImageResource(if (isAdd) R.mipmap.icon_card_add else R.mipmap.icon_card_delete)

            it.root.setOnClickListener {
                // Taps do nothing outside edit mode or on a card with canDelete 0, and such a card
                // never shows the badge.
                if (!cardManagerViewModel.isEditMode || item.canDelete == 0){
                    return@setOnClickListener
                }
                // A card in the addable grid moves to the removable list with deleteOrAdd 0. A
                // card in the removable grid moves back with deleteOrAdd 1.
                if (isAdd) {
                    item.deleteOrAdd = 0
                    cardManagerViewModel.removeAddCard(item)
                    cardManagerViewModel.addDelCard(item)

                } else {
                    item.deleteOrAdd = 1
                    cardManagerViewModel.removeDelCard(item)
                    cardManagerViewModel.addAddCard(item)
                }
            }

        }
    }
}
