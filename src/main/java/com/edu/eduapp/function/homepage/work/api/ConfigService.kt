/*
 * Declares the Retrofit suspend calls for home-page configuration, hot apps, image settings and
 * uploads, each answering a Result wrapper. Every call takes its URL through @Url, so absolute
 * URLs replace the client's base URL and relative ones resolve against it; the hot-list call posts
 * RoleIdBody as JSON.
 */
package com.edu.eduapp.function.homepage.work.api

import com.edu.eduapp.function.homepage.isy.request.ImageSetBean
import com.edu.eduapp.function.homepage.isy.request.ServiceIdBean
import com.edu.eduapp.http.bean.Result
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * 配置相关
 *
 */
interface ConfigService {
    /**
     * 发现页面配置
     */
    @GET
    suspend fun foundConfig(@Url url: String): Result<HHConfigBean>

    /**
     * 常用热门应用
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun getHotList(
        @Url url: String,
        @Body body: RoleIdBody
    ): Result<ServiceIdBean>

    /**
     * 图片设置
     */
    @GET
    suspend fun getImageSetting(@Url url: String): Result<ImageSetBean>

    /**
     * Sends a multipart request in which map entries become named form parts and list items are
     * added as ready-built parts.
     */
    @Multipart
    @POST
    suspend fun upload(
        @Url url: String,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part parts: List<MultipartBody.Part>
    ): Result<Boolean>
}
