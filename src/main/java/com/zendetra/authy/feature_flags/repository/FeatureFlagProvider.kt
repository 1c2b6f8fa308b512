/*
 * A flag source that says whether it holds a feature and whether it's enabled.
 */
package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.feature_flags.entity.Feature

interface FeatureFlagProvider {
    fun isFeatureEnabled(feature: Feature): Boolean

    fun hasFeature(feature: Feature): Boolean
}
