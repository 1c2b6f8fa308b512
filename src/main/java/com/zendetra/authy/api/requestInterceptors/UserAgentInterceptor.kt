package com.zendetra.authy.api.requestInterceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the device's user agent on every request, in place of OkHttp's own.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
