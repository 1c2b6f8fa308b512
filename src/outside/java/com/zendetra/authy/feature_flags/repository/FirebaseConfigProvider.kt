/*
 * Adapts RemoteConfigManager to RemoteConfigProvider by delegating reads and key checks. As soon
 * as it is built, it starts a fetch and begins live-update listening.
 */
package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.feature_flags.RemoteConfigManager
import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FirebaseConfigProvider(private val remoteConfigManager: RemoteConfigManager) :
    RemoteConfigProvider {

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

    @Throws(TimeoutException::class, InterruptedException::class, ExecutionException::class)
    fun awaitFeatureFlagFetch() {
        val task: Task<Boolean> = remoteConfigManager.fetchConfig()
        // Blocks the calling thread for up to 3 seconds. It throws TimeoutException if the fetch
        // is still running and ExecutionException if the fetch failed. Tasks.await rejects calls
        // made on the main thread.
        Tasks.await(task, 3, TimeUnit.SECONDS)
    }
}
