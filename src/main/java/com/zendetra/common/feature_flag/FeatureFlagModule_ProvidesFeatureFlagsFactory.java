/*
 * Produces the list of RemoteConfigProvider entries: get first pulls a RemoteConfigManager from
 * its provider, then hands it to the module method that builds the list, and a null result is
 * rejected with an exception.
 */
package com.zendetra.common.feature_flag;

import com.zendetra.common.feature_flag.repository.RemoteConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class FeatureFlagModule_ProvidesFeatureFlagsFactory implements Factory<List<RemoteConfigProvider>> {
  private final FeatureFlagModule module;

  /**
   * Held as a provider so the manager is requested only when the list is built, once per get.
   */
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public FeatureFlagModule_ProvidesFeatureFlagsFactory(FeatureFlagModule module,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.module = module;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public List<RemoteConfigProvider> get() {
    // The manager has to be fetched before the module method runs, because that method takes it as
    // its only argument.
    return providesFeatureFlags(module, remoteConfigManagerProvider.get());
  }

  public static FeatureFlagModule_ProvidesFeatureFlagsFactory create(FeatureFlagModule module,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new FeatureFlagModule_ProvidesFeatureFlagsFactory(module, remoteConfigManagerProvider);
  }

  public static List<RemoteConfigProvider> providesFeatureFlags(FeatureFlagModule instance,
      RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesFeatureFlags(remoteConfigManager));
  }
}
