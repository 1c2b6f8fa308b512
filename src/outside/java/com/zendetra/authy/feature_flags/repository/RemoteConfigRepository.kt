/*
 * Chooses among the injected config providers. Reads go to the first provider, in list order, that
 * reports the key. Fetch operations go only to a FirebaseConfigProvider.
 */
package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import javax.inject.Inject

@OpenAnnotation
open class RemoteConfigRepository @Inject constructor(private val providers: List<RemoteConfigProvider>) {

    /**
     * With providers [A, B] both holding the key, A's value wins. If no provider holds it, the
     * result is null.
     */
    open fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T? = providers.find {
        it.hasConfigProperty(remoteConfigProperty)
    }?.getValue(remoteConfigProperty, type)

    /**
     * Reads the value only from the TestFeatureFlagProvider, ignoring all other providers.
     * Returns null when no TestFeatureFlagProvider is registered.
     */
    open fun <T> getValueForTest(feature: RemoteConfigProperty, type: Class<T>): T? =
        providers.find { it is TestFeatureFlagProvider }?.getValue(feature, type)

    /**
     * Does nothing when the list has no FirebaseConfigProvider, and the same holds for
     * awaitFeatureFlagFetch.
     */
    open fun forceFetch() {
        (providers.find { it is FirebaseConfigProvider } as? FirebaseConfigProvider)?.forceFetch()
    }

    @Throws(TimeoutException::class, InterruptedException::class, ExecutionException::class)
    open fun awaitFeatureFlagFetch() {
        (providers.find { it is FirebaseConfigProvider } as? FirebaseConfigProvider)?.awaitFeatureFlagFetch()
    }
}
