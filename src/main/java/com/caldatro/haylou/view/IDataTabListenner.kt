/*
 * Base for tab listeners: tabSelect and onPageSelected default to doing nothing, so subclasses
 * only have to supply getAdapter for a given granularity.
 */
package com.caldatro.haylou.view

import androidx.databinding.ViewDataBinding
import java.util.Date

abstract class IDataTabListenner<V : ViewDataBinding> : TabSelect {
    override fun tabSelect(tabDateEnum: TabDateEnum, startDate: Date, endDate: Date) {
    }

    abstract fun getAdapter(tabDateEnum: TabDateEnum): DataTabView.DataTabAdapter<out ViewDataBinding>
    open fun onPageSelected(tabDateEnum: TabDateEnum, startDate: Date, endDate: Date) {}
}
