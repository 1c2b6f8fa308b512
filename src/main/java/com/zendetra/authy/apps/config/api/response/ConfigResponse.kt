package com.zendetra.authy.apps.config.api.response

/**
 * Deprecated: use [ConfigApiResponse] instead.
 */
@Deprecated("Use ConfigApiResponse instead.", ReplaceWith("ConfigApiResponse"))
data class ConfigResponse(
    val id: String?,
    val issuer: String?,
    val name: String?,
    val domain: String?,
    val timer_color: String?,
    val background_color: String?,
    val labels_color: String?,
    val labels_shadow_color: String?,
    val token_color: String?,
    val circle_color: String?,
    val circle_background_color: String?,
    val copy_icon_color: String?,
    val urls: Map<String, String>?,
    val update_after_date: Long?,
    val retry_after: Long?
)
