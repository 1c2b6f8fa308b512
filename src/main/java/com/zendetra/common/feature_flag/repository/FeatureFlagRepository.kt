/*
 * Contract for reading, listing and overriding feature flags, and for starting or waiting on a
 * refresh of their values.
 */
package com.zendetra.common.feature_flag.repository

import com.zendetra.common.feature_flag.entity.Feature
import com.zendetra.common.feature_flag.entity.FeatureFlagTesting
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

interface FeatureFlagRepository {
    fun isFeatureEnabled(feature: Feature): Boolean

    fun fetchFeatureFlagsForTesting(): List<FeatureFlagTesting>

    fun toggleFeature(feature: Feature, isChecked: Boolean)

    fun getAllEnabledFeatureFlags(): List<String>

    fun forceFetch()

    /**
     * Blocks the caller until a fetch ends; the declared exceptions let Java callers handle
     * interruption, task failure and timeout.
     */
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun awaitFeatureFlagFetch()
}
