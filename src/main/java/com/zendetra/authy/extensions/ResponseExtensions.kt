/*
 * Reads a ServerMessage from a Retrofit response: the body on success, otherwise the error body
 * parsed as JSON by Gson; any failure gives null.
 */
package com.zendetra.authy.extensions

import com.zendetra.authy.models.data.ServerMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Response

fun Response<ServerMessage>.extractServerMessage(): ServerMessage? = runCatching {
    if (isSuccessful) body()
    else Gson().fromJson<ServerMessage>(
        errorBody()?.charStream(),
        object : TypeToken<ServerMessage>() {}.type
    )
}.getOrNull()
