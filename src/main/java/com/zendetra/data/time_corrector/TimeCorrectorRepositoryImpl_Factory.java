/*
 * Dagger factory that joins a local and a remote time-correction data source into a
 * TimeCorrectorRepositoryImpl. get takes one of each from the providers given to create or to the
 * constructor and passes them, local first, to newInstance, which calls the constructor in that
 * same order. The providers are read only inside get, so creating the factory builds neither
 * source.
 */
package com.zendetra.data.time_corrector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeCorrectorRepositoryImpl_Factory implements Factory<TimeCorrectorRepositoryImpl> {
  private final Provider<TimeCorrectorLocalDataSource> timeCorrectorLocalDataSourceProvider;
  private final Provider<TimeCorrectorRemoteDataSource> timeCorrectorRemoteDataSourceProvider;

  public TimeCorrectorRepositoryImpl_Factory(Provider<TimeCorrectorLocalDataSource> timeCorrectorLocalDataSourceProvider, Provider<TimeCorrectorRemoteDataSource> timeCorrectorRemoteDataSourceProvider) {
    this.timeCorrectorLocalDataSourceProvider = timeCorrectorLocalDataSourceProvider;
    this.timeCorrectorRemoteDataSourceProvider = timeCorrectorRemoteDataSourceProvider;
  }

  @Override
  public TimeCorrectorRepositoryImpl get() {
    // Each call builds a new repository and asks both providers again.
    return newInstance(timeCorrectorLocalDataSourceProvider.get(), timeCorrectorRemoteDataSourceProvider.get());
  }

  public static TimeCorrectorRepositoryImpl_Factory create(Provider<TimeCorrectorLocalDataSource> timeCorrectorLocalDataSourceProvider, Provider<TimeCorrectorRemoteDataSource> timeCorrectorRemoteDataSourceProvider) {
    return new TimeCorrectorRepositoryImpl_Factory(timeCorrectorLocalDataSourceProvider, timeCorrectorRemoteDataSourceProvider);
  }

  public static TimeCorrectorRepositoryImpl newInstance(TimeCorrectorLocalDataSource timeCorrectorLocalDataSource, TimeCorrectorRemoteDataSource timeCorrectorRemoteDataSource) {
    return new TimeCorrectorRepositoryImpl(timeCorrectorLocalDataSource, timeCorrectorRemoteDataSource);
  }
}
