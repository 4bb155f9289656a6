/*
 * Fills the title, the name from UserSPUtil and the account from the stored login name. The avatar
 * row opens ChangeImgActivity. The password row opens PasswordActivity with the stored password
 * rule, tip and login name as extras. The avatar is loaded in onResume, not in initView.
 */
package com.edu.eduapp.function.homepage.personal

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.edu.eduapp.R
import com.edu.eduapp.base.BaseActivity
import com.edu.eduapp.function.homepage.isy.ChangeImgActivity
import com.edu.eduapp.function.homepage.isy.ISYMMKVUtils
import com.edu.eduapp.function.homepage.isy.PasswordActivity
import com.edu.eduapp.utils.GlideUtil
import com.edu.eduapp.utils.share_data.UserSPUtil

/** 个人信息: name and account, the avatar row (→ ChangeImgActivity) and the change-password row (→ PasswordActivity). */
class UserInfoActivity : BaseActivity() {

    override fun setLayout(): Int = R.layout.activity_user_info

    override fun initView() {
        findViewById<TextView>(R.id.title).setText(R.string.profile_user_info)
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.userName).text = UserSPUtil.getString(this, "userName")
        // The account shown is the stored login name, the same value passed to PasswordActivity as
        // loginName.
        findViewById<TextView>(R.id.account).text = ISYMMKVUtils.getString(ISYMMKVUtils.LOGIN_NAME)
        findViewById<View>(R.id.avatarRow).setOnClickListener {
            startActivity(Intent(this, ChangeImgActivity::class.java))
        }
        findViewById<View>(R.id.changePassword).setOnClickListener {
            startActivity(
                Intent(this, PasswordActivity::class.java)
                    // PasswordActivity reads the rule from the extra "password"
                    .putExtra("password", ISYMMKVUtils.getString(ISYMMKVUtils.PASSWORD_RULE))
                    .putExtra("passwordTip", ISYMMKVUtils.getString(ISYMMKVUtils.PASSWORD_TIP))
                    .putExtra("loginName", ISYMMKVUtils.getString(ISYMMKVUtils.LOGIN_NAME))
            )
        }
    }

    /**
     * Reloaded each time the screen comes back, so a picture changed in ChangeImgActivity shows on
     * return.
     */
    override fun onResume() {
        super.onResume()
        GlideUtil.setHeadPicture(findViewById(R.id.userAvatar), this)
    }
}
