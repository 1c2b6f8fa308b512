/*
 * Builds ShouldShowSwipeEducationUseCase objects for Dagger from a provider of
 * SwipeEducationRepository. get() resolves that provider and hands the repository to newInstance,
 * which calls the constructor.
 */
package com.zendetra.domain.gesture_education;

import com.zendetra.data.gesture_education.SwipeEducationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShouldShowSwipeEducationUseCase_Factory implements Factory<ShouldShowSwipeEducationUseCase> {
  /**
   * Provider of SwipeEducationRepository, kept unresolved until get() asks it for a repository.
   */
  private final Provider<SwipeEducationRepository> showSwipeEducationRepositoryProvider;

  public ShouldShowSwipeEducationUseCase_Factory(Provider<SwipeEducationRepository> showSwipeEducationRepositoryProvider) {
    this.showSwipeEducationRepositoryProvider = showSwipeEducationRepositoryProvider;
  }

  @Override
  public ShouldShowSwipeEducationUseCase get() {
    // A new use case object is returned on each call.
    return newInstance(showSwipeEducationRepositoryProvider.get());
  }

  public static ShouldShowSwipeEducationUseCase_Factory create(Provider<SwipeEducationRepository> showSwipeEducationRepositoryProvider) {
    return new ShouldShowSwipeEducationUseCase_Factory(showSwipeEducationRepositoryProvider);
  }

  public static ShouldShowSwipeEducationUseCase newInstance(SwipeEducationRepository showSwipeEducationRepository) {
    return new ShouldShowSwipeEducationUseCase(showSwipeEducationRepository);
  }
}
