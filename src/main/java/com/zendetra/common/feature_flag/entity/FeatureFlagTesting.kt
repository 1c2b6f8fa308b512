/*
 * Pairs a feature with a mutable enabled state, used when listing flags.
 */
package com.zendetra.common.feature_flag.entity

data class FeatureFlagTesting(val featureFlag: Feature, var isEnabled: Boolean)
