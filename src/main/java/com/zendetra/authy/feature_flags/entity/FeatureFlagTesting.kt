/*
 * Pairs a Feature with a mutable enabled flag for test toggling.
 */
package com.zendetra.authy.feature_flags.entity

data class FeatureFlagTesting(
    val featureFlag: Feature,
    var isEnabled: Boolean,
)
