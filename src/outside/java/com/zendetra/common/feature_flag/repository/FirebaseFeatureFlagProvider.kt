/*
 * Feature flag source backed by RemoteConfigManager, to which every query is delegated. Building
 * an instance starts a config fetch. forceFetch resets the config and fetches again, and
 * awaitFeatureFlagFetch starts another fetch and blocks until it ends.
 */
package com.zendetra.common.feature_flag.repository

import com.zendetra.common.feature_flag.RemoteConfigManager
import com.zendetra.common.feature_flag.entity.Feature
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class FirebaseFeatureFlagProvider(
    private val remoteConfigManager: RemoteConfigManager
) : FeatureFlagProvider {

    /**
     * The fetch is started without waiting for its result.
     */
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

    @Throws(TimeoutException::class, InterruptedException::class, ExecutionException::class)
    fun awaitFeatureFlagFetch() {
        // Waits at most 3 seconds. Tasks.await throws TimeoutException when that limit passes and
        // ExecutionException when the task fails, and it must not be called on the main thread.
        Tasks.await(remoteConfigManager.fetchConfig(), 3, TimeUnit.SECONDS)
    }
}
