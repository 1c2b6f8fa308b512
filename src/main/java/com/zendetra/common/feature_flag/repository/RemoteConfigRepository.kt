/*
 * Combines the injected providers in list order, answering reads from the first one that reports
 * having the property. The fetch operations go only to a FirebaseConfigProvider if one is injected
 * and otherwise do nothing.
 */
package com.zendetra.common.feature_flag.repository

import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import javax.inject.Inject

open class RemoteConfigRepository @Inject constructor(
    private val providers: List<@JvmSuppressWildcards RemoteConfigProvider>
) {

    /**
     * List order decides precedence: with [test, firebase], a key present in test preferences or
     * the test defaults XML shadows the Firebase value; the result is null when no provider has
     * the key.
     */
    open fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T? {
        val nonEmptyProvider = providers.firstOrNull {
            it.hasConfigProperty(remoteConfigProperty)
        }

        return nonEmptyProvider?.getValue(remoteConfigProperty, type)
    }

    open fun <T> getValueForTest(feature: RemoteConfigProperty, type: Class<T>): T? {
        val testFlagsProvider = providers.find { it is TestFeatureFlagProvider }
        return testFlagsProvider?.getValue(feature, type)
    }

    open fun forceFetch() {
        val firebaseConfigProvider = providers.find {
            it is FirebaseConfigProvider
        } as? FirebaseConfigProvider

        firebaseConfigProvider?.forceFetch()
    }

    open fun awaitFeatureFlagFetch() {
        val firebaseConfigProvider = providers.find {
            it is FirebaseConfigProvider
        } as? FirebaseConfigProvider

        firebaseConfigProvider?.awaitFeatureFlagFetch()
    }

    open suspend fun fetchRemoteConfigAndActivate(): Boolean {
        val firebaseConfigProvider = providers.find {
            it is FirebaseConfigProvider
        } as? FirebaseConfigProvider

        return firebaseConfigProvider?.fetchAndActivate() ?: true
    }
}
