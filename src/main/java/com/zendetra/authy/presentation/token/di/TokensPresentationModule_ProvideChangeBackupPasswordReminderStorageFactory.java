/*
 * Creates the ChangeBackupPasswordReminderStorage from a Context and leaves the construction to
 * TokensPresentationModule's INSTANCE. The factory holds only the Context provider and adds a null
 * check on what the module returns.
 */
package com.zendetra.authy.presentation.token.di;

import android.content.Context;

import com.zendetra.authy.storage.ChangeBackupPasswordReminderStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideChangeBackupPasswordReminderStorageFactory implements Factory<ChangeBackupPasswordReminderStorage> {
  private final Provider<Context> contextProvider;

  public TokensPresentationModule_ProvideChangeBackupPasswordReminderStorageFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChangeBackupPasswordReminderStorage get() {
    // The constructor only stores the provider, so the Context is fetched here, when get() runs,
    // and not when the factory is built.
    return provideChangeBackupPasswordReminderStorage(contextProvider.get());
  }

  public static TokensPresentationModule_ProvideChangeBackupPasswordReminderStorageFactory create(
      Provider<Context> contextProvider) {
    return new TokensPresentationModule_ProvideChangeBackupPasswordReminderStorageFactory(contextProvider);
  }

  public static ChangeBackupPasswordReminderStorage provideChangeBackupPasswordReminderStorage(
      Context context) {
    // If the module returns a null storage, a NullPointerException is raised here.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideChangeBackupPasswordReminderStorage(context));
  }
}
