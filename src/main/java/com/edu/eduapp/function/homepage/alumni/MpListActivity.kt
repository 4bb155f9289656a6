package com.edu.eduapp.function.homepage.alumni

import com.edu.eduapp.R
import com.edu.eduapp.http.bean.MpBean

/**
 * The user's accounts to choose from (extra "list", a List<MpBean>): for the user centre when
 * "useType" is 1, otherwise for a new post. A plain screen.
 */
class MpListActivity : PlainScreen() {

    override fun screenTitle(): CharSequence = getString(
        if (intent.getIntExtra("useType", 0) == 1) R.string.edu_alumni_user_center else R.string.edu_alumni_release
    )

    override fun content(): CharSequence =
        (intent.getSerializableExtra("list") as? List<*>).orEmpty().filterIsInstance<MpBean>().joinToString("\n") { it.mpName ?: "" }
}
