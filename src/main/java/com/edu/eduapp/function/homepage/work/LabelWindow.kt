/*
 * Shows a full-width drop-down popup that lists the titles as tags in a TagFlowLayout, with the
 * tag at index select drawn in themeColor. Tapping a tag dismisses the popup and passes the tag's
 * position to the callback set through setOnClick. Tapping the background view or the close button
 * only dismisses it. tipText replaces the layout's tip text only when it is not empty.
 */
package com.edu.eduapp.function.homepage.work

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.edu.eduapp.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class LabelWindow(context: Context?,title:MutableList<String>,select :Int?,tipText :String ="") : PopupWindow(context),View.OnClickListener {
    /**
     * Null until setOnClick is called, so a tag tapped before then only dismisses the popup.
     */
    private var listener: ((Int) -> Unit)? = null

    init {
        // context must not be null, because a null result fails the cast to LayoutInflater.
        val inflate =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflate.inflate(R.layout.popup_label, null) as ViewGroup
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with isOutsideTouchable, this makes a touch outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true

        animationStyle = R.style.AnimDown
        // A fully transparent background lets the inflated layout supply the visible background.
        setBackgroundDrawable(ColorDrawable(0x0))
        view.findViewById<View>(R.id.background).setOnClickListener(this)
        val tipInfo = view.findViewById<TextView>(R.id.tipInfo)
        if (tipText.isNotEmpty()){
            tipInfo.text =tipText
        }
        view.findViewById<QMUIAlphaImageButton>(R.id.close).setOnClickListener(this)
        val flowLayout = view.findViewById<TagFlowLayout>(R.id.flowLayout)
        flowLayout.adapter = object : TagAdapter<String>(title) {
            override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.popup_label_item, flowLayout, false) as QMUIRoundButton
                view.text = t
                // For example, select = 2 highlights the third tag, while a null or out-of-range
                // select highlights none.
                if (select == position) {
                    view.setTextColor(context!!.resources.getColor(R.color.themeColor))
                }
                return view
            }
        }
        flowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // The popup is dismissed before the callback runs, and returning true marks the
                // tap as handled.
                dismiss()
                listener?.invoke(position)
                return true
            }
        })
    }

    fun show(view: View) {
        Log.e("tag", " view width: ${view.width}  height: ${view.height}")
        // Anchors the popup directly under the given view, with no offset.
        showAsDropDown(view, 0, 0)
    }

    fun setOnClick(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.background, R.id.close -> {
                dismiss()
            }
        }
    }
}
