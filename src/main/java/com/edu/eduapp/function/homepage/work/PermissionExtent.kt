/*
 * Asks XXPermissions for every permission in args and reports the result through allow. allow
 * receives true only when all of them are granted. On denial allow(false) runs first and then
 * never, if one is given.
 */
package com.edu.eduapp.function.homepage.work

import android.app.Activity
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions

/**
 * 需要请求权限再调用此函数，
 * 【不需要判断Permission.isGranted】
 * never：权限被拒绝时回调，
 * 之后的处理：Toast,弹框提示去授权等。
 */
fun Activity.requestPermission(args: Array<String>, never: (() -> Unit)? = null,allow:(Boolean) -> Unit) {
    XXPermissions.with(this)
        .permission(args)
        .request(object : OnPermission {
            override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                allow.invoke(all)
            }

            override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                allow.invoke(false)
                never?.invoke()
            }
        })
}
