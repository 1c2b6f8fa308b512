/*
 * Supplies a JsonSerializerStorage typed to RegistrationState: get() hands a Context from its
 * provider to the module's providesRegistrationState and checks the result for null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.RegistrationState;
import com.zendetra.authy.storage.JsonSerializerStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The bound type is the storage wrapper, not a RegistrationState itself, so consumers ask the
 * graph for JsonSerializerStorage of RegistrationState.
 */
public final class ModelsModule_ProvidesRegistrationStateFactory implements Factory<JsonSerializerStorage<RegistrationState>> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesRegistrationStateFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonSerializerStorage<RegistrationState> get() {
    // Each call asks the module again with a newly fetched Context.
    return providesRegistrationState(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesRegistrationStateFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesRegistrationStateFactory(module, contextProvider);
  }

  public static JsonSerializerStorage<RegistrationState> providesRegistrationState(
      ModelsModule instance, Context context) {
    // Static so a caller with a Context can get the checked storage without a factory; a null
    // becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRegistrationState(context));
  }
}
