/*
 * Reads feature flags and config values from RemoteConfigRepository. A TestFeatureFlagProvider, if
 * one is among the injected providers, can override them. featureFlags is the list of properties
 * to walk: entries that are Config carry their own type, and the rest are read as Boolean flags.
 * Test reads go through getValueForTest, and normal reads go through getValue.
 */
package com.zendetra.authy.feature_flags.usecase

import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.feature_flags.entity.Config
import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty
import com.zendetra.authy.feature_flags.entity.RemoteConfigTesting
import com.zendetra.authy.feature_flags.repository.RemoteConfigProvider
import com.zendetra.authy.feature_flags.repository.RemoteConfigRepository
import com.zendetra.authy.feature_flags.repository.TestFeatureFlagProvider

import javax.inject.Inject

@OpenAnnotation
open class FeatureFlagUsecase @Inject constructor(
    private val repository: RemoteConfigRepository,
    private val featureFlags: List<RemoteConfigProperty>,
    private val providers: List<RemoteConfigProvider>,
) {

    /**
     * A null value from the repository counts as disabled.
     */
    fun isFeatureEnabled(feature: RemoteConfigProperty) = repository.getValue(feature, Boolean::class.java) ?: false

    fun isFeatureEnabledForTesting(feature: RemoteConfigProperty) =
        repository.getValueForTest(feature, Boolean::class.java)

    /**
     * Properties whose test value is null are left out, so the result can be shorter than
     * featureFlags. Order follows featureFlags.
     */
    fun fetchFeatureFlagsForTesting(): List<RemoteConfigTesting> = buildList {
        featureFlags.forEach { feature ->
            when (feature) {
                is Config -> {
                    val value = repository.getValueForTest(feature, feature.type)
                    if (value != null) add(
                        RemoteConfigTesting.RemoteConfigPropertyTesting(
                            feature,
                            value,
                            feature.type
                        )
                    )
                }

                else -> {
                    val value = isFeatureEnabledForTesting(feature)
                    if (value != null) add(
                        RemoteConfigTesting.FeatureFlagTesting(
                            feature,
                            value
                        )
                    )
                }
            }
        }
    }


    /**
     * Does nothing when no provider is a TestFeatureFlagProvider. Only the first match is changed.
     */
    fun toggleFeature(feature: RemoteConfigProperty, isChecked: Boolean) {
        providers.firstOrNull {
            it is TestFeatureFlagProvider
        }?.let { provider ->
            (provider as TestFeatureFlagProvider).toggleFeature(feature, isChecked)
        }
    }

    /**
     * Uses the same provider lookup as toggleFeature. The value is passed on as Any with no type
     * check here.
     */
    fun modifyConfigProperty(feature: RemoteConfigProperty, value: Any) {
        providers.firstOrNull {
            it is TestFeatureFlagProvider
        }?.let { provider ->
            (provider as TestFeatureFlagProvider).modifyConfigProperty(feature, value)
        }
    }

    /**
     * Config entries are skipped, so only Boolean flags are checked. Returns the keys of flags
     * whose value is true, with null treated as false.
     */
    fun getAllEnabledFeatureFlags() = buildList {
        featureFlags
            .filterNot { currentObject -> currentObject is Config }
            .forEach { feature ->
                if (isFeatureEnabled(feature)) {
                    add(feature.key)
                }
            }
    }.toList()
}
