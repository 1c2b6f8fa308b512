/*
 * Supplies PushTokenStorage by resolving the Context provider and passing the result to
 * ModelsModule.providePushTokenStorage, rejecting a null return.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.PushTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidePushTokenStorageFactory implements Factory<PushTokenStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidePushTokenStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushTokenStorage get() {
    // The Context is fetched from its provider on each get(), so this factory caches neither the
    // storage nor the context.
    return providePushTokenStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidePushTokenStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidePushTokenStorageFactory(module, contextProvider);
  }

  public static PushTokenStorage providePushTokenStorage(ModelsModule instance, Context context) {
    // A null from the module method raises a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenStorage(context));
  }
}
