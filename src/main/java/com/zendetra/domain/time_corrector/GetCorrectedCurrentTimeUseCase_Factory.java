/*
 * Supplies GetCorrectedCurrentTimeUseCase objects to Dagger from a provider of
 * TimeCorrectorRepository. The provider passed to the constructor or to create is only stored.
 * get() resolves it and passes the repository to newInstance, which calls the constructor.
 */
package com.zendetra.domain.time_corrector;

import com.zendetra.data.time_corrector.TimeCorrectorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCorrectedCurrentTimeUseCase_Factory implements Factory<GetCorrectedCurrentTimeUseCase> {
  private final Provider<TimeCorrectorRepository> timeCorrectorRepositoryProvider;

  public GetCorrectedCurrentTimeUseCase_Factory(Provider<TimeCorrectorRepository> timeCorrectorRepositoryProvider) {
    this.timeCorrectorRepositoryProvider = timeCorrectorRepositoryProvider;
  }

  @Override
  public GetCorrectedCurrentTimeUseCase get() {
    // Resolves the provider on each call and returns a new use case each time.
    return newInstance(timeCorrectorRepositoryProvider.get());
  }

  public static GetCorrectedCurrentTimeUseCase_Factory create(Provider<TimeCorrectorRepository> timeCorrectorRepositoryProvider) {
    return new GetCorrectedCurrentTimeUseCase_Factory(timeCorrectorRepositoryProvider);
  }

  public static GetCorrectedCurrentTimeUseCase newInstance(TimeCorrectorRepository timeCorrectorRepository) {
    return new GetCorrectedCurrentTimeUseCase(timeCorrectorRepository);
  }
}
