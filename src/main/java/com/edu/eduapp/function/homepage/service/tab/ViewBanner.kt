/*
 * Sets up a horizontally snapping banner carousel and keeps a background ImageView matched to the
 * banner being shown. initBanner must run first. It builds the layout manager, sizes the adapter
 * from the real screen width and hooks the snap and scroll callbacks. It then loads banners from
 * the "banner" string cached by ConfigUtil, or from the adapter's default list when that string is
 * empty. updateBanner later swaps in new data using the same reposition steps, and stopBanner and
 * startBanner pass straight through to the view.
 */
package com.edu.eduapp.function.homepage.service.tab

import android.app.Activity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.edu.eduapp.adapter.BannerAdapter
import com.edu.eduapp.http.bean.BannerData
import com.edu.eduapp.http.bean.bannerBean
import com.edu.eduapp.utils.GlideUtil
import com.edu.eduapp.utils.share_data.ConfigUtil
import com.edu.eduapp.widget.AutoRecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ViewBanner(val context: Activity, bannerView: AutoRecyclerView, bannerAdapter: BannerAdapter, bannerColor: ImageView) {
    private var mScreenWidth = 0
    lateinit var layoutManager: LinearLayoutManager
    val bannerView: AutoRecyclerView
    val bannerAdapter: BannerAdapter
    val bannerColor: ImageView

    init {
        this.bannerView = bannerView
        this.bannerAdapter = bannerAdapter
        this.bannerColor = bannerColor
    }

    @Suppress("NAME_SHADOWING")
    fun initBanner() {
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val screenWidth = screenWidth
        mScreenWidth = screenWidth.allWidth
        bannerView.layoutManager = layoutManager
        bannerAdapter.setData(screenWidth)
        bannerView.adapter = bannerAdapter
        // A fling snap and the view's own scroll callback both repaint the background from the
        // adapter item at position modulo the list size, then report position + 1 to the view.
        // Positions past the data length therefore wrap: with 4 banners, position 805 shows item
        // 1.
        object : PagerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                val data = bannerAdapter.data
                GlideUtil.serviceBannerBG(bannerColor, context, data[position % data.size])
                bannerView.setPosition(position + 1)
                return position
            }
        }.attachToRecyclerView(bannerView)
        bannerView.setScrollListener { position ->
            val data = bannerAdapter.data
            GlideUtil.serviceBannerBG(bannerColor, context, data[position % data.size])
            bannerView.setPosition(position + 1)
        }
        // The view is stopped before the jump and restarted only once the adapter holds the new
        // list.
        bannerView.stop()
        val bannerStr = ConfigUtil.getString(context, "banner")
        if (!TextUtils.isEmpty(bannerStr)) {
            // Starting at size × 200 puts the carousel far from index 0 with item 0 in front. With
            // 3 cached banners it jumps to 599, smooth-scrolls to 600, and 600 % 3 = 0.
            val data = Gson().fromJson<List<bannerBean>>(bannerStr, object : TypeToken<List<bannerBean?>?>() {}.type)
            bannerView.scrollToPosition(data.size * 200 - 1)
            bannerView.smoothScrollToPosition(data.size * 200)
            bannerView.setPosition(data.size * 200)
            bannerAdapter.initBanner(data)
        } else {
            // With no cached list, the same jump-then-smooth-scroll pattern uses a fixed start of
            // 400 before the adapter loads its default list.
            bannerView.scrollToPosition(399)
            bannerView.smoothScrollToPosition(400)
            bannerView.setPosition(400)
            bannerAdapter.initBannerList()
        }
        bannerView.start()
    }

    /**
     * Null or empty input is ignored and the current banners keep running. Otherwise the
     * background is painted from the first item straight away instead of waiting for a snap or
     * scroll callback.
     */
    fun updateBanner(data: List<bannerBean>?) {
        data?.let {
            if (it.isNotEmpty()) {
                bannerView.stop()
                bannerView.scrollToPosition(data.size * 200 - 1)
                bannerView.smoothScrollToPosition(data.size * 200)
                bannerView.setPosition(data.size * 200)
                bannerAdapter.initBanner(data)
                bannerView.start()
                GlideUtil.serviceBannerBG(bannerColor, context, data[0])
            }
        }
    }

    fun stopBanner(){
        bannerView.stop()
    }

    fun startBanner(){
        bannerView.start()
    }

    /**
     * Reads the display's real pixel width, system decorations included, and sets the height to
     * width × 0.5840456, so 1080 px gives about 630.8. Any exception returns a default BannerData
     * instead.
     */
    private val screenWidth: BannerData
        get() {
            try {
                val dm = DisplayMetrics()
                val windowManager = context.windowManager
                windowManager.defaultDisplay.getRealMetrics(dm)
                val screenWidth = dm.widthPixels
                val data = BannerData()
                val screenBGHeight = screenWidth * 0.5840456f
                data.height = screenBGHeight
                data.width = screenWidth
                Log.d("屏幕宽", "getScreenWidth: width：$screenWidth")
                return data
            } catch (e: Exception) {
                // fall back to an empty BannerData
            }
            return BannerData()
        }
}
