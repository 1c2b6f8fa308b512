/*
 * Builds the countries use case from a repository provider, continuing the chain from data source
 * to repository to use case. get resolves the repository on each call and hands it to
 * CountrySelectorModule.INSTANCE.provideCountriesUseCase. A null result from the module raises an
 * exception instead of being returned.
 */
package com.zendetra.authy.presentation.countries.di;

import com.zendetra.authy.data.countries.repository.CountriesRepository;
import com.zendetra.authy.domain.countries.use_case.CountriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountrySelectorModule_ProvideCountriesUseCaseFactory implements Factory<CountriesUseCase> {
  private final Provider<CountriesRepository> countriesRepositoryProvider;

  public CountrySelectorModule_ProvideCountriesUseCaseFactory(
      Provider<CountriesRepository> countriesRepositoryProvider) {
    this.countriesRepositoryProvider = countriesRepositoryProvider;
  }

  @Override
  public CountriesUseCase get() {
    return provideCountriesUseCase(countriesRepositoryProvider.get());
  }

  public static CountrySelectorModule_ProvideCountriesUseCaseFactory create(
      Provider<CountriesRepository> countriesRepositoryProvider) {
    return new CountrySelectorModule_ProvideCountriesUseCaseFactory(countriesRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold a repository; it applies the same null check as
   * get.
   */
  public static CountriesUseCase provideCountriesUseCase(
      CountriesRepository countriesRepository) {
    return Preconditions.checkNotNullFromProvides(CountrySelectorModule.INSTANCE.provideCountriesUseCase(countriesRepository));
  }
}
