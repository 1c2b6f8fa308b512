/*
 * Contract for a flag source: hasFeature says whether it knows a feature, isFeatureEnabled gives
 * its value.
 */
package com.zendetra.common.feature_flag.repository

import com.zendetra.common.feature_flag.entity.Feature

interface FeatureFlagProvider {
    fun isFeatureEnabled(feature: Feature): Boolean

    fun hasFeature(feature: Feature): Boolean
}
