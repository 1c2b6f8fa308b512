/*
 * Fills the factory field of an existing BackupPasswordComposeActivity rather than passing it
 * through a constructor. injectMembers pulls one ViewModelProvider.Factory from the stored
 * provider and hands it to injectFactory, which writes it straight into the activity's field, so
 * the field must be visible from this package.
 */
package com.zendetra.authy.presentation.backup_password.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupPasswordComposeActivity_MembersInjector implements MembersInjector<BackupPasswordComposeActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BackupPasswordComposeActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BackupPasswordComposeActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BackupPasswordComposeActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BackupPasswordComposeActivity instance) {
    // The provider is asked again on every injection, so whether activities share one factory
    // depends on how that provider is scoped.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BackupPasswordComposeActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
