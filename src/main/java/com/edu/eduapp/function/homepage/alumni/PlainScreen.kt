package com.edu.eduapp.function.homepage.alumni

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.edu.eduapp.R

/** Shows an alumni screen that is not rebuilt here: the title bar (back finishes) and what it was given. */
internal fun AppCompatActivity.showPlainScreen(@StringRes title: Int, content: String) {
    setContentView(R.layout.activity_alumni_plain)
    findViewById<TextView>(R.id.title).setText(title)
    findViewById<View>(R.id.img_back).setOnClickListener { finish() }
    findViewById<TextView>(R.id.plainContent).text = content
}
