package com.edu.eduapp.koltin.extend

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.edu.eduapp.base.MyApplication
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions

/** Asks for [permissions]; [callback] runs only when every one is granted. */
fun requestPermission(activity: Activity, permissions: Array<String>, callback: () -> Unit) {
    XXPermissions.with(activity).permission(permissions).request(object : OnPermission {
        override fun hasPermission(granted: MutableList<String>, all: Boolean) {
            if (all) callback()
        }

        override fun noPermission(denied: MutableList<String>, never: Boolean) {}
    })
}

/** Asks for one [permission]; [callback] gets whether it was granted. */
fun requestPermission(activity: Activity, permission: String, callback: (granted: Boolean) -> Unit) {
    XXPermissions.with(activity).permission(arrayOf(permission)).request(object : OnPermission {
        override fun hasPermission(granted: MutableList<String>, all: Boolean) {
            if (all) callback(true)
        }

        override fun noPermission(denied: MutableList<String>, never: Boolean) {
            callback(false)
        }
    })
}

/** Toasts this text with the application context. */
fun String.showToast() {
    Toast.makeText(MyApplication.getContext(), this, Toast.LENGTH_SHORT).show()
}

/** Toasts [msg] with the application context. */
fun Context.showToast(msg: String) {
    msg.showToast()
}
