/*
 * Builds AppConfig objects from responses and parses color strings into Android color ints.
 */
@file:JvmName("ConfigKt")

package com.zendetra.authy.apps.config.entity

import android.graphics.Color
import com.zendetra.authy.apps.config.api.response.ConfigResponse

/**
 * Throws if issuer, name, id, update_after_date or urls is null. A null or blank color becomes
 * "#FFFFFF".
 */
fun getConfigFromResponse(response: ConfigResponse): AppConfig {
    return AppConfig(
        response.issuer!!,
        response.name!!,
        response.background_color?.takeIf { it.isNotBlank() } ?: "#FFFFFF",
        response.id!!,
        response.update_after_date!!,
        response.urls!!,
    )
}

/**
 * Tries the color first and then the default. For example, "#12" fails to parse, so white's int is
 * returned. The result is null only when both fail.
 */
fun getColor(color: String, default: String): Int? {
    return try {
        getColor(color) ?: getColor(default)
    } catch (e: Exception) {
        getColor(default)
    }
}

/**
 * An unparseable string returns null instead of letting parseColor's exception escape.
 */
fun getColor(color: String): Int? {
    return try {
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }
}
