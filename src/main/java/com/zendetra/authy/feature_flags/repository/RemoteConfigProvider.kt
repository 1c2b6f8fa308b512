/*
 * Contract for config sources: report whether a key is held, and read that key's value as a
 * requested class.
 */
package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty

interface RemoteConfigProvider {
    fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T?
    fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty): Boolean
}
