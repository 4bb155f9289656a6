package com.edu.eduapp.function.homepage.alumni

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.edu.eduapp.R

/** 个人中心 of the user in extra "userId": a plain screen. */
class UserCenterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPlainScreen(R.string.edu_alumni_user_center, getString(R.string.edu_alumni_user_id, intent.getStringExtra("userId") ?: ""))
    }
}
