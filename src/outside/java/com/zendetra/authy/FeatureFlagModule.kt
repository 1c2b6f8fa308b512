/*
 * Dagger module that supplies the remote-config sources and the list of known flags. The provider
 * list holds one FirebaseConfigProvider wrapping the injected RemoteConfigManager and is kept as a
 * singleton.
 */
package com.zendetra.authy

import com.zendetra.authy.feature_flags.RemoteConfigManager
import com.zendetra.authy.feature_flags.entity.ExperimentFlag
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty
import com.zendetra.authy.feature_flags.repository.FirebaseConfigProvider
import com.zendetra.authy.feature_flags.repository.RemoteConfigProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FeatureFlagModule {

    @Provides
    @Singleton
    fun providesFeatureFlags(remoteConfigManager: RemoteConfigManager): List<RemoteConfigProvider> {
        return listOf(FirebaseConfigProvider(remoteConfigManager))
    }

    @Provides
    fun getAllFeatureFlags(): List<RemoteConfigProperty> {
        // Unscoped, so each injection builds a new list: every FeatureFlag constant, then every
        // ExperimentFlag constant.
        val allFlags = mutableListOf<RemoteConfigProperty>()

        allFlags.addAll(FeatureFlag.values())
        allFlags.addAll(ExperimentFlag.values())

        return allFlags
    }
}
