package com.edu.eduapp.function.homepage.alumni

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.edu.eduapp.R

/** 发布动态: a plain screen. */
class ReleaseInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPlainScreen(R.string.edu_alumni_release, "")
    }
}
