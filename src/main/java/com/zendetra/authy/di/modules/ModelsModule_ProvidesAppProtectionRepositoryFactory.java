/*
 * Supplies AppProtectionRepository by giving the Context from its provider to
 * ModelsModule.providesAppProtectionRepository and refusing a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.app_protection.repository.AppProtectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesAppProtectionRepositoryFactory implements Factory<AppProtectionRepository> {
  private final ModelsModule module;

  /**
   * Held as a Provider and queried only inside get(), so building the factory does not resolve the
   * Context.
   */
  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAppProtectionRepositoryFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppProtectionRepository get() {
    // Every call goes back to the module; this factory stores no repository.
    return providesAppProtectionRepository(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAppProtectionRepositoryFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAppProtectionRepositoryFactory(module, contextProvider);
  }

  public static AppProtectionRepository providesAppProtectionRepository(ModelsModule instance,
      Context context) {
    // Throws NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAppProtectionRepository(context));
  }
}
