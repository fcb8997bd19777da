/*
 * Changes every outgoing OkHttp request before it is sent. It adds "Connection: close" to all
 * requests, and adds a Bearer token from MMKVUtil to every request except the login, registration
 * and password-reset calls. It also adds a form Content-Type to GET requests, then passes the
 * rebuilt request down the chain.
 */
package com.lantevio.refactor.data.network

import com.lantevio.refactor.app.util.MMKVUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MyHeadInterceptor  : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        builder.addHeader("Connection", "close").build()
        // 登录、注册和找回密码的请求不带 token
        if (!chain.request().url.toString().contains("sendRegisterPhoneCode")
            && !chain.request().url.toString().contains("registerSaveStudent")
            && !chain.request().url.toString().contains("forgetPasswordSendPhoneCode")
            && !chain.request().url.toString().contains("forgetPasswordUpdate")
            && !chain.request().url.toString().contains("doLogin")
        ) {
            // Excluded URLs are matched by substring anywhere in the full URL. The token is read
            // again for each request, so a token saved after login applies to the next call.
            builder.addHeader("Authorization", "Bearer " + MMKVUtil.getToken()).build()
        }
        if ("GET" == chain.request().method) {
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .build()
        }
        return chain.proceed(builder.build())
    }
}
