/*
 * Supplies the RemoteConfigManager returned by ModelsModule.provideRemoteConfigManager. Other
 * factories here consume it, such as the feature-flag list factory.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.feature_flags.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvideRemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final ModelsModule module;

  public ModelsModule_ProvideRemoteConfigManagerFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static ModelsModule_ProvideRemoteConfigManagerFactory create(ModelsModule module) {
    return new ModelsModule_ProvideRemoteConfigManagerFactory(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(ModelsModule instance) {
    // A null manager is rejected with a NullPointerException, so code receiving it through the
    // graph can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigManager());
  }
}
