package com.zendetra.common.feature_flag.entity

/*
Even tho this class will be used with the "FeatureFlag" prefix to facilitate its understanding,
in general it can be used to define any remote config property
*/
interface RemoteConfigProperty {
    /**
     * Providers look values up by key alone, so two properties sharing a key read the same value.
     */
    val key: String
    val title: String
    val description: String
}
