/*
 * Holds the data binding for one card cell, made once when the holder is created and used through
 * null-safe calls.
 */
package com.caldatro.haylou.ui.main.mine.binder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldatro.haylou.databinding.ItemCardInfoLayoutBinding

class CardInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binder: ItemCardInfoLayoutBinding? = DataBindingUtil.bind(itemView)
}
