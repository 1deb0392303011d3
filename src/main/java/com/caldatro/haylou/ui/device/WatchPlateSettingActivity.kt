/*
 * Hosts the watch-face settings screen as a ViewPager with an online watch-face page and, only
 * when DIY faces are supported, a DIY page; without DIY the tab strip is hidden. Selected tab
 * labels turn bold, and the header's right button appears only away from page 0 and asks the
 * activity-scoped DiyWatchFaceViewModel to restore the default preview. The same view model's
 * upload state drives mState: while it is 4 the left header is hidden and every touch and the Back
 * key are swallowed.
 */
package com.caldatro.haylou.ui.device

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.caldatro.haylou.R
import com.caldatro.haylou.base.BaseActivity
import com.caldatro.haylou.base.BaseVm
import com.caldatro.haylou.databinding.ActivityWatchPlateSettingBinding
import com.caldatro.haylou.ui.main.campaign.vm.TabFragmentSCAdapter
import com.caldatro.haylou.ui.main.diywatchface.DiyWatchFaceFragment
import com.caldatro.haylou.ui.main.diywatchface.DiyWatchFaceViewModel
import com.caldatro.haylou.utils.CommonUtil
import com.caldatro.haylou.utils.LogUtil

class WatchPlateSettingActivity : BaseActivity<ActivityWatchPlateSettingBinding, BaseVm<*>>() {

    /**
     * Last upload state seen from DiyWatchFaceViewModel; the value 4 locks input in the dispatch
     * overrides below.
     */
    private var mState: Int = 0

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, WatchPlateSettingActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initData() {
        setTitle(getStr(R.string.watch_face_set))

        val list = java.util.ArrayList<Fragment>()
        val listTitle = java.util.ArrayList<String>()
        // create view for tabLayout
        list.add(OnlineWatchPlateListFragment())
        listTitle.add(getStr(R.string.online_watch_plate_title))

        if (CommonUtil.isSurportDiyWatchFace()) {
            list.add(DiyWatchFaceFragment())
            listTitle.add(getStr(R.string.diy_watch_plate))
        } else {
            mBinding.tabLayout.visibility = View.GONE
        }

        mBinding.viewPager.adapter = TabFragmentSCAdapter(list, listTitle, supportFragmentManager, this)
        // There are at most two pages, so a limit of 2 keeps every page alive when switching.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        // The button is created and then hidden because page 0 shows first; the page listener
        // reveals it on later pages.
        setHeadRight("", R.mipmap.icon_refesh)
        head_iv_right.visibility = View.GONE

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtil.d("viewpager", "position = $position")
                if (position == 0) {
                    head_iv_right.visibility = View.GONE
                } else {
                    head_iv_right.visibility = View.VISIBLE
                }
            }
        })

        val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Assumes the tab view's second child is its label TextView; another tab layout
                // would fail the index or the cast.
                updateTabTextView((tab.view as ViewGroup)[1] as TextView, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView((tab.view as ViewGroup)[1] as TextView, false)

            }
        }
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        // Adding a listener does not report the already selected tab, so the first tab is bolded
        // by hand; tab 0 exists because the online page is always added.
        onTabSelectedListener.onTabSelected(mBinding.tabLayout.getTabAt(0)!!)

        // ViewModelProviders.of(this) scopes the view model to this activity, so onClickRight gets
        // the same instance back.
        var viewModel = ViewModelProviders.of(this).get(DiyWatchFaceViewModel::class.java)
        viewModel.uploadStateLiveData.observe(this, Observer<Int> {
            // For example, a state of 4 hides the left header and sets mState to 4, blocking
            // input; a later value such as 3 shows it again and unblocks.
            if (it != 4) {
                showHeaderLeft()
            } else {
                hiddenHeaderLeft()
            }
            mState = it
        })


        // The TabLayout's first child is cast to the LinearLayout holding the tab views, so
        // dividers can be drawn between tabs, inset 38 pixels.
        val slidingTabLayout = mBinding.tabLayout.getChildAt(0) as LinearLayout
        slidingTabLayout.run {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE// 设置分割线的样式  这里是居中显示
            dividerPadding = 38// 分割线的间距
            dividerDrawable =
                ContextCompat.getDrawable(this@WatchPlateSettingActivity, R.drawable.tablayout_divider_vetical)
        }
    }

    override fun onClickRight() {
        super.onClickRight()
        // 处理恢复表盘的问题
        val viewModel = ViewModelProviders.of(this).get(DiyWatchFaceViewModel::class.java)
        // White is passed as the colour for the restored preview.
        viewModel.restoreDefaultPreview(ContextCompat.getColor(this, R.color.white))
    }

    private fun updateTabTextView(tabTextView: TextView, isSelect: Boolean) {
        if (isSelect) {
            tabTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tabTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun getViewModel(): BaseVm<*>? = null

    override fun getmBinding(): ActivityWatchPlateSettingBinding {
        return DataBindingUtil.inflate<ActivityWatchPlateSettingBinding>(
            layoutInflater,
            R.layout.activity_watch_plate_setting,
            null,
            false
        )
    }

    override fun isKeepScreenOn(): Boolean {
        return true
    }

    override fun onClickView(view: View) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true marks the touch as handled, so no view in the window receives it while
        // the state is 4.
        return if (mState == 4) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only Back is swallowed, and only while the state is 4; other keys and other states take
        // the normal path.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK && mState == 4) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }
}
