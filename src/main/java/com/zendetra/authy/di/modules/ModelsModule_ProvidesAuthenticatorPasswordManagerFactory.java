/*
 * Supplies a BackupManager, although the factory and the module method carry the name
 * AuthenticatorPasswordManager. The Context from its provider is passed to
 * ModelsModule.providesAuthenticatorPasswordManager.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.BackupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The binding key is BackupManager, so injection sites ask for that type, not for the name used
 * here.
 */
public final class ModelsModule_ProvidesAuthenticatorPasswordManagerFactory implements Factory<BackupManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAuthenticatorPasswordManagerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupManager get() {
    // The Context is resolved on every call and the module is asked again each time.
    return providesAuthenticatorPasswordManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAuthenticatorPasswordManagerFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAuthenticatorPasswordManagerFactory(module, contextProvider);
  }

  public static BackupManager providesAuthenticatorPasswordManager(ModelsModule instance,
      Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthenticatorPasswordManager(context));
  }
}
