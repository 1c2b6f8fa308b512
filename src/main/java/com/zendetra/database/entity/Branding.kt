/*
 * Holds optional branding values for a verify token, all null by default.
 */
package com.zendetra.database.entity

data class Branding(
    val color: String? = null,
    val mainLogo: String? = null,
    val secondaryLogo: String? = null,
)
