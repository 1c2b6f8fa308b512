/*
 * Supplies a UserInfoStorage to the dependency graph by passing the Context taken from the
 * injected provider at get time to ModelsModule.providesUserInfoStorage. The static create builds
 * the factory from the module and provider. The static providesUserInfoStorage reaches the module
 * method directly and applies Dagger's not-null check, so it can be called without a factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.UserInfoStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesUserInfoStorageFactory
    implements Factory<UserInfoStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesUserInfoStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserInfoStorage get() {
    return providesUserInfoStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesUserInfoStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesUserInfoStorageFactory(module, contextProvider);
  }

  public static UserInfoStorage providesUserInfoStorage(ModelsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserInfoStorage(context));
  }
}
