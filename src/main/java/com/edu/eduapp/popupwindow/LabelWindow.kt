/*
 * Builds the label list once, in the constructor, with one TextView per label, and reports a
 * tapped label through a listener set afterwards. A label tap does not close the window; it closes
 * on the background view, on an outside touch, or when the listener calls dismiss. show drops it
 * below an anchor view, or places it at the top of the activity window when there is none.
 */
package com.edu.eduapp.popupwindow

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.edu.eduapp.R
import com.edu.eduapp.http.bean.AlumniLabelBean

/** The alumni feed's label list below the label button; the label with id selectedId is marked. */
class LabelWindow(private val activity: Activity, labels: List<AlumniLabelBean>, selectedId: Int) :
    PopupWindow(activity) {

    interface LabelListener {
        fun setLabel(bean: AlumniLabelBean)
    }

    /**
     * Null until setListener is called, so taps before that do nothing.
     */
    private var listener: LabelListener? = null

    init {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.popup_alumni_label, null)
        val group = view.findViewById<LinearLayout>(R.id.labelList)
        labels.forEach { bean ->
            val item = inflater.inflate(R.layout.popup_alumni_label_item, group, false) as TextView
            item.text = bean.content
            // Marks every label whose id equals selectedId; if none matches, no item is marked.
            item.isSelected = bean.id == selectedId
            // The lambda reads listener at tap time, so a listener set after construction still
            // receives taps.
            item.setOnClickListener { listener?.setLabel(bean) }
            group.addView(item)
        }
        view.findViewById<View>(R.id.labelBackground).setOnClickListener { dismiss() }
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable with a non-null background lets an outside touch or the
        // back key dismiss the window; the transparent drawable keeps the popup layout's own look.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setListener(l: LabelListener) {
        listener = l
    }

    fun show(anchor: View?) {
        if (anchor != null) {
            showAsDropDown(anchor)
        } else {
            showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        }
    }
}
