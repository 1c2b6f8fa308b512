/*
 * Fills the ViewModelProvider.Factory field of an EmailValidationFragment. injectMembers takes a
 * factory from the provider and passes it to the static injectFactory, which assigns it. The
 * fragment must be injected before it reads factory, because until then the field has not been
 * set.
 */
package com.zendetra.authy.presentation.user.validate_email.ui;

import dagger.internal.InjectedFieldSignature;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailValidationFragment_MembersInjector implements MembersInjector<EmailValidationFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public EmailValidationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EmailValidationFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new EmailValidationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EmailValidationFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The field is assigned from a class outside the fragment, so factory must stay visible within
   * this package; the annotation names the field being written.
   */
  @InjectedFieldSignature("com.zendetra.authy.presentation.user.validate_email.ui.EmailValidationFragment.factory")
  public static void injectFactory(EmailValidationFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
