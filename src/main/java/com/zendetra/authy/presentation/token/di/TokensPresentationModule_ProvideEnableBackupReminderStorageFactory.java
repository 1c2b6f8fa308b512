/*
 * Provides an EnableBackupReminderStorage from a Context by handing construction to
 * TokensPresentationModule's INSTANCE. It has the same shape as the other single-Context factories
 * here: a stored provider, a get() that resolves it, and a static create and provide pair.
 */
package com.zendetra.authy.presentation.token.di;

import android.content.Context;

import com.zendetra.authy.storage.EnableBackupReminderStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideEnableBackupReminderStorageFactory implements Factory<EnableBackupReminderStorage> {
  private final Provider<Context> contextProvider;

  public TokensPresentationModule_ProvideEnableBackupReminderStorageFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnableBackupReminderStorage get() {
    return provideEnableBackupReminderStorage(contextProvider.get());
  }

  public static TokensPresentationModule_ProvideEnableBackupReminderStorageFactory create(
      Provider<Context> contextProvider) {
    return new TokensPresentationModule_ProvideEnableBackupReminderStorageFactory(contextProvider);
  }

  public static EnableBackupReminderStorage provideEnableBackupReminderStorage(Context context) {
    // If the module returns a null storage, a NullPointerException is raised here, so consumers
    // never see null.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideEnableBackupReminderStorage(context));
  }
}
