/*
 * Builds a tabbed pager section from a list of ServiceConfig. initHotView must run first to bind
 * the views, then initHotContent reads the config whose id is "5" and turns its mpList into one
 * HotFragment per tab. The entry list is filtered in place, may gain a "全部" entry, and drives both
 * the fragments and the tab labels by shared index. An AppBarLayout offset listener fades
 * titleBackground and switches padding and tab backgrounds as the bar collapses, caching its last
 * state in two fields that onDestroy resets.
 */
package com.edu.eduapp.function.homepage.service.tab

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.edu.eduapp.R
import com.edu.eduapp.adapter.ServicePagerAdapter
import com.edu.eduapp.http.bean.ServiceConfig
import com.edu.eduapp.http.bean.ServiceMpList
import com.edu.eduapp.utils.share_data.UserSPUtil
import com.edu.eduapp.xmpp.util.DisplayUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import kotlin.math.abs

class ViewHot(
    val context: Context,
    val manager: FragmentManager
) {
    /**
     * -1 means no state applied yet, so the first offset callback always sets alpha or background.
     * After that, 0 and 1 stop the same change from being reapplied on every scroll step.
     */
    private var isChangeTitle: Int = -1
    private var isChangeBackground: Int = -1
    private lateinit var hotTitle: TextView
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var appBar: AppBarLayout
    private lateinit var coordinator: CoordinatorLayout
    private lateinit var hotBackgroundOut: LinearLayout

    fun initHotView(view: View) {
        hotTitle = view.findViewById(R.id.hotTitle)
        hotBackgroundOut = view.findViewById(R.id.hotBackgroundOut)
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        appBar = view.findViewById(R.id.appBar)
        coordinator = view.findViewById(R.id.coordinator)
    }

    /**
     * 初始化内容显示
     */
    fun initHotContent(data: List<ServiceConfig>, titleBackground: Drawable, ids: MutableList<String>?) {
        hotTitle.visibility = View.GONE
        var mpList: MutableList<ServiceMpList>? = null
        var openAll = 1
        var homeRow = 1
        //找出热门订阅的配置信息源
        for (i in data.indices) {
            // Only the first config with id "5" is used. openAll and homeRow stay at 1 when none
            // matches.
            if (data[i].id == "5") {
                mpList = data[i].mpList
                mpList?.let {
                    // Walks backwards so removeAt does not shift unvisited items. This mutates the
                    // config's own mpList, not a copy.
                    var i = it.size - 1
                    while (i >= 0) {
                        if (it[i].imId == null) it.removeAt(i)
                        i--
                    }
                }
                openAll = data[i].openAll
                homeRow = data[i].homeRow
                if (!TextUtils.isEmpty(data[i].showName)) {
                    hotTitle.visibility = View.VISIBLE
                    hotTitle.text = data[i].showName
                }
                break
            }
        }
        //已登录的订阅、订阅号列表为空不显示
        if (!UserSPUtil.notLogin(context)) {
            // When a logged-in user has no ids and openAll is 2, the pager is hidden and the tab
            // gets rounded bottom corners. It returns before any listener or tab is set up.
            if (openAll == 2 && (ids == null || ids.isEmpty())) {
                Log.e("getServiceId", "数据为空！！")
                viewPager.visibility = View.GONE
                tabLayout.setBackgroundResource(R.drawable.rounded_corners_background_btleft8_btright8)
                return
            }
        }
        //监听滑动多少距离出现标题
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val abs = abs(verticalOffset)
            val height = appBar.totalScrollRange
            // Offsets below 255 give alpha abs / 4. An offset of 200 gives 50, and any offset of
            // 255 or more sets 255 once.
            if (abs * 4 < 1020) {
                isChangeTitle = 0
                titleBackground.alpha = abs / 4
            } else {
                if (isChangeTitle != 1) {
                    isChangeTitle = 1
                    titleBackground.alpha = 255
                }
            }

            // Fully collapsed means the offset equals totalScrollRange. Padding is dropped and the
            // tab turns white, once per state change.
            if (abs == height) {
                if (isChangeBackground != 0) {
                    hotBackgroundOut.setPadding(0, 0, 0, 0)
                    tabLayout.setBackgroundResource(R.drawable.white)
                }
                isChangeBackground = 0
            } else {
                if (isChangeBackground != 1) {
                    // Expanded or partly expanded adds 14 dp side padding. The tab stays white
                    // under a visible title and gets rounded top corners otherwise.
                    hotBackgroundOut.setPadding(DisplayUtil.dip2px(context, 14f), 0, DisplayUtil.dip2px(context, 14f), 0)
                    if (hotTitle.visibility == View.VISIBLE) {
                        tabLayout.setBackgroundResource(R.drawable.white)
                    } else {
                        tabLayout.setBackgroundResource(R.drawable.rounded_corners_background_topleft8_topright8)
                    }
                }
                isChangeBackground = 1
            }
        })
        // Keeps up to 20 pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 20
        // An empty list is also replaced, so later additions go to a fresh list rather than the
        // config's.
        if (mpList == null || mpList.isEmpty()) mpList = ArrayList()
        //订阅不是单独显示的。添加全部
        if (openAll == 1 || openAll == 0) {
            val serviceMpList = ServiceMpList()
            serviceMpList.imId = ""
            serviceMpList.mpName = "全部"
            if (homeRow == 1) {
                mpList.add(0, serviceMpList)
            }else if(homeRow == 2){
                mpList.add(serviceMpList)
            }else{
                mpList.add(0, serviceMpList)
            }
        }
        val fragments: MutableList<Fragment> = ArrayList()
        //已登录的情况下需要移除用户没有订阅的表。
        if (!UserSPUtil.notLogin(context)) {
            // Iterates a reversed copy so removing from mpList is safe. It keeps "全部" and entries
            // whose imId is in ids, and when ids is null only "全部" survives.
            for (mp in mpList.reversed()) {
                if ("全部" != mp.mpName && (ids == null || !ids.contains(mp.imId))) {
                    mpList.remove(mp)
                }
            }
        }

        // Each fragment receives its entry's imId under "mpId", which is "" for the "全部" tab.
        for (i in mpList.indices) {
            val fragment = HotFragment()
            val bundle = Bundle()
            bundle.putString("mpId", mpList[i].imId)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        //viewpager绑定监听
        val pagerAdapter = ServicePagerAdapter(manager, fragments)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        // Tabs, fragments and mpList share indices here. Names over 5 characters are cut to 5 plus
        // "...", so a 7-character name shows its first 5 characters then "...", and an empty name
        // shows a placeholder.
        for (i in fragments.indices) {
            val tab = tabLayout.getTabAt(i)
            tab?.setCustomView(R.layout.fragment_service_content_tab)
            val tabView = tab?.customView!!.findViewById<TextView>(R.id.title)
            val tabName = mpList[i].mpName
            if (TextUtils.isEmpty(tabName)) tabView.text = "暂无标题"
            else if (tabName.length > 5) tabView.text = "${tabName.substring(0, 5)}..."
            else tabView.text = tabName
        }
        // Selection flips the custom title's selected state and moves the pager to the tab's
        // position. Unselecting only clears the selected state.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val txtView = customView.findViewById<View>(R.id.title)
                    if (txtView != null) {
                        txtView.isSelected = true
                    }
                }
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val txtView = customView.findViewById<View>(R.id.title)
                    if (txtView != null) {
                        txtView.isSelected = false
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Resetting both caches to -1 makes the next offset callbacks reapply alpha, padding and
     * background from scratch.
     */
    fun onDestroy(){
        isChangeTitle = -1
        isChangeBackground = -1
    }
}
