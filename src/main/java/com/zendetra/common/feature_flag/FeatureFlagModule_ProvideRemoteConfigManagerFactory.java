/*
 * Supplies the RemoteConfigManager binding by delegating to the module's provider method each time
 * get is called.
 */
package com.zendetra.common.feature_flag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagModule_ProvideRemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final FeatureFlagModule module;

  public FeatureFlagModule_ProvideRemoteConfigManagerFactory(FeatureFlagModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static FeatureFlagModule_ProvideRemoteConfigManagerFactory create(
      FeatureFlagModule module) {
    return new FeatureFlagModule_ProvideRemoteConfigManagerFactory(module);
  }

  /**
   * A null from the module fails here with an exception instead of reaching the code that injects
   * the manager.
   */
  public static RemoteConfigManager provideRemoteConfigManager(FeatureFlagModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigManager());
  }
}
