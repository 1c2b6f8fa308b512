/*
 * Pairs a remote config property with an editable test value: FeatureFlagTesting holds a boolean
 * switch, while RemoteConfigPropertyTesting holds any value plus its Class for typed reading.
 */
package com.zendetra.common.feature_flag.entity

sealed class RemoteConfigTesting(open val featureFlag: RemoteConfigProperty) {

    data class FeatureFlagTesting(
        override val featureFlag: RemoteConfigProperty,
        var isEnabled: Boolean
    ) : RemoteConfigTesting(featureFlag)

    data class RemoteConfigPropertyTesting(
        override val featureFlag: RemoteConfigProperty,
        var value: Any,
        val type: Class<*>
    ) : RemoteConfigTesting(featureFlag)
}
