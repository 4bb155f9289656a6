package com.edu.eduapp.function.homepage.alumni

import android.widget.TextView
import com.edu.eduapp.R
import com.edu.eduapp.function.homepage.personal.TitleBarActivity

/** An alumni screen that is not rebuilt here: the title bar (back finishes) and what it was given. */
abstract class PlainScreen : TitleBarActivity(R.layout.activity_alumni_plain) {

    protected open fun content(): CharSequence = ""

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.plainContent).text = content()
    }
}
