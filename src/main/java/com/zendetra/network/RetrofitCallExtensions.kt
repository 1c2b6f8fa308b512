package com.zendetra.network

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Suspends until the call completes and returns the response headers; an empty map if the call fails
suspend fun <T> Call<T>.headers(): Map<String, String> = suspendCoroutine { cont ->
    enqueue(object : Callback<T> {
        // Retrofit also calls this for non-2xx responses, so error responses still return their
        // headers.
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val headersList = response.headers()
            val headersMap = mutableMapOf<String, String>()

            // A repeated header name keeps only its last value.
            headersList.forEach {
                headersMap[it.first.lowercase()] = it.second
            }

            cont.resume(headersMap)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resume(emptyMap())
        }
    },
    )
}
