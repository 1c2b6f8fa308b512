/*
 * Describes a config entry by its lookup key, plus a human-readable title and description.
 */
package com.zendetra.authy.feature_flags.entity

interface RemoteConfigProperty {
    val key: String
    val title: String
    val description: String
}
