package com.edu.eduapp.function.homepage.work

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** A pager over a fixed list of fragments: the workbench's column pages. */
open class WorkTabAdapter(fm: FragmentManager, behavior: Int, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
