/*
 * A RecyclerView that carries mutable tab state: the current index and a date range, with both
 * dates defaulting to construction time until assigned.
 */
package com.caldatro.haylou.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.caldatro.haylou.R
import java.util.Date

class TabDateRecycleView : RecyclerView {
    var currentIndex: Int = 0
    var startDate: Date = Date()
    var endDate: Date = Date()

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.recyclerViewStyle
    ) : super(
        context, attrs, defStyleAttr
    )
}
