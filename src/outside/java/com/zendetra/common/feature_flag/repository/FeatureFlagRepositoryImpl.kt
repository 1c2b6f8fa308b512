/*
 * Combines an injected, ordered list of flag providers with the injected list of all known
 * features. Reads go to the first provider that reports knowing a feature, so list order sets
 * priority, and a feature no provider knows reads as disabled. Testing operations go to the first
 * TestFeatureFlagProvider, and fetch operations go to the first FirebaseFeatureFlagProvider. If no
 * such provider is present, those calls do nothing and the testing list shows every feature as
 * off.
 */
package com.zendetra.common.feature_flag.repository

import com.zendetra.common.feature_flag.entity.Feature
import com.zendetra.common.feature_flag.entity.FeatureFlagTesting
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import javax.inject.Inject

internal class FeatureFlagRepositoryImpl @Inject constructor(
    private val providers: List<@JvmSuppressWildcards FeatureFlagProvider>,
    private val featureFlags: List<@JvmSuppressWildcards Feature>
) : FeatureFlagRepository {
    override fun isFeatureEnabled(feature: Feature): Boolean {
        // If the first provider lacks the feature and the second has it set to true, the result is
        // true even when a later provider says false.
        return providers.firstOrNull { it.hasFeature(feature) }?.isFeatureEnabled(feature) ?: false
    }

    override fun fetchFeatureFlagsForTesting(): List<FeatureFlagTesting> {
        val testing = providers.firstOrNull { it is TestFeatureFlagProvider }
        // Values here come only from the test provider, never from other providers.
        return featureFlags.map { FeatureFlagTesting(it, testing?.isFeatureEnabled(it) ?: false) }
    }

    override fun toggleFeature(feature: Feature, isChecked: Boolean) {
        val testing = providers.firstOrNull { it is TestFeatureFlagProvider } as? TestFeatureFlagProvider
        testing?.toggleFeature(feature, isChecked)
    }

    override fun getAllEnabledFeatureFlags(): List<String> {
        // Every provider is asked about every feature without checking hasFeature, so a key
        // enabled in two providers appears twice, in provider order.
        return providers.flatMap { provider ->
            featureFlags.filter { provider.isFeatureEnabled(it) }.map { it.key }
        }.toList()
    }

    override fun forceFetch() {
        val flag = providers.firstOrNull { it is FirebaseFeatureFlagProvider } as? FirebaseFeatureFlagProvider
        flag?.forceFetch()
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun awaitFeatureFlagFetch() {
        val flag = providers.firstOrNull { it is FirebaseFeatureFlagProvider } as? FirebaseFeatureFlagProvider
        flag?.awaitFeatureFlagFetch()
    }
}
