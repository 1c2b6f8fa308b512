/*
 * Reads on/off feature flags and typed config values from RemoteConfigRepository, and sends
 * test-time overrides to the first TestFeatureFlagProvider among the injected providers. The
 * injected featureFlags list is the catalogue that the listing methods walk. Config<*> entries are
 * read with their own declared type, and every other entry is read as a Boolean flag. Override
 * calls change only the provider, while reads always go through the repository.
 * fetchRemoteConfigAndActivate is a plain pass-through to the repository.
 */
package com.zendetra.common.feature_flag.usecase

import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import com.zendetra.common.feature_flag.entity.RemoteConfigTesting
import com.zendetra.common.feature_flag.repository.RemoteConfigProvider
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.feature_flag.repository.TestFeatureFlagProvider
import javax.inject.Inject

open class FeatureFlagUsecase @Inject constructor(
    private val repository: RemoteConfigRepository, private val featureFlags: List<@JvmSuppressWildcards RemoteConfigProperty>,
    private val providers: List<@JvmSuppressWildcards RemoteConfigProvider>,
) {
    open fun isFeatureEnabled(feature: RemoteConfigProperty): Boolean {
        // A null from the repository (no value found) is reported as disabled.
        return repository.getValue(feature, Boolean::class.java) ?: false
    }

    /**
     * Returns null when no test value exists, so callers can tell "unset" apart from false.
     */
    open fun isFeatureEnabledForTesting(feature: RemoteConfigProperty): Boolean? {
        return repository.getValueForTest(feature, Boolean::class.java)
    }

    open fun fetchFeatureFlagsForTesting(): List<RemoteConfigTesting> {
        val featureFlagsForTesting = mutableListOf<RemoteConfigTesting>()
        this.featureFlags.forEach { feature ->
            if (feature is Config<*>) {
                // A Config entry is read with its own type; an entry with no test value is left
                // out of the result.
                this.repository.getValueForTest(feature, feature.type)?.let {
                    featureFlagsForTesting.add(RemoteConfigTesting.RemoteConfigPropertyTesting(feature, it, feature.type))
                }
            } else {
                // A non-Config entry is read as a Boolean test value, and a null result means the
                // flag is skipped.
                isFeatureEnabledForTesting(feature)?.let {
                    featureFlagsForTesting.add(RemoteConfigTesting.FeatureFlagTesting(feature, it))
                }
            }
        }
        return featureFlagsForTesting
    }

    /*
    Feature Flag toggle is only changed in TestFeatureFlagProvider.
     */
    open fun toggleFeature(feature: RemoteConfigProperty, isChecked: Boolean) {
        // Only the first TestFeatureFlagProvider is used, and if none is injected nothing happens.
        // The inner is-check gives the smart cast that firstOrNull's result lacks.
        this.providers.firstOrNull { it is TestFeatureFlagProvider }?.let {
            if (it is TestFeatureFlagProvider) {
                it.toggleFeature(feature, isChecked)
            }
        }
    }

    open fun modifyConfigProperty(feature: RemoteConfigProperty, value: Any) {
        // Uses the same provider lookup as toggleFeature, so it does nothing when there is no test
        // provider.
        this.providers.firstOrNull { it is TestFeatureFlagProvider }?.let {
            if (it is TestFeatureFlagProvider) {
                it.modifyConfigProperty(feature, value)
            }
        }
    }

    open fun getAllEnabledFeatureFlags(): List<String> {
        val enabledFeatureFlags = ArrayList<String>()
        // Config entries are dropped, since isFeatureEnabled reads every value as a Boolean.
        val features = this.featureFlags.filter { it !is Config<*> }
        features.forEach { feature ->
            if (isFeatureEnabled(feature)) {
                enabledFeatureFlags.add(feature.key)
            }
        }
        // toList returns a read-only copy of the working list.
        return enabledFeatureFlags.toList()
    }

    open suspend fun fetchRemoteConfigAndActivate(): Boolean {
        return this.repository.fetchRemoteConfigAndActivate()
    }
}
