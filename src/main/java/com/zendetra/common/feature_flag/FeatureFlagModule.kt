package com.zendetra.common.feature_flag

import com.zendetra.common.feature_flag.entity.ExperimentFlag
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import com.zendetra.common.feature_flag.repository.FirebaseConfigProvider
import com.zendetra.common.feature_flag.repository.RemoteConfigProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FeatureFlagModule {
  /**
   * Provides a [RemoteConfigManager] instance.
   * This instance is used to fetch remote config values from Firebase Remote Config.
   **/
  @Provides
  fun provideRemoteConfigManager(): RemoteConfigManager {
    // Not scoped, so each injection builds a new manager, and its init reapplies fetch settings
    // and defaults each time.
    return RemoteConfigManagerImpl()
  }

  /**
   * Provides a list of [RemoteConfigProvider] instances backed by Firebase Remote Config.
   */
  @Provides
  @Singleton
  fun providesFeatureFlags(
    remoteConfigManager: RemoteConfigManager
  ): List<RemoteConfigProvider> {
    // Singleton, so this list keeps the one manager resolved when it was first built.
    return listOf(
      FirebaseConfigProvider(remoteConfigManager),
    )
  }

  /**
   * Provides a list of all feature flags.
   * This list is used to retrieve feature flag keys.
   */
  @Provides
  fun getAllFeatureFlags(): List<RemoteConfigProperty> {
    val featureFlagList = mutableListOf<RemoteConfigProperty>()
    // Feature flags come first, then experiment flags, merged into one list of keys.
    featureFlagList.addAll(FeatureFlag.values())
    featureFlagList.addAll(ExperimentFlag.values())
    return featureFlagList
  }
}
