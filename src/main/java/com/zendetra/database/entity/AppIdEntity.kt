/*
 * Wraps a single app id string; AppIdEntityConverter maps it to and from a plain column value.
 */
package com.zendetra.database.entity

data class AppIdEntity(
    val appId: String
)
