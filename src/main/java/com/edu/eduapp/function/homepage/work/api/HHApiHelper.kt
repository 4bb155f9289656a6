/*
 * Builds one shared Retrofit client on first use and hands out service proxies from it.
 * getInstance() constructs the singleton, whose init block fills the companion's retrofit field;
 * create() and callFactory() read that field, so they work only after that block has completed
 * without an exception. Requests pass through the four OkHttp interceptors in the order they are
 * added, with body logging last, and responses are parsed by JsonConverterFactory.
 */
package com.edu.eduapp.function.homepage.work.api

import com.edu.eduapp.CombAppConfig
import com.edu.eduapp.LogUtil
import com.edu.eduapp.http.DynamicTimeoutInterceptor
import com.edu.eduapp.http.GetPostInterceptor
import com.edu.eduapp.http.JsonConverterFactory
import com.edu.eduapp.http.TokenInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class HHApiHelper private constructor() {

    companion object {
        const val TAG = "HttpHelper 请求"
        const val SSL = true

        /**
         * The holder object defers building the client until getInstance() is first called, and
         * JVM class initialisation runs that construction once.
         */
        private object SingletonHolder {
            val INSTANCE = HHApiHelper()
        }
        @JvmStatic
        fun getInstance(): HHApiHelper = SingletonHolder.INSTANCE

        /**
         * Lives in the companion, so it is shared state written by the constructor; being
         * lateinit, reading it before a successful init throws.
         */
        private lateinit var retrofit: Retrofit

        const val TOKEN_EXPIRE = 401

        /**
         * 其它客户端登录
         */
        const val OTHER_LOGIN = 303

        /**
         * 成功
         */
        const val SUCCESS = 1000


        /**
         * 数据为空
         */
        const val EMPTY = 1002

    }

    init {
        try {
            val builder = OkHttpClient.Builder()
            builder.proxy(Proxy.NO_PROXY)
            builder.addInterceptor(GetPostInterceptor())
            builder.addInterceptor(DynamicTimeoutInterceptor())
            builder.addInterceptor(TokenInterceptor())
            // Added last, so it logs requests after the earlier interceptors have altered them;
            // BODY level includes headers and full bodies.
            builder.addInterceptor(HttpLoggingInterceptor(HHApiHelperLogger(this)).setLevel(HttpLoggingInterceptor.Level.BODY))

            builder.connectTimeout(20, TimeUnit.SECONDS)
            builder.readTimeout(20, TimeUnit.SECONDS)
            builder.writeTimeout(20, TimeUnit.SECONDS)
            retrofit = Retrofit.Builder()
                .client(builder.build())
                .baseUrl(CombAppConfig.getCombUrl())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        } catch (e: Exception) {
            // Failures are only logged, which leaves retrofit unset.
            LogUtil.e(HHApiHelper::class.java, e.message)
        }
    }

    fun create(): ConfigService {
        return retrofit.create(ConfigService::class.java)
    }

    /** Another ISY service interface on the same client (its calls may answer RxJava 2 Observables). */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /** The same client, for ISY calls made without a service interface. */
    fun callFactory(): Call.Factory = retrofit.callFactory()


}
