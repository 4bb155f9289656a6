/*
 * Checks the inputs, builds one multipart POST from the non-null files and sends it on OkHttp's
 * background threads. The answer is parsed on that worker thread, then handed to the listener on
 * the main thread, and only while the activity still exists. All instances share one client with
 * its timeouts.
 */
package com.edu.eduapp.utils.picture

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.edu.eduapp.R
import com.edu.eduapp.function.homepage.isy.request.UpLoadBean
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Uploads pictures to an IM-server upload address as one multipart POST (a "file" part per
 * picture) and answers the stored pictures' addresses on the main thread.
 */
class UploadPicture(private val activity: Activity) {

    interface UploadListener {
        fun showLoading()
        fun uploadSuccess(beans: List<DataBean>)
        fun uploadFail(msg: String)
    }

    class DataBean {
        var oUrl: String = ""
    }

    fun reUploadPic(url: String?, files: List<File?>, l: UploadListener) {
        // Null entries are dropped without notice, so a list of only nulls counts as empty.
        val pictures = files.filterNotNull()
        // showLoading always comes first. The early failures below call uploadFail at once;
        // network results go through deliver instead.
        l.showLoading()
        val failText = activity.getString(R.string.edu_alumni_upload_fail)
        if (url.isNullOrEmpty() || pictures.isEmpty()) {
            l.uploadFail(failText)
            return
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        pictures.forEach { body.addFormDataPart("file", it.name, RequestBody.create(IMAGE, it)) }
        // Request.Builder.url throws IllegalArgumentException for a malformed address, which
        // becomes the normal failure.
        val request = try {
            Request.Builder().url(url).post(body.build()).build()
        } catch (e: IllegalArgumentException) {
            l.uploadFail(failText)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver { l.uploadFail(failText) }
            }

            override fun onResponse(call: Call, response: Response) {
                // response.use closes the response once the body is read. An unparsable or empty
                // body leaves answer null and ends in the generic failure text.
                val answer = try {
                    Gson().fromJson(response.use { it.body()?.string() }, UpLoadBean::class.java)
                } catch (e: Exception) {
                    null
                }
                val images: List<DataBean>? = answer?.data?.images?.map { DataBean().apply { oUrl = it.oUrl } }
                deliver {
                    // Success needs resultCode 1 and at least one image; on failure, a server
                    // message replaces the generic text when present.
                    if (answer?.resultCode == 1 && !images.isNullOrEmpty()) {
                        l.uploadSuccess(images)
                    } else {
                        l.uploadFail(answer?.resultMsg ?: failText)
                    }
                }
            }
        })
    }

    private fun deliver(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            // Checked at delivery time on the main thread, so callbacks are dropped once the
            // activity is destroyed.
            if (!activity.isDestroyed) block()
        }
    }

    companion object {
        private val IMAGE = MediaType.parse("image/*")
        private val client = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }
}
