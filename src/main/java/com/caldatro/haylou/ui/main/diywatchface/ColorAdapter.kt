/*
 * Binds a list of colour values to CircleView items and marks the item at selectIndex as selected.
 * A tap on another item reports its position, moves the selection and rebinds every row.
 */
package com.caldatro.haylou.ui.main.diywatchface

import android.content.Context
import com.caldatro.haylou.R
import com.caldatro.haylou.common.recycleView.CommonAdapter
import com.caldatro.haylou.databinding.ItemDiyWatchFaceColourBinding

class ColorAdapter(context: Context, dataList: List<Int>, val itemClickListenner: (Int) -> Unit) :
    CommonAdapter<Int, ItemDiyWatchFaceColourBinding>(context, dataList, R.layout.item_diy_watch_face_colour) {

    var selectIndex = 0

    override fun contentConvert(
        binding: ItemDiyWatchFaceColourBinding,
        colorRes: Int,
        position: Int
    ) {
        binding.ivColour.run {
            bgColor = colorRes
            isSelect = selectIndex == position
        }
        binding.ivColour.setOnClickListener {
            // Tapping the item that is already selected does nothing, so the callback fires only
            // on a change.
            if (selectIndex == position) {
                return@setOnClickListener
            }
            itemClickListenner.invoke(position)
            selectIndex = position
            notifyDataSetChanged()
        }
    }

    /**
     * Sets the selection from outside; unlike a tap, it does not call itemClickListenner.
     */
    fun changeSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }
}
