/*
 * Plain alumni screen titled edu_alumni_release; without a content() override its body is empty.
 */
package com.edu.eduapp.function.homepage.alumni

import com.edu.eduapp.R

/** 发布动态: a plain screen. */
class ReleaseInfoActivity : PlainScreen() {

    override fun screenTitle(): CharSequence = getString(R.string.edu_alumni_release)
}
