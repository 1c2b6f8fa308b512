/*
 * Supplies EmailValidationReminderStorage by passing a Context, resolved when get() runs, to
 * ModelsModule.provideEmailValidationReminderStorage. The constructor and create only store the
 * module and the provider, so building the factory triggers no Context lookup.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.EmailValidationReminderStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideEmailValidationReminderStorageFactory implements Factory<EmailValidationReminderStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideEmailValidationReminderStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EmailValidationReminderStorage get() {
    return provideEmailValidationReminderStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideEmailValidationReminderStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvideEmailValidationReminderStorageFactory(module, contextProvider);
  }

  public static EmailValidationReminderStorage provideEmailValidationReminderStorage(
      ModelsModule instance, Context context) {
    // Any null returned by the module is turned into NullPointerException before it can be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailValidationReminderStorage(context));
  }
}
