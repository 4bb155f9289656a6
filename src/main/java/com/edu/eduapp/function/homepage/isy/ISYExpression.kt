/*
 * Uploads a PNG image as a custom expression, then saves the returned image URLs to the user's
 * collection, and reports the outcome through the complete callback. uploadExpression posts the
 * file as multipart. When the result code is 1, it passes the returned images to
 * collectionEmotion, which sends a second request signed with an MD5 of the time, user id and
 * access token. Both requests go through RxJavaUtils.applySchedulers and are bound to the owner
 * through RxJavaUtils.autoDispose. Each failure path calls complete(false) and shows a toast.
 */
package com.edu.eduapp.function.homepage.isy

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.edu.eduapp.CombAppConfig
import com.edu.eduapp.base.MyApplication
import com.edu.eduapp.function.homepage.isy.request.UpLoadBean
import com.edu.eduapp.http.CallBack
import com.edu.eduapp.http.HttpService
import com.edu.eduapp.http.RxJavaUtils
import com.edu.eduapp.koltin.extend.showToast
import com.edu.eduapp.xmpp.base.CoreManager
import com.edu.eduapp.xmpp.okhttp.result.Result
import com.edu.eduapp.xmpp.util.Md5Util
import com.edu.eduapp.xmpp.util.TimeUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class ISYExpression(val owner: LifecycleOwner) {

    /**
     * Builds a new OkHttp client and Retrofit instance on every call. The connect timeout is fixed
     * at 10 seconds, while read and write use readWriteTime: 20 seconds by default and 120 for the
     * upload. BODY-level logging sends each request and response body through
     * ExpressionBodyLogger.
     */
    private fun getRetrofit(readWriteTime: Long = 20): Retrofit {
        val okBuilder = OkHttpClient.Builder()
        okBuilder.connectTimeout(10L, TimeUnit.SECONDS)
        okBuilder.readTimeout(readWriteTime, TimeUnit.SECONDS)
        okBuilder.writeTimeout(readWriteTime, TimeUnit.SECONDS)
        okBuilder.addInterceptor(HttpLoggingInterceptor(ExpressionBodyLogger(this)).setLevel(HttpLoggingInterceptor.Level.BODY))
        return Retrofit.Builder().client(okBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(CombAppConfig.getCombUrl())
            .build()
    }

    fun uploadExpression(file: File, complete: (Boolean) -> Unit) {
        val fileBody = RequestBody.create(MediaType.parse("image/png"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, fileBody)
        getRetrofit(120L).create(HttpService::class.java)
            .isyUpload(CoreManager.requireConfig(MyApplication.getInstance()).UPLOAD_URL, part)
            .compose(RxJavaUtils.applySchedulers())
            .`as`(RxJavaUtils.autoDispose(owner))
            .subscribe(object : CallBack<UpLoadBean>() {
                override fun onSuccess(result: UpLoadBean?) {
                    // Only resultCode 1 counts as success. A null result or any other code is
                    // routed to onFail with the server message, which may be null.
                    if (result?.resultCode == 1) collectionEmotion(result.data.images, complete)
                    else onFail(result?.resultMsg)
                }

                override fun onFail(msg: String?) {
                    complete(false)
                    // Shows the server message if there is one, otherwise a fixed upload-failure
                    // text.
                    msg?.showToast() ?: "图片上传失败".showToast()
                }
            })
    }

    /**
     * Builds a JSON array with one object per uploaded image, each with the fixed type "6" and
     * oUrl as both url and msg. For example, two images produce a two-element array serialized as
     * the emoji field.
     */
    private fun collectionEmotion(data: List<UpLoadBean.DataBean.ImagesBean>, complete: (Boolean) -> Unit) {
        val arrayEmoji = JSONArray()
        for (image in data) {
            val objectEmoji = JSONObject()
            objectEmoji["type"] = "6"
            objectEmoji["url"] = image.oUrl
            objectEmoji["msg"] = image.oUrl
            arrayEmoji.add(objectEmoji)
        }
        val emoji = JSON.toJSONString(arrayEmoji)
        val status = CoreManager.requireSelfStatus(MyApplication.getInstance())
        val time = TimeUtils.sk_time_current_time().toString()
        val user = CoreManager.requireSelf(MyApplication.getInstance())
        // The secret is the MD5 of time, userId and accessToken concatenated in that order with no
        // separator.
        val secret = Md5Util.toMD5(time + user.userId + status.accessToken)

        val map = HashMap<String, String>()
        map["time"] = time
        map["secret"] = secret
        map["access_token"] = status.accessToken
        map["emoji"] = emoji
        getRetrofit().create(HttpService::class.java)
            .isySave(CoreManager.requireConfig(MyApplication.getInstance()).Collection_ADD, map)
            .compose(RxJavaUtils.applySchedulers())
            .`as`(RxJavaUtils.autoDispose(owner))
            .subscribe(object : CallBack<Result>() {
                override fun onSuccess(result: Result?) {
                    // complete(true) is reached only after both the upload and the save report
                    // resultCode 1.
                    if (result?.resultCode == 1) complete(true)
                    else onFail(result?.resultMsg)
                }

                override fun onFail(msg: String?) {
                    complete(false)
                    msg?.showToast() ?: "表情保存失败".showToast()
                }
            })
    }

}
