/*
 * Inflates the campus-card binding and sets its title bar to the card title, with a back button
 * that finishes the screen. GlideUtil fills the avatar. The name and number are the user's saved
 * values under "userName" and "keyId", read once when the view is built.
 */
package com.edu.eduapp.function.homepage.isy

import com.edu.eduapp.R
import com.edu.eduapp.base.ViewActivity
import com.edu.eduapp.databinding.ActivityCampusCardBinding
import com.edu.eduapp.utils.GlideUtil
import com.edu.eduapp.utils.share_data.UserSPUtil

/** The electronic campus card: the signed-in user's avatar, name and number. */
class CampusCardActivity : ViewActivity<ActivityCampusCardBinding>() {
    override fun setLayout() {
        bind = ActivityCampusCardBinding.inflate(layoutInflater)
    }

    override fun initView() {
        bind.titleLayout.title.setText(R.string.profile_campus_card)
        bind.titleLayout.imgBack.setOnClickListener { finish() }
        GlideUtil.setHeadPicture(bind.headPortrait, this)
        bind.userName.text = UserSPUtil.getString(this, "userName")
        bind.userKeyId.text = UserSPUtil.getString(this, "keyId")
    }
}
