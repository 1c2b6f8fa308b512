package com.zendetra.common.feature_flag.repository

import com.zendetra.common.feature_flag.entity.RemoteConfigProperty

/*
Provides values for any remote config property, not only feature flags
*/
interface RemoteConfigProvider {
    /**
     * RemoteConfigRepository reads only from a provider whose hasConfigProperty returned true.
     */
    fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T?
    fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty): Boolean
}
