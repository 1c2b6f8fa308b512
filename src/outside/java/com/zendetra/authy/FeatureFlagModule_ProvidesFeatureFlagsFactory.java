/*
 * Produces the list of RemoteConfigProvider objects by handing a RemoteConfigManager to
 * FeatureFlagModule.providesFeatureFlags. get() first resolves the manager from its provider and
 * then calls the module, so building the list always needs a manager. The static
 * providesFeatureFlags lets a caller pass a manager it already has.
 */
package com.zendetra.authy;

import com.zendetra.authy.feature_flags.RemoteConfigManager;
import com.zendetra.authy.feature_flags.repository.RemoteConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class FeatureFlagModule_ProvidesFeatureFlagsFactory implements Factory<List<RemoteConfigProvider>> {
  private final FeatureFlagModule module;

  /**
   * This is consulted on every get(). The manager is not cached here.
   */
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public FeatureFlagModule_ProvidesFeatureFlagsFactory(FeatureFlagModule module,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.module = module;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public List<RemoteConfigProvider> get() {
    // The manager is fetched before the module method runs. A failure in the manager's binding
    // therefore surfaces before any list is built.
    return providesFeatureFlags(module, remoteConfigManagerProvider.get());
  }

  public static FeatureFlagModule_ProvidesFeatureFlagsFactory create(FeatureFlagModule module,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new FeatureFlagModule_ProvidesFeatureFlagsFactory(module, remoteConfigManagerProvider);
  }

  public static List<RemoteConfigProvider> providesFeatureFlags(FeatureFlagModule instance,
      RemoteConfigManager remoteConfigManager) {
    // A null list from the module causes a NullPointerException here. An empty list is returned
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesFeatureFlags(remoteConfigManager));
  }
}
