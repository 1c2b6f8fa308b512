/*
 * Builds the countries repository from a local data source obtained through a provider fixed at
 * construction. get pulls a data source from that provider and passes it to the static provide
 * method. That method delegates to CountrySelectorModule.INSTANCE and rejects a null result.
 */
package com.zendetra.authy.presentation.countries.di;

import com.zendetra.authy.data.countries.repository.CountriesRepository;
import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountrySelectorModule_ProvideCountriesRepositoryFactory implements Factory<CountriesRepository> {
  private final Provider<CountriesLocalDataSource> countriesLocalDataSourceProvider;

  public CountrySelectorModule_ProvideCountriesRepositoryFactory(
      Provider<CountriesLocalDataSource> countriesLocalDataSourceProvider) {
    this.countriesLocalDataSourceProvider = countriesLocalDataSourceProvider;
  }

  @Override
  public CountriesRepository get() {
    // The provider is asked again on every call; whether that yields a new data source or a shared
    // one depends on the provider's own scoping, not on this class.
    return provideCountriesRepository(countriesLocalDataSourceProvider.get());
  }

  public static CountrySelectorModule_ProvideCountriesRepositoryFactory create(
      Provider<CountriesLocalDataSource> countriesLocalDataSourceProvider) {
    return new CountrySelectorModule_ProvideCountriesRepositoryFactory(countriesLocalDataSourceProvider);
  }

  /**
   * Callers that already hold a data source can use this static entry and skip the provider.
   */
  public static CountriesRepository provideCountriesRepository(
      CountriesLocalDataSource countriesLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(CountrySelectorModule.INSTANCE.provideCountriesRepository(countriesLocalDataSource));
  }
}
