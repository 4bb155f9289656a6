/*
 * Turns any request failure into a string resource id, so callers can toast one message without
 * inspecting the exception.
 */
package com.edu.eduapp.koltin.api

import com.edu.eduapp.R
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.text.ParseException

/** Maps a request failure to the string resource to show. */
object ThrowUtil {
    /**
     * JvmStatic lets Java call ThrowUtil.throwToast(e) directly. Branches are tried top to bottom:
     * InterruptedIOException covers socket timeouts, HttpException is a non-2xx Retrofit answer,
     * and any other type, including other IOExceptions, falls to the unknown-error text.
     */
    @JvmStatic
    fun throwToast(e: Throwable): Int = when (e) {
        is UnknownHostException, is ConnectException, is NoRouteToHostException -> R.string.http_no_network
        is InterruptedIOException -> R.string.http_timeout
        is HttpException -> R.string.http_error
        is JsonParseException, is JSONException, is ParseException,
        is NullPointerException -> R.string.http_parse_error
        else -> R.string.http_unknown_error
    }
}
