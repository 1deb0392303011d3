/*
 * Shows a calendar picker in a popup anchored below a view, styled for one kind of health data.
 * Construction inflates the layout, applies the skin for `skinType`, starts the CalendarView's
 * init on an IO coroutine from the class's MainScope, and then configures the popup window.
 * Callers show it through the `showAsDropDown(anchor, selectDay)` overload, which selects a day
 * after the window appears and schedules one retry after a failed show. On dismissal the listener
 * is cast to CalendarDateSlectListener and its onDismiss is called, so the listener passed in must
 * be of that type.
 */
package com.caldatro.haylou.view.calendar

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.caldatro.haylou.R
import com.caldatro.haylou.common.RxHelper
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import rx.functions.Action1

class CalendarPopWindow(
    var act: Activity,
    var type: TypeEnum,
    var lister: IDateSelectListener
) : PopupWindow(act), CoroutineScope by MainScope() {
    /**
     * Set to true when a failed show schedules a retry, and reset to false by any successful show.
     * If the retry also fails, the early return leaves this true. Every later failure then returns
     * without scheduling anything until a show succeeds.
     */
    var runTimer = false
    private lateinit var viewBg: View
    /**
     * Assigned in initView during construction, so it is ready for any caller once the constructor
     * returns.
     */
    lateinit var mCalendarView: CalendarView

    // 日历的皮肤类型
    var skinType: TypeEnum? = type

    /**
     * Starts as the constructor's `lister`. initView hands it to the CalendarView, and the dismiss
     * handler casts it.
     */
    var dateSelectListener: IDateSelectListener? = lister

    enum class TypeEnum {
        STEP, SLEEP, HEARTRATE, SPO2, TRICYCLIC
    }

    private fun initView(view: View) {
        mCalendarView = view.findViewById(R.id.calendar_view)
        viewBg = view.findViewById(R.id.viewBg)
        // Tapping the background area inside the content closes the popup.
        viewBg.setOnClickListener { dismiss() }
        // A null `skinType` takes the empty branch and leaves the CalendarView's own colours and
        // background.
        when (skinType) {
            // Every branch sets the selected and unselected text colours, the selected-day
            // background, the view background and the has-data dot with its data type.
            TypeEnum.STEP -> {
                mCalendarView.setSelectTextColorResId(R.color.color_1FBAFF)
                mCalendarView.setUnselectTextColorResId(R.color.color_66FFFFFF)
                mCalendarView.setSelectTextBackgroundResId(R.drawable.shape_cicle2)
                mCalendarView.setBackgroundResource(R.drawable.shape_round_bg15)

                mCalendarView.setHasDataPointBackgroundResId(R.drawable.shape_cicle2)//表示有数据的圆点颜色
                mCalendarView.setHasDataType(CalendarView.STEPS)//表示有数据圆点对应的数据类型
            }

            TypeEnum.SLEEP -> {
                mCalendarView.setSelectTextColorResId(R.color.color_5438DC)
                mCalendarView.setUnselectTextColorResId(R.color.color_7660e3)
                mCalendarView.setSelectTextBackgroundResId(R.drawable.shape_cicle2)
                mCalendarView.setBackgroundResource(R.drawable.shape_round_bg16)

                mCalendarView.setHasDataPointBackgroundResId(R.drawable.shape_cicle2)//表示有数据的圆点颜色
                mCalendarView.setHasDataType(CalendarView.SLEEP)
            }

            TypeEnum.HEARTRATE -> {
                mCalendarView.setSelectTextColorResId(R.color.color_ff7e51)
                mCalendarView.setUnselectTextColorResId(R.color.color_ffa586)
                mCalendarView.setSelectTextBackgroundResId(R.drawable.shape_cicle2)
                mCalendarView.setBackgroundResource(R.drawable.shape_round_bg17)

                mCalendarView.setHasDataPointBackgroundResId(R.drawable.shape_cicle2)//表示有数据的圆点颜色
                mCalendarView.setHasDataType(CalendarView.HEART_RATE)
            }

            TypeEnum.SPO2 -> {
                mCalendarView.setSelectTextColorResId(R.color.color_31d0bb)
                mCalendarView.setUnselectTextColorResId(R.color.color_7fe5d8)
                mCalendarView.setSelectTextBackgroundResId(R.drawable.shape_cicle2)
                mCalendarView.setBackgroundResource(R.drawable.shape_round_bg18)

                mCalendarView.setHasDataPointBackgroundResId(R.drawable.shape_cicle2)//表示有数据的圆点颜色
                mCalendarView.setHasDataType(CalendarView.SPO2)
            }
            // Only this skin also sets the default text, top arrow and title colours.
            TypeEnum.TRICYCLIC -> {
                mCalendarView.setSelectTextColorResId(R.color.black)
                mCalendarView.setUnselectTextColorResId(R.color.color_D3D3D3)
                mCalendarView.setCalendarDefaultTextColor(R.color.color_878787)
                mCalendarView.setSelectTextBackgroundResId(R.drawable.shape_cicle2)
                mCalendarView.setBackgroundResource(R.drawable.shape_bottom_round_white_bg)

                mCalendarView.setHasDataPointBackgroundResId(R.drawable.shape_cicle2)//表示有数据的圆点颜色
                mCalendarView.setHasDataType(CalendarView.STEPS)
                mCalendarView.setTopArrowColor(R.color.black)
                mCalendarView.setTitleColorRes(R.color.black)
            }

            else -> {}
        }
        // `launch` returns at once, so the listener assignment below does not wait for init to
        // finish.
        launch(Dispatchers.IO) {
            mCalendarView.init(act)
        }

        mCalendarView.dateSelectListener = dateSelectListener
    }


    private fun initPopWindow(view: View) {
        this.contentView = view
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setFocusable(true)
        // Focusable plus outside-touchable means a touch outside the window dismisses it.
        setOutsideTouchable(true)
        animationStyle = R.style.calendar_popwindow_anim_style
        this.setBackgroundDrawable(ColorDrawable(act.resources.getColor(R.color.color_cc000000)))
        // This cast throws if the listener is any other IDateSelectListener implementation.
        this.setOnDismissListener {
            (dateSelectListener as CalendarDateSlectListener).onDismiss()
        }
    }

    fun backgroundAlpha(bgAlpha: Float) {
    }

    /**
     * The window must be shown before setSelectDay is called. If the call throws after the window
     * appeared, the day is not set and the retry shows it again.
     */
    fun showAsDropDown(anchor: View, selectDay: Date) {
        // If showing fails, retry once after 2 seconds
        runTimer = try {
            super.showAsDropDown(anchor)
            mCalendarView.setSelectDay(selectDay)
            false
        } catch (e: Exception) {
            // A failure while a retry is pending exits here, which limits automatic retries to one
            // in a row.
            if (runTimer) return
            // Calls this same overload again with the same anchor and day after 2000 ms.
            RxHelper.timer(2000L, Action1<Long> {
                showAsDropDown(anchor, selectDay)
            })
            true
        }
    }

    /**
     * This init block must stay below the property declarations. Kotlin runs initializers in
     * declaration order, so `skinType` and `dateSelectListener` are already set when initView reads
     * them.
     */
    init {
        // The layout is inflated with no parent, and the popup's width and height settings from
        // initPopWindow size the content.
        val view = View.inflate(act, R.layout.calendar_layout, null)
        // initView must run before initPopWindow, which sets this view as content and installs the
        // dismiss handler.
        initView(view)
        initPopWindow(view)
    }
}
