package com.edu.eduapp.function.homepage.alumni

import com.edu.eduapp.R

/** 个人中心 of the user in extra "userId": a plain screen. */
class UserCenterActivity : PlainScreen() {

    override fun screenTitle(): CharSequence = getString(R.string.edu_alumni_user_center)

    override fun content(): CharSequence = getString(R.string.edu_alumni_user_id, intent.getStringExtra("userId") ?: "")
}
