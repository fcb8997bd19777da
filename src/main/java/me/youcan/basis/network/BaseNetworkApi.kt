/*
 * Every Retrofit instance built here shares one OkHttpClient, created on first use from the
 * subclass's setHttpClientBuilder.
 */
package me.youcan.basis.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds Retrofit services on one OkHttp client; the subclass configures the client and the two
 * Retrofit builders (coroutine services and RxJava services).
 */
abstract class BaseNetworkApi {

    /**
     * Built lazily so the abstract hook runs only after the subclass is constructed, and
     * synchronized so concurrent first calls still build it once.
     */
    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        setHttpClientBuilder(OkHttpClient.Builder()).build()
    }

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        // Each call builds a new Retrofit; only the HTTP client is reused.
        val builder = Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
        return setRetrofitBuilder(builder).build().create(serviceClass)
    }

    fun <T> getRxApi(serviceClass: Class<T>, baseUrl: String): T {
        val builder = Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
        return setRxRetrofitBuilder(builder).build().create(serviceClass)
    }

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder

    abstract fun setRxRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
