package com.edu.eduapp.function.homepage.alumni

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.edu.eduapp.R

/** 搜索校友: a plain screen. */
class SearchAlumniActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPlainScreen(R.string.edu_alumni_search, "")
    }
}
