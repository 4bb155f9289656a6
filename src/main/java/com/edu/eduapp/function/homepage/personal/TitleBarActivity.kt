package com.edu.eduapp.function.homepage.personal

import androidx.viewbinding.ViewBinding
import com.edu.eduapp.R
import com.edu.eduapp.base.ViewActivity
import com.edu.eduapp.databinding.PublicTitleLayoutBinding

/**
 * A screen under the shared title bar (include id titleLayout of public_title_layout in layoutId):
 * it shows screenTitle() and its back button closes the screen.
 */
abstract class TitleBarActivity(private val layoutId: Int = R.layout.activity_title_only) :
    ViewActivity<ViewBinding>() {
    protected lateinit var titleBar: PublicTitleLayoutBinding

    protected abstract fun screenTitle(): CharSequence?

    override fun setLayout() {
        val root = layoutInflater.inflate(layoutId, null)
        titleBar = PublicTitleLayoutBinding.bind(root.findViewById(R.id.titleLayout))
        bind = ViewBinding { root }
    }

    override fun initView() {
        titleBar.title.text = screenTitle()
        titleBar.imgBack.setOnClickListener { finish() }
    }
}
