/*
 * Shows two four-column card grids, addable and removable, each with its own adapter and drag
 * helper. The activity-scoped CardManagerViewModel fills the grids through LiveData observed on
 * the activity's lifecycle. Each emission replaces an adapter's items and redraws it. When the
 * edit flag turns true, drag-to-reorder is attached to both grids. Every change of the flag
 * rebinds all cells, so CardInfoBinder picks up the new mode.
 */
package com.caldatro.haylou.ui.main.mine.binder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.caldatro.haylou.databinding.ItemCardmanagerLayoutBinding
import com.caldatro.haylou.ui.main.mine.bean.Card
import com.caldatro.haylou.ui.main.mine.viewmodel.CardManagerViewModel
import com.caldatro.haylou.utils.LogUtil
import java.util.Collections
import me.drakeet.multitype.MultiTypeAdapter

class CardManagerViewHolder(val context: FragmentActivity, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private var cardManagerViewModel =
        ViewModelProviders.of(context).get(CardManagerViewModel::class.java)

    private val mAddAdapter = MultiTypeAdapter()
    private val mDelAdapter = MultiTypeAdapter()

    /**
     * Each helper gets its own callback, tied to the adapter whose list it reorders.
     */
    private val addTouchHelper = ItemTouchHelper(MyItemTouchHelperCallback(mAddAdapter))
    private val delTouchHelper = ItemTouchHelper(MyItemTouchHelperCallback(mDelAdapter))

    var binder: ItemCardmanagerLayoutBinding? = DataBindingUtil.bind(
        itemView
    )

    /**
     * Allows drag in any direction, since the cells sit in a grid, and reorders the adapter's
     * items in place. Swiping is off.
     */
    class MyItemTouchHelperCallback(var adapter: MultiTypeAdapter) :
        ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            //上下左右拖拽
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            //不启用侧滑
            val slideFlags = 0
            // 拖拽启用
            return makeMovementFlags(dragFlags, slideFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition //得到拖动ViewHolder的position
            val toPosition = target.adapterPosition
            // Shifts the dragged item one slot at a time, so each item in between moves by one.
            // Example: from 1 to 3 swaps (1,2) then (2,3), so the item lands at 3 and the old
            // items at 2 and 3 move to 1 and 2. adapter.items must be a mutable list, because
            // Collections.swap writes into it.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition)
            LogUtil.d("onMove $fromPosition - $toPosition")
            // Returning true tells the helper that the item now sits at the target position.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            TODO("Not yet implemented")
        }
    }

    /**
     * Declared above init because property initializers and init blocks run in textual order.
     * Declared below it, these would still be null when init assigns them.
     */
    private val addLayoutManager = GridLayoutManager(context, 4)
    private val delLayoutManager = GridLayoutManager(context, 4)

    init {
        binder?.let {
            it.recyclerviewAdd.layoutManager = addLayoutManager
            mAddAdapter.register(Card::class.java, CardInfoBinder(context, true))
            it.recyclerviewAdd.adapter = mAddAdapter

            it.recyclerViewDel.layoutManager = delLayoutManager
            mDelAdapter.register(Card::class.java, CardInfoBinder(context, false))
            it.recyclerViewDel.adapter = mDelAdapter

        }

        // Each emission replaces the addable grid's items with the new list and redraws every
        // cell.
        cardManagerViewModel.cardAddListLiveData.observe(context, Observer {
            LogUtil.d("可添加的 = $it")
            mAddAdapter.items = it
            mAddAdapter.notifyDataSetChanged()
        })

        cardManagerViewModel.cardDelListLiveData.observe(context, Observer {
            LogUtil.d("可删除的 = $it")
            mDelAdapter.items = it
            mDelAdapter.notifyDataSetChanged()
        })
        cardManagerViewModel.isEditModelLiveData.observe(context, Observer {

            // Drag is attached only when the flag becomes true. Both grids redraw on any change,
            // so cell badges, backgrounds and listeners follow the mode.
            if (it) {

                addTouchHelper.attachToRecyclerView(binder?.recyclerviewAdd)
                delTouchHelper.attachToRecyclerView(binder?.recyclerViewDel)
            }

            mAddAdapter.notifyDataSetChanged()
            mDelAdapter.notifyDataSetChanged()
        })
    }
}
