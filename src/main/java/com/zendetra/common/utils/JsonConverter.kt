/*
 * Converts objects to JSON and back with Gson, keeping generic type arguments when parsing.
 */
package com.zendetra.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object JsonConverter {
    inline fun <reified T : Any> fromJson(jsonString: String?): T {
        // The reified type and an anonymous TypeToken keep generic arguments, such as a list's
        // element type, for Gson.
        val type = object : TypeToken<T>() {}.type
        return GsonBuilder().create().fromJson<T>(jsonString, type)
    }

    fun toJson(src: Any): String {
        return Gson().toJson(src)
    }
}
