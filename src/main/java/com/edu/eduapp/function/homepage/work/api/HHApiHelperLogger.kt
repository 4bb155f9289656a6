/*
 * Forwards each line from OkHttp's logging interceptor to LogUtil at error level, tagged with
 * HHApiHelper's class.
 */
package com.edu.eduapp.function.homepage.work.api

import com.edu.eduapp.LogUtil
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 日志
 */
internal class HHApiHelperLogger(private val owner: HHApiHelper) :
    HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        LogUtil.e(owner::class.java, "body = $message")
    }
}
