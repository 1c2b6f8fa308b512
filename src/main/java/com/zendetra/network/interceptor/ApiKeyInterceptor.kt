package com.zendetra.network.interceptor

/**
 * Both constants are compile-time values, inlined at every use site.
 */
const val API_KEY = "YOUR_API_KEY"
const val API_PARAM = "api_key"

/**
 * Adds the client API key to every request as the [API_PARAM] query parameter.
 */
class ApiKeyInterceptor @javax.inject.Inject constructor() : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val url = request.url.newBuilder().addQueryParameter(API_PARAM, API_KEY).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
