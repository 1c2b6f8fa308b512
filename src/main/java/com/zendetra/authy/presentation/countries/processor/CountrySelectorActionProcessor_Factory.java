/*
 * Builds CountrySelectorActionProcessor objects around a countries use case taken from a provider
 * fixed at construction. get resolves the use case on each call and passes it to newInstance.
 * Callers that already hold a use case can call newInstance directly and skip the provider.
 */
package com.zendetra.authy.presentation.countries.processor;

import com.zendetra.authy.domain.countries.use_case.CountriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountrySelectorActionProcessor_Factory implements Factory<CountrySelectorActionProcessor> {
  private final Provider<CountriesUseCase> countriesUseCaseProvider;

  public CountrySelectorActionProcessor_Factory(
      Provider<CountriesUseCase> countriesUseCaseProvider) {
    this.countriesUseCaseProvider = countriesUseCaseProvider;
  }

  @Override
  public CountrySelectorActionProcessor get() {
    // A fresh provider lookup per call means two processors share a use case only if the provider
    // returns the same one.
    return newInstance(countriesUseCaseProvider.get());
  }

  public static CountrySelectorActionProcessor_Factory create(
      Provider<CountriesUseCase> countriesUseCaseProvider) {
    return new CountrySelectorActionProcessor_Factory(countriesUseCaseProvider);
  }

  public static CountrySelectorActionProcessor newInstance(CountriesUseCase countriesUseCase) {
    return new CountrySelectorActionProcessor(countriesUseCase);
  }
}
