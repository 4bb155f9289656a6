package com.edu.eduapp.function.homepage.personal

import com.edu.eduapp.R
import com.edu.eduapp.base.ViewActivity
import com.edu.eduapp.databinding.AboutAppHeaderLayoutBinding
import com.edu.eduapp.databinding.PublicTitleLayoutBinding

/** "About us": the shared title bar over the about header (app name, update and policy rows). */
class AboutAppActivity : ViewActivity<AboutAppHeaderLayoutBinding>() {
    override fun setLayout() {
        bind = AboutAppHeaderLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val titleBar = PublicTitleLayoutBinding.inflate(layoutInflater, bind.root, false)
        bind.root.addView(titleBar.root, 0)
        titleBar.title.setText(R.string.profile_about)
        titleBar.imgBack.setOnClickListener { finish() }
    }
}
