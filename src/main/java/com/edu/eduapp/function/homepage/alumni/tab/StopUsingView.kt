/*
 * Shows a tips message inside the alumni container, clearing its other views and inflating the
 * status layout only on first use, then reusing it until clearView drops the reference.
 */
package com.edu.eduapp.function.homepage.alumni.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.edu.eduapp.R

class StopUsingView(private val context: Context?, private val alumniContent: FrameLayout) {

    private var tipsView: View? = null

    fun setView(tips: String?, clearAllView: () -> Unit) {
        if (null == tipsView) {
            clearAllView.invoke()
            // Because attachToRoot is true, inflate returns alumniContent itself, so the later
            // lookup searches the whole container.
            tipsView = LayoutInflater.from(context).inflate(R.layout.alumni_circle_status, alumniContent, true)
        }
        tipsView?.findViewById<TextView>(R.id.tips)?.text = tips
    }

    fun clearView() {
        tipsView = null
    }

}
