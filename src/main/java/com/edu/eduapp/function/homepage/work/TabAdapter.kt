/*
 * Supplies the tab layout with one tab per title and one indicator. Each title becomes a
 * color-morphing text tab that is shortened, styled and wired to scroll the ViewPager to its own
 * page. The indicator is a white rounded bar of fixed width. The tab count is the title count, and
 * ViewWork builds these titles in the same loop as the pages, so tab i always matches page i.
 */
package com.edu.eduapp.function.homepage.work

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.edu.eduapp.R
import com.edu.eduapp.widget.kdtablayout.KDTabAdapter
import com.edu.eduapp.widget.kdtablayout.KDTabLayout
import com.edu.eduapp.widget.kdtablayout.widget.KDTab
import com.edu.eduapp.widget.kdtablayout.widget.KDTabIndicator
import com.edu.eduapp.widget.kdtablayout.widget.indicator.KDRecIndicator
import com.edu.eduapp.widget.kdtablayout.widget.tab.KDColorMorphingTextTab

class TabAdapter(
    val context: Context,
    val tabLayout: KDTabLayout,
    val viewPager: ViewPager,
    val title: List<String>,
) : KDTabAdapter() {
    override fun createTab(position: Int): KDTab {
        //创建 Tab
        //这里使用 KDColorMorphingTextTab, 它提供了颜色渐变。
        var tabValue = title[position]
        // Titles longer than six characters keep only their first six plus "...". An
        // eight-character title shows as six characters and the ellipsis, while a six-character
        // title is left unchanged.
        if (tabValue.length > 6) {
            tabValue = tabValue.substring(0, 6) + "..."
        }
        val tab = KDColorMorphingTextTab(context, tabValue)

        //设置内边距
        tab.setHorizontalPadding(16f)
        tab.setSelectedTextSize(18f) //选中时的大小
        tab.setSelectedTextColor(tab.resources.getColor(R.color.white)) //选中时的颜色
        tab.setNormalTextColor(tab.resources.getColor(R.color.white_55))
        tab.setNormalTextSize(15f)

        //设置点击事件
        tab.setOnClickListener {
            // Smooth-scrolls to this tab's page. The tab highlight follows because ViewWork links
            // the layout to the pager with setViewPager.
            viewPager.setCurrentItem(position, true)
        }
        return tab
    }

    override fun createIndicator(): KDTabIndicator {
        //创建 Indicator
        val indicator = KDRecIndicator(tabLayout)
        indicator.setIndicatorHeight(3f)
        indicator.setColor(context.resources.getColor(R.color.white))
        indicator.setCornerRadius(3f)
        // Fixed mode, with the width set just below as 25.
        indicator.setMode(KDRecIndicator.MODE_FIXED)
        indicator.setIndicatorWidth(25f)
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2f))
        return indicator
    }

    /**
     * Tied to the title list, which has the same size as the pager's fragment list.
     */
    override fun getTabCount(): Int {
        return title.size
    }
}
