/*
 * Answers flag queries by passing them to RemoteConfigManager, and starts a config fetch as soon
 * as it is constructed.
 */
package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.feature_flags.RemoteConfigManager
import com.zendetra.authy.feature_flags.entity.Feature
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit

class FirebaseFeatureFlagProvider(private val remoteConfigManager: RemoteConfigManager) : FeatureFlagProvider {
    init {
        remoteConfigManager.fetchConfig()
    }

    override fun isFeatureEnabled(feature: Feature): Boolean {
        return remoteConfigManager.isFeatureEnabled(feature)
    }

    override fun hasFeature(feature: Feature): Boolean {
        return remoteConfigManager.hasFeature(feature)
    }

    fun forceFetch() {
        remoteConfigManager.resetAndFetchConfig()
    }

    fun awaitFeatureFlagFetch() {
        // Blocks the caller until a new fetch finishes; Tasks.await throws if this takes more than
        // three seconds or runs on the main thread.
        Tasks.await(remoteConfigManager.fetchConfig(), 3, TimeUnit.SECONDS)
    }
}
