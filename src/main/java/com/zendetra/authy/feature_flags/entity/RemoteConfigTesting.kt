/*
 * Pairs a remote config property with a test override, either a mutable on/off flag or a mutable
 * value of any type, under one sealed parent.
 */
package com.zendetra.authy.feature_flags.entity

import com.zendetra.common.feature_flag.entity.RemoteConfigProperty

sealed class RemoteConfigTesting(
    open val featureFlag: RemoteConfigProperty
) {

    data class FeatureFlagTesting(
        override val featureFlag: RemoteConfigProperty,
        var isEnabled: Boolean,
    ) : RemoteConfigTesting(featureFlag)

    data class RemoteConfigPropertyTesting(
        override val featureFlag: RemoteConfigProperty,
        var value: Any,
    ) : RemoteConfigTesting(featureFlag)

}
