/*
 * Shows a date-range picker with four tabs (day, week, month, year), each backed by its own
 * horizontal paged list whose items are period indexes counted back from now: 0 is the newest
 * period and larger numbers are older. The companion's getDateByIndex turns an index into end and
 * start dates, which are used for item rendering, the header text and listener callbacks. A caller
 * must pass a listener through setDataLoad or setIAdapterGet; that wires adapters, snap helpers
 * and scroll listeners. When a list settles, the scroll listener reports the chosen range and may
 * add older indexes at the front. Tab clicks swap which list is visible, and the arrow buttons
 * page the visible list.
 */
package com.caldatro.haylou.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.caldatro.haylou.R
import com.caldatro.haylou.common.recycleView.CommonAdapter
import com.caldatro.haylou.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DataTabView : LinearLayout {

    lateinit var tvDay: UnderLineTextView
    private lateinit var tvWeek: UnderLineTextView
    private lateinit var tvMonth: UnderLineTextView
    private lateinit var tvYear: UnderLineTextView
    lateinit var ivLeft: ImageView
    lateinit var ivRight: ImageView
    lateinit var tvDataSection: TextView

    /**
     * Tab views in display order; setTabStyle walks this list to mark exactly one tab as selected
     * by comparing view ids.
     */
    private val dataTabList: List<UnderLineTextView>
    /**
     * Day and week or month ranges show as full dates; the year range uses yearMonthFormat for
     * month precision only.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    private val yearMonthFormat = SimpleDateFormat("yyyy/MM")

    /**
     * Drives getCurrRecycleView, showDateSection and the arrow buttons, so it must be updated
     * before any of them run for a newly chosen tab.
     */
    var currentTabDate = TabDateEnum.DAY
    var selectTextColor: Int = ContextCompat.getColor(context, R.color.white)
    var unSelectTextColor: Int = ContextCompat.getColor(context, R.color.color_e95c2a)
    /**
     * Only stored here, by setDataLoad.
     */
    var curaType = 1

    lateinit var listDay: TabDateRecycleView
    lateinit var listWeek: TabDateRecycleView
    lateinit var listMonth: TabDateRecycleView
    lateinit var listYear: TabDateRecycleView
    /**
     * Stays null until initRecycleView casts the listener, so tab clicks made before then notify
     * nobody.
     */
    private var tabSelect: TabSelect? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL

        // The layout is inflated with no parent, so explicit match-parent width and wrap-content
        // height are supplied here; addViewInLayout adds it without requesting a new layout pass.
        addViewInLayout(LayoutInflater.from(context).inflate(R.layout.data_tab_view_layout, null, false), 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        initView()

        // Must follow initView, because reading the lateinit tabs before findViewById has assigned
        // them throws.
        dataTabList = mutableListOf(tvDay, tvWeek, tvMonth, tvYear)

        initViewEvent()

        // Runs after initViewEvent so the click listener exists; it sets currentTabDate to DAY,
        // but selectTab returns before styling while listDay has no start date yet.
        tvDay.performClick()
    }

    private fun initView() {
        tvDay = findViewById(R.id.tv_day)
        tvWeek = findViewById(R.id.tv_week)
        tvMonth = findViewById(R.id.tv_month)
        tvYear = findViewById(R.id.tv_year)
        ivLeft = findViewById(R.id.iv_left)
        ivRight = findViewById(R.id.iv_right)
        tvDataSection = findViewById(R.id.tv_data_section)

        listDay = findViewById(R.id.listDay)
        listWeek = findViewById(R.id.listWeek)
        listMonth = findViewById(R.id.listMonth)
        listYear = findViewById(R.id.listYear)
    }

    /**
     * Stores the new colors, then repaints every tab text through setTabStyle using the id of the
     * tab that is currently selected.
     */
    fun setTabTextColor(selectTextColor: Int, unSelectTextColor: Int) {
        this.selectTextColor = selectTextColor
        this.unSelectTextColor = unSelectTextColor

        val curViewId: Int = when (currentTabDate) {
            TabDateEnum.DAY -> {
                R.id.tv_day
            }
            TabDateEnum.WEEK -> {
                R.id.tv_week
            }
            TabDateEnum.MONTH -> {
                R.id.tv_month
            }
            TabDateEnum.YEAR -> {
                R.id.tv_year
            }
        }
        setTabStyle(curViewId)
    }

    /**
     * Sets each tab's underline colors and invalidates it so the change is redrawn at once.
     */
    fun setTabColor(selectColor: Int, unSelectColor: Int) {
        tvDay.selectColor = selectColor
        tvDay.unselectColor = unSelectColor
        tvDay.invalidate()

        tvWeek.selectColor = selectColor
        tvWeek.unselectColor = unSelectColor
        tvWeek.invalidate()

        tvMonth.selectColor = selectColor
        tvMonth.unselectColor = unSelectColor
        tvMonth.invalidate()

        tvYear.selectColor = selectColor
        tvYear.unselectColor = unSelectColor
        tvYear.invalidate()
    }

    /**
     * Passes the flag to all four lists, hidden ones included, so their ancestors stop (or resume)
     * intercepting touch streams.
     */
    fun requestDisallowInterceptTouchEventList(disallowIntercept: Boolean) {
        listDay.requestDisallowInterceptTouchEvent(disallowIntercept)
        listWeek.requestDisallowInterceptTouchEvent(disallowIntercept)
        listMonth.requestDisallowInterceptTouchEvent(disallowIntercept)
        listYear.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Builds each list with a horizontal manager, its adapter, a PagerSnapHelper and an idle-state
     * listener. It must run once the views exist and before arrows or getCurVisiblePos are used.
     */
    private fun <V : ViewDataBinding> initRecycleView(iDataTabListenner: IDataTabListenner<V>) {

        // The listener must also implement TabSelect, or this cast throws.
        tabSelect = iDataTabListenner as TabSelect

        val dayManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val weekManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val monthManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val yearManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Each adapter keeps a reference to the same manager as its list, so getCurVisiblePos
        // reads the positions that are on screen.
        val dayAdapter = iDataTabListenner.getAdapter(TabDateEnum.DAY)
        dayAdapter.layoutManager = dayManager

        val weekAdapter = iDataTabListenner.getAdapter(TabDateEnum.WEEK)
        weekAdapter.layoutManager = weekManager

        val monthAdapter = iDataTabListenner.getAdapter(TabDateEnum.MONTH)
        monthAdapter.layoutManager = monthManager

        val yearAdapter = iDataTabListenner.getAdapter(TabDateEnum.YEAR)
        yearAdapter.layoutManager = yearManager

        //天
        listDay.setItemViewCacheSize(5)
        // Manager and adapter are set before scrollToPosition below; with no adapter there are no
        // positions to scroll to.
        listDay.layoutManager = dayManager
        listDay.adapter = dayAdapter

        // Index 0 is the newest day, and a day's start and end are the same date.
        val dayDates = getDateByIndex(TabDateEnum.DAY, 0)
        listDay.startDate = dayDates[0]
        listDay.endDate = dayDates[0]
        val dayPageHelper = PagerSnapHelper()
        dayPageHelper.attachToRecyclerView(listDay)

        //倒序
        listDay.scrollToPosition(dayAdapter.itemCount - 1)

        // Runs only when a scroll or snap has settled. The last visible item is the snapped page,
        // and its index sets the list's current index, the header text, the stored range and the
        // onPageSelected callback.
        listDay.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                checkRightBtnVisible()

                var lastVisiblePosition = dayManager.findLastVisibleItemPosition()
                // Items hold Int indexes, so this cast holds for content built by DataTabAdapter
                // or selectDay.
                val index = dayAdapter.getItem(lastVisiblePosition) as Int

                listDay.currentIndex = index
                val date = getDateByIndex(TabDateEnum.DAY, index)

                tvDataSection.text = dateFormat.format(date[0])
                listDay.startDate = date[0]
                listDay.endDate = date[0]

                iDataTabListenner.onPageSelected(TabDateEnum.DAY, date[0], date[0])

                // Reaching position 0 means the oldest loaded day is shown. Index+1 is inserted in
                // front, and the position is bumped so the scroll keeps the same day on screen.
                if (lastVisiblePosition == 0) {//滚动到第一项时在前面插入更早的一天
                    dayAdapter.addItem(0, index + 1)
                    dayAdapter.notifyItemInserted(0)
                    lastVisiblePosition += 1
                    listDay.scrollToPosition(lastVisiblePosition)
                }

                // selectDay can leave gaps such as [10,4,3,2,1,0]. These checks add the missing
                // next-newer day to the right and the next-older day to the left. For example,
                // landing on 10 at position 0 first inserts 11, then 9 after 10, which gives
                // [11,10,9,4,...].
                if (index > 0 && lastVisiblePosition < dayAdapter.itemCount - 1) {

                    if ((dayAdapter.getItem(lastVisiblePosition + 1) as Int) < index - 1) {
                        dayAdapter.addItem(lastVisiblePosition + 1, index - 1)
                        dayAdapter.notifyItemInserted(lastVisiblePosition + 1)
                    }

                    // At position 0 there is no left neighbour; -1 makes the next test fail.
                    val leftNeighbourIndex = if (lastVisiblePosition <= 0) -1
                    else dayAdapter.getItem(lastVisiblePosition - 1) as Int

                    // The left neighbour is older, so it should equal index+1. A larger value
                    // means a gap, and the missing day goes at the current position, pushing the
                    // current day one step right.
                    if (leftNeighbourIndex > 0 && leftNeighbourIndex > index + 1) {
                        dayAdapter.addItem(lastVisiblePosition, index + 1)
                        dayAdapter.notifyItemInserted(lastVisiblePosition)
                    }
                }
            }
        })

        //周
        listWeek.setItemViewCacheSize(12)
        listWeek.layoutManager = weekManager
        listWeek.adapter = weekAdapter

        // Slot 1 of the array is the week start (6 days before the end), and slot 0 is the end.
        val weekDates = getDateByIndex(TabDateEnum.WEEK, 0)
        listWeek.startDate = weekDates[1]
        listWeek.endDate = weekDates[0]
        val weekPageHelper = PagerSnapHelper()
        weekPageHelper.attachToRecyclerView(listWeek)

        //倒序
        listWeek.scrollToPosition(weekAdapter.itemCount - 1)

        listWeek.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                checkRightBtnVisible()

                val lastVisiblePosition = weekManager.findLastVisibleItemPosition()
                val index = weekAdapter.getItem(lastVisiblePosition) as Int
                listWeek.currentIndex = index

                val date = getDateByIndex(TabDateEnum.WEEK, index)
                listWeek.startDate = date[1]
                listWeek.endDate = date[0]
                iDataTabListenner.onPageSelected(TabDateEnum.WEEK, date[1], date[0])

                tvDataSection.text = dateFormat.format(date[1]) + "~" + (dateFormat.format(date[0]))

                // Week content stays contiguous, [n-1..0], so itemCount is the next older index.
                // On settling at position 2, one older week is added in front, which keeps a
                // two-page buffer to the left.
                if (weekManager.findLastVisibleItemPosition() == 2) {
                    weekAdapter.addItem(0, weekAdapter.itemCount)
                    weekAdapter.notifyItemInserted(0)
                    // The position is read again before the list re-lays out after the insert, so
                    // +1 targets the same week, which has shifted one slot right.
                    listWeek.scrollToPosition(weekManager.findLastVisibleItemPosition() + 1)
                }
            }
        })

        //月
        listMonth.setItemViewCacheSize(12)
        listMonth.layoutManager = monthManager
        listMonth.adapter = monthAdapter

        val monthDates = getDateByIndex(TabDateEnum.MONTH, 0)
        // Month ranges use slot 2, which starts 28 days before the end, so a page spans 29 days.
        listMonth.startDate = monthDates[2]
        listMonth.endDate = monthDates[0]
        val monthPageHelper = PagerSnapHelper()
        monthPageHelper.attachToRecyclerView(listMonth)

        //倒序
        listMonth.scrollToPosition(monthAdapter.itemCount - 1)

        listMonth.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                checkRightBtnVisible()

                val lastVisiblePosition = monthManager.findLastVisibleItemPosition()
                val index = monthAdapter.getItem(lastVisiblePosition) as Int
                listMonth.currentIndex = index

                val date = getDateByIndex(TabDateEnum.MONTH, index)
                listMonth.startDate = date[2]
                listMonth.endDate = date[0]
                iDataTabListenner.onPageSelected(TabDateEnum.MONTH, date[2], date[0])

                // The header shows start~end, for example 2024/01/02~2024/01/30 for a 29-day page.
                tvDataSection.text = dateFormat.format(date[2]) + "~" + (dateFormat.format(date[0]))

                if (monthManager.findLastVisibleItemPosition() == 2) {
                    monthAdapter.addItem(0, monthAdapter.itemCount)
                    monthAdapter.notifyItemInserted(0)
                    listMonth.scrollToPosition(monthManager.findLastVisibleItemPosition() + 1)
                }
            }
        })

        //年
        listYear.setItemViewCacheSize(12)
        listYear.layoutManager = yearManager
        listYear.adapter = yearAdapter

        val yearDates = getDateByIndex(TabDateEnum.YEAR, 0)
        // Year ranges run from the first day of slot 3's month to the end date in slot 0.
        listYear.startDate = yearDates[3]
        listYear.endDate = yearDates[0]
        val yearPageHelper = PagerSnapHelper()
        yearPageHelper.attachToRecyclerView(listYear)

        //倒序
        listYear.scrollToPosition(yearAdapter.itemCount - 1)

        listYear.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                checkRightBtnVisible()

                val lastVisiblePosition = yearManager.findLastVisibleItemPosition()
                val index = yearAdapter.getItem(lastVisiblePosition) as Int
                listYear.currentIndex = index
                val date = getDateByIndex(TabDateEnum.YEAR, index)
                listYear.startDate = date[3]
                listYear.endDate = date[0]
                iDataTabListenner.onPageSelected(TabDateEnum.YEAR, date[3], date[0])

                tvDataSection.text = yearMonthFormat.format(date[3]) + "~" + (yearMonthFormat.format(date[0]))
                // Same front-insert rule as week and month: when the list settles at position 2,
                // index itemCount is added at position 0.
                if (yearManager.findLastVisibleItemPosition() == 2) {
                    yearAdapter.addItem(0, yearAdapter.itemCount)
                    yearAdapter.notifyItemInserted(0)
                    listYear.scrollToPosition(yearManager.findLastVisibleItemPosition() + 1)
                }
            }
        })

        // Reports the day tab once after setup, with the current time as both start and end,
        // because the scroll listeners fire only after a scroll settles.
        iDataTabListenner.onPageSelected(TabDateEnum.DAY, Date(), Date())
    }

    /**
     * 定位某个天
     */
    fun selectDay(date: Date) {
        // The day gap is used as a day index, so it is matched against the adapter's descending
        // content.
        val daySeparate = DateUtils.caculateDeltDays(Date(), date)

        val dayAdater = listDay.adapter as DataTabAdapter<*>
        var selPosition: Int

        // If the index is already loaded its position is reused. Otherwise it goes after every
        // larger (older) index, which keeps the order descending. For example, 10 into [4,3,2,1,0]
        // lands at position 0.
        if (dayAdater.contentDatas.contains(daySeparate))
            selPosition = dayAdater.contentDatas.indexOf(daySeparate)
        else {
            var location = 0
            for (index in 0 until dayAdater.contentDatas.size) {
                if (dayAdater.contentDatas[index] as Int > daySeparate) location++
            }
            dayAdater.contentDatas.add(location, daySeparate)
            selPosition = location
        }
        // A full refresh follows because the insertion position varies. When the smooth scroll
        // settles, the listener fills any gap around the new day.
        dayAdater.notifyDataSetChanged()

        listDay.smoothScrollToPosition(selPosition)
    }

    /**
     * Returns one Calendar per index, each a fresh copy of calendar moved by index units of field.
     * It moves backward when isReduce is true; for example 0..2 with DAY_OF_MONTH gives today,
     * yesterday and the day before.
     */
    private fun produceCanlendarList(
        indexList: IntProgression,
        field: Int,
        isReduce: Boolean = true,
        calendar: Calendar = Calendar.getInstance()
    ): List<Calendar> {
        val rate = if (isReduce) -1 else 1

        return indexList.map { index ->
            val resultCalendar = Calendar.getInstance()
            // Copying the time into a new instance leaves the passed calendar and the other
            // results unchanged.
            resultCalendar.timeInMillis = calendar.timeInMillis
            resultCalendar.add(field, rate * index)
            return@map resultCalendar
        }
    }

    /**
     * Stores curaType, then treats the loader as an IDataTabListenner; the cast throws if the
     * loader is not one.
     */
    fun <V : ViewDataBinding> setDataLoad(
        value: DataLoader<V>,
        curaType: Int = 1
    ) {
        this.curaType = curaType
        initRecycleView(value as IDataTabListenner<V>)
    }

    fun <V : ViewDataBinding> setIAdapterGet(iDataTabListenner: IDataTabListenner<V>) {
        initRecycleView(iDataTabListenner)
    }

    fun getCurrRecycleView() = when (currentTabDate) {
        TabDateEnum.DAY -> listDay
        TabDateEnum.WEEK -> listWeek
        TabDateEnum.MONTH -> listMonth
        TabDateEnum.YEAR -> listYear
    }

    private fun initViewEvent() {
        // The left arrow pages to older periods and the right arrow to newer ones.
        ivLeft.setOnClickListener { lastOrNext(true) }

        ivRight.setOnClickListener { lastOrNext(false) }

        // Each tab passes the range its list last stored, so switching tabs restores that tab's
        // previous selection.
        tvDay.setOnClickListener {
            selectTab(
                TabDateEnum.DAY,
                it.id,
                listDay.startDate,
                listDay.endDate
            )
        }

        tvWeek.setOnClickListener {
            selectTab(
                TabDateEnum.WEEK,
                it.id,
                listWeek.startDate,
                listWeek.endDate
            )
        }

        tvMonth.setOnClickListener {
            selectTab(
                TabDateEnum.MONTH,
                it.id,
                listMonth.startDate,
                listMonth.endDate
            )
        }

        tvYear.setOnClickListener {
            selectTab(
                TabDateEnum.YEAR,
                it.id,
                listYear.startDate,
                listYear.endDate
            )
        }
    }

    /**
     * Scrolls the visible list by one page width, but not past either end of the loaded items. The
     * snap helper and the idle listener then finish the selection.
     */
    private fun lastOrNext(isLast: Boolean) {

        val curRecycleView = when (currentTabDate) {
            TabDateEnum.DAY -> listDay
            TabDateEnum.WEEK -> listWeek
            TabDateEnum.MONTH -> listMonth
            TabDateEnum.YEAR -> listYear
        }

        val lastVisiblePosition = (curRecycleView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        // Page width is the list width minus horizontal padding, the width of one snapped item.
        val delta = curRecycleView.width - curRecycleView.paddingLeft - curRecycleView.paddingRight
        if (isLast) {//往前一页
            if (lastVisiblePosition > 0) {
                curRecycleView.smoothScrollBy(-delta, 0)
            }

        } else {//往后一页
            // If the newest item is already visible, there is nothing further right to page to.
            if (lastVisiblePosition < curRecycleView.adapter!!.itemCount - 1) {
                curRecycleView.smoothScrollBy(delta, 0)
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the arrow keeps its space and the header does not shift
     * when it hides at the newest period.
     */
    private fun checkRightBtnVisible() {
        val curRecycleView = getCurrRecycleView()

        if (curRecycleView.layoutManager == null) return

        val lastVisiblePosition = (curRecycleView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val visibleRight = lastVisiblePosition != curRecycleView.adapter!!.itemCount - 1

        ivRight.visibility = if (visibleRight) View.VISIBLE else View.INVISIBLE
    }


    private fun setTabStyle(viewId: Int) {

        for (index in dataTabList.indices) {
            val tab = dataTabList[index]

            val tabId = tab.id

            val isSelect = tabId == viewId

            tab.isDrawUnderLine = isSelect
            tab.setTextColor(if (isSelect) selectTextColor else unSelectTextColor)
        }
    }

    /**
     * Order matters: currentTabDate is set first, so getCurrRecycleView, showDateSection and
     * checkRightBtnVisible all act on the new tab.
     */
    private fun selectTab(
        tabDateEnum: TabDateEnum = TabDateEnum.DAY,
        viewId: Int = R.id.tv_day,
        startDate: Date,
        endDate: Date
    ) {
        currentTabDate = tabDateEnum

        tabSelect?.tabSelect(tabDateEnum, startDate, endDate)

        val curRecyclerView = getCurrRecycleView()

        // A list without a stored range has not been set up by initRecycleView yet, so the header,
        // tab style and visibility stay unchanged.
        if (curRecyclerView.startDate == null) return

        showDateSection(curRecyclerView.startDate, curRecyclerView.endDate)

        setTabStyle(viewId)

        //RecycleView显示
        listDay.visibility = View.INVISIBLE
        // All lists are hidden, then only the chosen one is shown; INVISIBLE keeps their layout
        // space.
        listWeek.visibility = View.INVISIBLE
        listMonth.visibility = View.INVISIBLE
        listYear.visibility = View.INVISIBLE
        when (tabDateEnum) {
            TabDateEnum.DAY -> listDay.visibility = View.VISIBLE
            TabDateEnum.WEEK -> listWeek.visibility = View.VISIBLE
            TabDateEnum.MONTH -> listMonth.visibility = View.VISIBLE
            TabDateEnum.YEAR -> listYear.visibility = View.VISIBLE
        }
        checkRightBtnVisible()
    }

    /**
     * Formats the header for the current tab (one date for day, a yyyy/MM range for year, a
     * full-date range otherwise) and saves the range on that tab's list.
     */
    private fun showDateSection(startDate: Date, endDate: Date) {
        if (currentTabDate == TabDateEnum.DAY) {
            tvDataSection.text = dateFormat.format(startDate)
        } else if (currentTabDate == TabDateEnum.YEAR) {

            val start = yearMonthFormat.format(startDate)
            val end = yearMonthFormat.format(endDate)
            tvDataSection.text = "$start~$end"
        } else {
            val start = dateFormat.format(startDate)
            val end = dateFormat.format(endDate)
            tvDataSection.text = "$start~$end"
        }

        val dateRecyclerView = when (currentTabDate) {
            TabDateEnum.DAY -> listDay
            TabDateEnum.WEEK -> listWeek
            TabDateEnum.MONTH -> listMonth
            TabDateEnum.YEAR -> listYear
        }

        dateRecyclerView.startDate = startDate
        dateRecyclerView.endDate = endDate
    }

    companion object {
        /**
         * Returns [end, end-6 days, end-28 days, first day of a 12-month span]. Each tab reads its
         * start from its own slot: day uses slot 0, week 1, month 2, year 3.
         */
        fun getDateByIndex(tabType: TabDateEnum, index: Int): Array<Date> {
            var periodEnd = Date()

            when (tabType) {
                TabDateEnum.DAY -> {
                    periodEnd = DateUtils.getDayBefore(periodEnd, index)
                }
                TabDateEnum.WEEK -> {
                    // Week pages step back 7 days per index with a further 1-day offset, and each
                    // spans 7 days ending at `periodEnd` (start 6 days earlier). So index 0 ends 1 day
                    // back and index 1 covers 14 to 8 days back.
                    periodEnd = DateUtils.getDayBefore(periodEnd, index * 7 + 1)
                }
                TabDateEnum.MONTH -> {
                    // Month pages step back 29 days after a 1-day offset. Index 0 covers 29 to 1
                    // days back and index 1 covers 58 to 30, so pages meet without overlap.
                    periodEnd = DateUtils.getDayBefore(periodEnd, index * 29 + 1)
                }
                TabDateEnum.YEAR -> {
                    // The year end is the last day of the month given by
                    // DateUtils.getYMDbefore(1), moved back index years.
                    val yearEnd = DateUtils.getYMDbefore(1)[0] - index
                    val monthEnd = DateUtils.getYMDbefore(1)[1]
                    periodEnd = DateUtils.getLastDayOfMonth(yearEnd, monthEnd)
                }
            }

            // These starts are computed for every tab type, but each caller uses only its own
            // slot.
            val weekStart = DateUtils.getDayBefore(periodEnd, 6)

            val monthStart = DateUtils.getDayBefore(periodEnd, 28)

            var yearStart = DateUtils.getYmd(periodEnd)[0]

            var yearStartMonth = DateUtils.getYmd(periodEnd)[1]

            // The span is the 12 months ending with periodEnd's month. For March, the year drops
            // by one and 3-11+12 gives April. For December, the year stays and 12-11 gives
            // January.
            if (yearStartMonth != 12) {
                yearStart--
            }

            yearStartMonth -= 11
            if (yearStartMonth <= 0) yearStartMonth += 12

            val yearFirstMonth = DateUtils.getFirstDayOfMonth(yearStart, yearStartMonth)

            return arrayOf(periodEnd, weekStart, monthStart, yearFirstMonth)
        }
    }

    /**
     * Items are Int period indexes. The base class passes them as Any, so the bridge below
     * converts them before subclasses render.
     */
    abstract class DataTabAdapter<V : ViewDataBinding>(
        context: Context,
        layoutId: Int,
        var tabDateEnum: TabDateEnum
    ) : CommonAdapter<Any, ViewDataBinding>(context, layoutId) {

        init {
            // Starts with five periods, newest last: [4,3,2,1,0]. That matches the lists scrolling
            // to the last position at setup.
            contentDatas = (4 downTo 0).map { index -> index }.toMutableList()
        }

        open fun contentConvert(
            viewDataBinding: V,
            t: Int,
            position: Int
        ) {
            // Maps the item's index to a range, picking the start slot for this adapter's tab
            // type, then hands the range to loadDateList.
            val dateArrays = getDateByIndex(tabDateEnum, t)

            val endDate = dateArrays[0]
            val startDate = when (tabDateEnum) {
                TabDateEnum.DAY -> dateArrays[0]
                TabDateEnum.WEEK -> dateArrays[1]
                TabDateEnum.MONTH -> dateArrays[2]
                TabDateEnum.YEAR -> dateArrays[3]
            }

            loadDateList(startDate, endDate, viewDataBinding, t)
        }

        override fun contentConvert(viewDataBinding: ViewDataBinding, t: Any, position: Int) {
            // Accepts any Number, so Int items added by the scroll listeners and by selectDay both
            // convert.
            contentConvert(viewDataBinding as V, (t as Number).toInt(), position)
        }

        /**
         * Assigned in initRecycleView; getCurVisiblePos throws if it is called before then.
         */
        lateinit var layoutManager: LinearLayoutManager

        abstract fun loadDateList(
            startDate: Date,
            endDate: Date,
            viewDataBinding: V,
            t: Int
        )

        /**
         * Returns the period index of the last visible item, or -1 when no item is laid out.
         */
        fun getCurVisiblePos(): Int {

            if (layoutManager.findLastVisibleItemPosition() < 0) {
                return -1
            }

            val periodIndex = getItem(layoutManager.findLastVisibleItemPosition())
            return (periodIndex as Number).toInt()
        }
    }
}
