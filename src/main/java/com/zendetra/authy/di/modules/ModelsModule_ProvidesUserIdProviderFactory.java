/*
 * Supplies a UserIdProvider to the dependency graph by passing the Context taken from the injected
 * provider at get time to ModelsModule.providesUserIdProvider. The static create builds the
 * factory from the module and provider. The static providesUserIdProvider reaches the module
 * method directly and applies Dagger's not-null check, so it can be called without a factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.UserIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesUserIdProviderFactory implements Factory<UserIdProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesUserIdProviderFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserIdProvider get() {
    return providesUserIdProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesUserIdProviderFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesUserIdProviderFactory(module, contextProvider);
  }

  public static UserIdProvider providesUserIdProvider(ModelsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserIdProvider(context));
  }
}
