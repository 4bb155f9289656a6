package com.edu.eduapp.koltin.extend

import android.app.Activity
import android.content.Context
import com.edu.eduapp.function.homepage.work.requestPermission
import com.edu.eduapp.utils.ToastUtil

/** Asks for [permissions]; [callback] runs only when every one is granted. */
fun requestPermission(activity: Activity, permissions: Array<String>, callback: () -> Unit) {
    activity.requestPermission(permissions) { if (it) callback() }
}

/** Asks for one [permission]; [callback] gets whether it was granted. */
fun requestPermission(activity: Activity, permission: String, callback: (granted: Boolean) -> Unit) {
    activity.requestPermission(arrayOf(permission), allow = callback)
}

/** Toasts this text with the application context. */
fun String.showToast() {
    ToastUtil.show(this)
}

/** Toasts [msg] with the application context. */
fun Context.showToast(msg: String) {
    msg.showToast()
}
