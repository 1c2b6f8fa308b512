/*
 * Answers feature-flag queries from an injected, ordered provider list and a list of known
 * features. Reads go to the first provider that holds the feature. Toggling goes to the test
 * provider and fetching to the Firebase provider, each found by its type.
 */
package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.feature_flags.entity.Feature
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting
import javax.inject.Inject

@OpenAnnotation
class FeatureFlagRepository @Inject constructor(
    private val providers: List<FeatureFlagProvider>,
    private val featureFlags: List<Feature>,
) {
    fun isFeatureEnabled(feature: Feature): Boolean {
        // Order matters: the first provider whose hasFeature is true answers, and if none does the
        // result is false.
        val provider = providers.find { it.hasFeature(feature) }
        return provider?.isFeatureEnabled(feature) ?: false
    }

    fun fetchFeatureFlagsForTesting(): List<FeatureFlagTesting> {
        val testProvider =
            providers.find { it is TestFeatureFlagProvider }
        // Values come only from the test provider, without checking hasFeature, and with no test
        // provider every flag reads false.
        return featureFlags.map {
            FeatureFlagTesting(
                featureFlag = it,
                isEnabled = testProvider?.isFeatureEnabled(it) ?: false,
            )
        }
    }

    fun toggleFeature(
        feature: Feature,
        isChecked: Boolean,
    ) {
        val provider =
            providers.find {
                it is TestFeatureFlagProvider
            } as? TestFeatureFlagProvider
        // Does nothing when no test provider is injected.
        provider?.toggleFeature(feature, isChecked)
    }

    fun getAllEnabledFeatureFlags(): List<String> {
        // Every provider is asked about every known feature, so a key that two providers enable
        // appears twice.
        return providers.flatMap { provider ->
            featureFlags.filter { provider.isFeatureEnabled(it) }.map { it.key }
        }
    }

    fun forceFetch() {
        val provider =
            providers.find { it is FirebaseFeatureFlagProvider } as? FirebaseFeatureFlagProvider
        provider?.forceFetch()
    }

    fun awaitFeatureFlagFetch() {
        val provider =
            providers.find {
                it is FirebaseFeatureFlagProvider
            } as? FirebaseFeatureFlagProvider
        provider?.awaitFeatureFlagFetch()
    }
}
