/*
 * Overlays at most one status view (loading, failure, empty or no-data) on top of this
 * FrameLayout's children. Each show method first calls loadingFinish to remove the previous status
 * view and drop cached child references. It then inflates a fresh layout, optionally customises
 * it, and adds it. The failure view's reload button switches back to the loading view and invokes
 * the callback set through setRetry.
 */
package com.edu.eduapp.base

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.edu.eduapp.R
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView

class BaseLoadingView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Only status view this class has added; null when none is shown.
     */
    private var statusView: View? = null
    private var tipMsg: TextView? = null
    private var tipImage: ImageView? = null
    private var authStatus: TextView? = null
    private var reload: QMUIAlphaTextView? = null
    /**
     * Not cleared by loadingFinish, so one setRetry call lasts across repeated failures.
     */
    private var retry: (() -> Unit)? = null

    /**
     * A color of 0 keeps the layout's own background; since 0 is also fully transparent, a
     * transparent override cannot be requested this way.
     */
    fun loading(backgroundColor: Int = 0) {
        loadingFinish()
        statusView = LayoutInflater.from(context).inflate(R.layout.adapter_loading_layout_edu, this, false)
        if (backgroundColor != 0) {
            statusView?.setBackgroundColor(backgroundColor)
        }
        addView(statusView)
    }

    fun loadingFail(msg: String?) {
        loadingFinish()
        statusView = LayoutInflater.from(context).inflate(R.layout.adapter_loading_fail_layout_edu, this, false)
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(msg)) {
            authStatus = statusView?.findViewById(R.id.authStatus)
            authStatus?.text = msg
        }
        reload = statusView?.findViewById(R.id.reload)
        reload?.setOnClickListener {
            // loading() replaces the failure view first; if no retry callback is set, the view
            // stays in the loading state.
            loading()
            if (retry != null) {
                retry!!.invoke()
            }
        }
        addView(statusView)
    }

    fun loadingEmpty() {
        loadingFinish()
        statusView = LayoutInflater.from(context).inflate(R.layout.adapter_loading_layout_edu_empty, this, false)
        addView(statusView)
    }

    @JvmOverloads
    fun setEmpty(msg: String = "", image: Int=0) {
        loadingFinish()
        statusView = LayoutInflater.from(context).inflate(R.layout.empty_no_data_layout_model, this, false)
        if (!TextUtils.isEmpty(msg)) {
            tipMsg = statusView?.findViewById(R.id.tip)
            tipMsg?.text = msg
        }
        // An image of 0 keeps the layout's default image.
        if (image != 0) {
            tipImage = statusView?.findViewById(R.id.image)
            tipImage?.setImageResource(image)
        }
        addView(statusView)
    }

    fun loadingFinish() {
        // Does nothing when no status view is shown.
        if (statusView != null) {
            removeView(statusView)
            statusView = null
            tipMsg = null
            tipImage = null
            authStatus = null
            reload = null
        }
    }

    fun setRetry(retry: (() -> Unit)?) {
        this.retry = retry
    }
}
