/*
 * Fills the factory field of an already constructed CountrySelectorDialogFragment with a
 * ViewModelProvider.Factory from a provider. injectMembers resolves the provider once per call and
 * hands the value to injectFactory, which writes the field directly. Injection therefore has to
 * run before the fragment reads that field.
 */
package com.zendetra.authy.presentation.countries.ui;

import dagger.internal.InjectedFieldSignature;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountrySelectorDialogFragment_MembersInjector implements MembersInjector<CountrySelectorDialogFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CountrySelectorDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CountrySelectorDialogFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CountrySelectorDialogFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CountrySelectorDialogFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment.factory")
  public static void injectFactory(CountrySelectorDialogFragment instance, ViewModelProvider.Factory factory) {
    // Assigning the field directly from another class requires it to be non-private, so making it
    // private would break this line.
    instance.factory = factory;
  }
}
