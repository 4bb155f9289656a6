/*
 * Plain alumni screen titled edu_alumni_search; without a content() override its body is empty.
 */
package com.edu.eduapp.function.homepage.alumni

import com.edu.eduapp.R

/** 搜索校友: a plain screen. */
class SearchAlumniActivity : PlainScreen() {

    override fun screenTitle(): CharSequence = getString(R.string.edu_alumni_search)
}
