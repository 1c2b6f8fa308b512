/*
 * Describes a feature flag by its key, title and description.
 */
package com.zendetra.authy.feature_flags.entity

interface Feature {
    val key: String
    val title: String
    val description: String
}
