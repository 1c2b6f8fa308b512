/*
 * Dagger factory that builds a TimeCorrectorLocalDataSourceImpl from a CurrentTimeProvider and a
 * MovingFactorCorrector. get pulls both from their providers, in that order, and passes them to
 * newInstance. create wraps the providers in a new factory, and newInstance builds the object
 * directly from dependencies already in hand.
 */
package com.zendetra.data.time_corrector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeCorrectorLocalDataSourceImpl_Factory implements Factory<TimeCorrectorLocalDataSourceImpl> {
  private final Provider<CurrentTimeProvider> currentTimeProviderProvider;
  private final Provider<MovingFactorCorrector> movingFactorCorrectorProvider;

  public TimeCorrectorLocalDataSourceImpl_Factory(Provider<CurrentTimeProvider> currentTimeProviderProvider, Provider<MovingFactorCorrector> movingFactorCorrectorProvider) {
    this.currentTimeProviderProvider = currentTimeProviderProvider;
    this.movingFactorCorrectorProvider = movingFactorCorrectorProvider;
  }

  @Override
  public TimeCorrectorLocalDataSourceImpl get() {
    // A new data source is made on every call, and both dependencies are fetched from their
    // providers each time.
    return newInstance(currentTimeProviderProvider.get(), movingFactorCorrectorProvider.get());
  }

  public static TimeCorrectorLocalDataSourceImpl_Factory create(Provider<CurrentTimeProvider> currentTimeProviderProvider, Provider<MovingFactorCorrector> movingFactorCorrectorProvider) {
    return new TimeCorrectorLocalDataSourceImpl_Factory(currentTimeProviderProvider, movingFactorCorrectorProvider);
  }

  public static TimeCorrectorLocalDataSourceImpl newInstance(CurrentTimeProvider currentTimeProvider, MovingFactorCorrector movingFactorCorrector) {
    return new TimeCorrectorLocalDataSourceImpl(currentTimeProvider, movingFactorCorrector);
  }
}
