/*
 * Adapts RemoteConfigManager to RemoteConfigProvider so RemoteConfigRepository can query it
 * alongside other providers. Construction immediately starts a fetch and live updates, so early
 * reads may return values from before that fetch completes.
 */
package com.zendetra.common.feature_flag.repository

import com.zendetra.common.feature_flag.RemoteConfigManager
import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit

class FirebaseConfigProvider(
    private val remoteConfigManager: RemoteConfigManager
) : RemoteConfigProvider {

    init {
        remoteConfigManager.fetchConfig()
        remoteConfigManager.fetchConfigLiveUpdates()
    }

    override fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T? {
        return remoteConfigManager.getValue(remoteConfigProperty, type)
    }

    override fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty): Boolean {
        return remoteConfigManager.hasConfigProperty(remoteConfigProperty)
    }

    fun forceFetch() {
        remoteConfigManager.resetAndFetchConfig()
    }

    /**
     * Blocks the calling thread for up to three seconds; Tasks.await throws if the fetch has not
     * finished in time and must not be called on the main thread.
     */
    fun awaitFeatureFlagFetch() {
        val fetchFlagTask = remoteConfigManager.fetchConfig()
        Tasks.await(fetchFlagTask, 3, TimeUnit.SECONDS)
    }

    suspend fun fetchAndActivate() = remoteConfigManager.fetchAndActivate()
}
