/*
 * Binds the card-manager row. Cancel and Finish show only while the row's data says edit mode is
 * on. Both buttons act on the activity-scoped CardManagerViewModel that the card cells also use.
 */
package com.caldatro.haylou.ui.main.mine.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.caldatro.haylou.R
import com.caldatro.haylou.ui.main.mine.bean.CardManagerData
import com.caldatro.haylou.ui.main.mine.viewmodel.CardManagerViewModel
import me.drakeet.multitype.ItemViewBinder

class CardManagerBinder(val context: FragmentActivity) :
    ItemViewBinder<CardManagerData, CardManagerViewHolder>() {

    var cardManagerViewModel =
        ViewModelProviders.of(context).get(CardManagerViewModel::class.java)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CardManagerViewHolder {
        val root = inflater.inflate(R.layout.item_cardmanager_layout, parent, false)
        return CardManagerViewHolder(context, root)
    }

    override fun onBindViewHolder(holder: CardManagerViewHolder, item: CardManagerData) {
        holder.binder?.let {
            // INVISIBLE keeps the buttons' space, so the row does not shift when edit mode
            // toggles.
            val visibility = if (item.isEditMode) View.VISIBLE else View.INVISIBLE
            it.tvCancel.visibility = visibility
            it.tvFinish.visibility = visibility
        }

        // Cancel leaves edit mode and calls initCardList. Finish leaves edit mode and calls
        // saveCardList. In both, the flag is cleared before the list call.
        holder.binder?.tvCancel?.setOnClickListener{
            cardManagerViewModel.isEditMode = false
            cardManagerViewModel.initCardList()
        }
        holder.binder?.tvFinish?.setOnClickListener{
            cardManagerViewModel.isEditMode = false
            cardManagerViewModel.saveCardList()
        }
    }
}
