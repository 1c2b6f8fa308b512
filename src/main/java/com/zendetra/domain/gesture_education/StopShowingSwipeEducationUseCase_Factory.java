/*
 * Supplies StopShowingSwipeEducationUseCase instances to Dagger from a SwipeEducationRepository
 * provider. The constructor only stores the provider. get() resolves it and hands the repository
 * to newInstance, which calls the use case constructor.
 */
package com.zendetra.domain.gesture_education;

import com.zendetra.data.gesture_education.SwipeEducationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopShowingSwipeEducationUseCase_Factory implements Factory<StopShowingSwipeEducationUseCase> {
  private final Provider<SwipeEducationRepository> showSwipeEducationRepositoryProvider;

  public StopShowingSwipeEducationUseCase_Factory(
      Provider<SwipeEducationRepository> showSwipeEducationRepositoryProvider) {
    this.showSwipeEducationRepositoryProvider = showSwipeEducationRepositoryProvider;
  }

  @Override
  public StopShowingSwipeEducationUseCase get() {
    // Resolves the provider on every call. Each get() therefore returns a new use case built from
    // whatever repository the provider yields at that moment.
    return newInstance(showSwipeEducationRepositoryProvider.get());
  }

  public static StopShowingSwipeEducationUseCase_Factory create(
      Provider<SwipeEducationRepository> showSwipeEducationRepositoryProvider) {
    return new StopShowingSwipeEducationUseCase_Factory(showSwipeEducationRepositoryProvider);
  }

  public static StopShowingSwipeEducationUseCase newInstance(
      SwipeEducationRepository showSwipeEducationRepository) {
    return new StopShowingSwipeEducationUseCase(showSwipeEducationRepository);
  }
}
