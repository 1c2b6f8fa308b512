/*
 * Turns an optional config API response into an AppConfig, returning null when the response is
 * absent or any required field is null. Required fields are forced with !!, so a missing field
 * throws inside the try and becomes null.
 */
package com.zendetra.authy.apps.config.datasource

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.data.token.entity.ConfigApiResponse
import com.zendetra.authy.util.Log

object ConfigMapper {
    fun toAppConfig(configApiResponse: ConfigApiResponse?): AppConfig? {
        if (configApiResponse == null) return null

        return try {
            AppConfig(
                name = configApiResponse.name!!,
                issuer = configApiResponse.name!!,
                backgroundColor = normalizeColor(configApiResponse.backgroundColor, "#FFFFFF"),
                id = configApiResponse.id,
                updateAfterDate = configApiResponse.updateAfterDate!!,
                urls = configApiResponse.urls!!,
            )
        } catch (e: Exception) {
            // A failure is logged only when the response has no retryAfter value.
            if (configApiResponse.retryAfter == null) {
                Log.logException(e)
            }
            null
        }
    }

    /**
     * Null or blank colors use the default, so "  " becomes "#FFFFFF". Other strings pass through
     * without a format check.
     */
    private fun normalizeColor(color: String?, defaultColor: String): String {
        return color?.takeIf {
            it.isNotBlank()
        } ?: defaultColor
    }
}
