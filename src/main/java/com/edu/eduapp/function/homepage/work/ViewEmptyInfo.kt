/*
 * Inflates an empty-state view into the given container, showing a message and a retry button that
 * runs the caller's callback. initView must run first: until then updateMsg does nothing.
 */
package com.edu.eduapp.function.homepage.work

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.edu.eduapp.R
import com.qmuiteam.qmui.alpha.QMUIAlphaFrameLayout

class ViewEmptyInfo(val context: Context, val viewGroup: ViewGroup) {

    private var tipContent: TextView? = null
    private var tipView: View? = null

    /**
     * Only drops the references and leaves the view attached, so clearView must come first if the
     * view should leave the container.
     */
    fun clear() {
        tipContent = null
        tipView = null
    }

    fun initView(label: () -> Unit) {
        tipView =
            LayoutInflater.from(context).inflate(R.layout.fragment_work_empty, viewGroup, false)
        val retry = tipView?.findViewById<QMUIAlphaFrameLayout>(R.id.retry)
        tipContent = tipView?.findViewById(R.id.tipContent)
        retry?.setOnClickListener {
            label.invoke()
        }
        viewGroup.addView(tipView)
    }

    fun updateMsg(msg: String) {
        tipContent?.text = msg
    }

    fun clearView() {
        viewGroup.removeView(tipView)
    }
}
