/*
 * Titles the plain alumni screen with edu_alumni_msg_ntf; its body stays empty.
 */
package com.edu.eduapp.function.homepage.alumni

import com.edu.eduapp.R

/** 消息通知: a plain screen. */
class MsgNtfActivity : PlainScreen() {

    override fun screenTitle(): CharSequence = getString(R.string.edu_alumni_msg_ntf)
}
