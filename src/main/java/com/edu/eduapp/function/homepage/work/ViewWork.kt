/*
 * Builds the work page inside the given container and keeps references to its views. It makes one
 * web fragment per WorkBean for the ViewPager and one title per bean for the scrollable tab
 * layout. A "more" button opens a LabelWindow that lists every title and jumps the pager to the
 * chosen one. A draggable floating button posts EventUrl(1) over EventBus, and callers switch its
 * icon between back and refresh with setWeb or spin it with startRefresh. clear drops all view
 * references, so call it only after the page is no longer used.
 */
package com.edu.eduapp.function.homepage.work

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.edu.eduapp.R
import com.edu.eduapp.function.homepage.work.api.EventUrl
import com.edu.eduapp.function.homepage.work.api.WorkBean
import com.edu.eduapp.widget.kdtablayout.KDTabLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import org.greenrobot.eventbus.EventBus

class ViewWork(val context: Context, val viewGroup: ViewGroup) : View.OnClickListener {

    private var tabLayout: KDTabLayout? = null
    private var viewPager: ViewPager? = null
    private var zxTitle: LinearLayout? = null
    private val title: MutableList<String> = mutableListOf()
    private var refreshLabel: (() -> Unit)? = null
    private var labelWindow: LabelWindow? = null
    private var webButton: DragFloatActionButton? = null

    fun clear() {
        tabLayout = null
        viewPager = null
        zxTitle = null
        refreshLabel = null
        labelWindow = null
        webButton = null
    }

    /**
     * This must run before showLabel, which dereferences zxTitle with !!.
     */
    fun initView(label: List<WorkBean>, fragment: FragmentManager) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.fragment_work, viewGroup, true)
        val moreTitle = inflate.findViewById<QMUIAlphaImageButton>(R.id.moreTitle)
        moreTitle.setOnClickListener(this)
        // The more button stays hidden with three or fewer columns. Three columns hide it, and
        // four show it.
        if (label.size <= 3) {
            moreTitle.visibility = View.GONE
        }
        webButton = inflate.findViewById<DragFloatActionButton>(R.id.webButton)
        webButton?.setOnClickListener(this)
        tabLayout = inflate.findViewById(R.id.tabLayout)
        viewPager = inflate.findViewById(R.id.viewPager)
        zxTitle = inflate.findViewById(R.id.zxTitle)
        // Keeps up to ten pages on each side alive, so swiping back does not recreate their web
        // fragments.
        viewPager?.offscreenPageLimit = 10
        val list = mutableListOf<FragmentWeb>()
        // Clearing first stops a repeated initView from adding the titles twice. Filling both
        // lists in one loop keeps page and title indexes aligned.
        title.clear()
        label.forEach {
            list.add(FragmentWeb.newInstance(it.columnHref))
            title.add(it.columnName)
        }
        // Only the visible fragment reaches the resumed state.
        viewPager?.adapter = WorkTabAdapter(fragment, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list)
        tabLayout?.setTabMode(KDTabLayout.TAB_MODE_SCROLLABLE)
        // These !! throw if the layout has no tabLayout or viewPager.
        tabLayout?.setContentAdapter(TabAdapter(context, tabLayout!!, viewPager!!, title))
        tabLayout?.setViewPager(viewPager!!)
    }

    fun setWeb(canBack: Boolean) {
        if (canBack) {
            webButton?.setImageResource(R.drawable.edu_web_back)
        } else {
            webButton?.setImageResource(R.drawable.edu_web_refresh)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.moreTitle -> {
                showLabel()
            }
            R.id.webButton ->{
                webButton?.let {
                    // The event is posted only when the button's onClick() returns true, and the
                    // flag is then reset with setOnClick(false).
                    if (it.onClick()) {
                        EventBus.getDefault().post(EventUrl(1))
                        it.setOnClick(false)
                    }
                }
            }
        }
    }

    fun setRefreshLabelListener(refresh: (() -> Unit)?) {
        refreshLabel = refresh
    }

    private fun showLabel() {
        // The current page index is passed in with the titles.
        labelWindow = LabelWindow(context, title, viewPager?.currentItem, "点击进入对应栏目")
        labelWindow?.show(zxTitle!!)
        // The chosen index is applied directly as the pager's current page.
        labelWindow?.setOnClick {
            viewPager?.currentItem = it
        }
    }

    fun startRefresh() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.web_rotate_refresh)
        // A linear interpolator keeps the rotation at a constant speed.
        anim.interpolator = LinearInterpolator()
        webButton?.startAnimation(anim)
    }

    fun clearAnim() {
        webButton?.clearAnimation()
    }


}
