/*
 * Describes a feature flag by a key, a title and a description.
 */
package com.zendetra.common.feature_flag.entity

interface Feature {
    val key: String
    val title: String
    val description: String
}
