/*
 * Supplies one shared NetworkApi that fills in BaseNetworkApi's builder hooks. The OkHttp client
 * gets three interceptors and fixed timeouts. Of the two Retrofit builders, one gets a coroutine
 * call adapter and the other an RxJava2 adapter, and both use Gson conversion.
 */
package com.lantevio.refactor.data.network

import com.google.gson.GsonBuilder
import me.youcan.basis.network.BaseNetworkApi
import me.youcan.basis.network.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkApi : BaseNetworkApi() {
    companion object {
        /**
         * Built on first access under a lock, so concurrent callers get the same instance.
         */
        val instance: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.addInterceptor(MyHeadInterceptor())
        builder.addInterceptor(com.jalvavik.youcan.loader.netloader.ServerSetting.INTERCEPTOR)
        // OkHttp runs application interceptors in the order they are added, so this logger, added
        // last, sees each request after the two interceptors above have changed it; BODY level
        // logs full request and response bodies.
        builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        builder.connectTimeout(240, TimeUnit.SECONDS) // 连接超时
        builder.readTimeout(120, TimeUnit.SECONDS) // 读取超时
        builder.writeTimeout(120, TimeUnit.SECONDS) // 写入超时
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        val gson = GsonBuilder().create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        return builder
    }

    override fun setRxRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        val gson = GsonBuilder().create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder
    }
}
