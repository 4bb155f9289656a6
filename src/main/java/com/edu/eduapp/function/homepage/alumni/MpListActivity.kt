package com.edu.eduapp.function.homepage.alumni

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.edu.eduapp.R
import com.edu.eduapp.http.bean.MpBean

/**
 * The user's accounts to choose from (extra "list", a List<MpBean>): for the user centre when
 * "useType" is 1, otherwise for a new post. A plain screen.
 */
class MpListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = (intent.getSerializableExtra("list") as? List<*>).orEmpty().filterIsInstance<MpBean>()
        val title = if (intent.getIntExtra("useType", 0) == 1) R.string.edu_alumni_user_center else R.string.edu_alumni_release
        showPlainScreen(title, list.joinToString("\n") { it.mpName ?: "" })
    }
}
