/*
 * Fills the fragment's view-model factory field. injectMembers takes a ViewModelProvider.Factory
 * from the stored provider and assigns it straight to the fragment's factory field through the
 * static injectFactory. That field must be visible from this package for the assignment to
 * compile.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui;

import dagger.internal.InjectedFieldSignature;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatedEmailValidationFragment_MembersInjector implements MembersInjector<AuthenticatedEmailValidationFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public AuthenticatedEmailValidationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AuthenticatedEmailValidationFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new AuthenticatedEmailValidationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(AuthenticatedEmailValidationFragment instance) {
    // A new factory is requested from the provider on each injection, so injecting twice may
    // replace the earlier value.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the field with no null check, so whatever the provider returns, null included, ends up
   * on the fragment. Until this runs, the field holds whatever value it had before.
   */
  @InjectedFieldSignature("com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui.AuthenticatedEmailValidationFragment.factory")
  public static void injectFactory(AuthenticatedEmailValidationFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
