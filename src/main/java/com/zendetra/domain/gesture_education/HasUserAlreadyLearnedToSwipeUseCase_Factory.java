/*
 * Dagger factory for HasUserAlreadyLearnedToSwipeUseCase, whose only dependency is a
 * SwipeEducationRepository. The provider is stored at construction. get() pulls a repository from
 * it and passes it to newInstance, which builds the use case.
 */
package com.zendetra.domain.gesture_education;

import com.zendetra.data.gesture_education.SwipeEducationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HasUserAlreadyLearnedToSwipeUseCase_Factory implements Factory<HasUserAlreadyLearnedToSwipeUseCase> {
  private final Provider<SwipeEducationRepository> swipeEducationRepositoryProvider;

  public HasUserAlreadyLearnedToSwipeUseCase_Factory(Provider<SwipeEducationRepository> swipeEducationRepositoryProvider) {
    this.swipeEducationRepositoryProvider = swipeEducationRepositoryProvider;
  }

  @Override
  public HasUserAlreadyLearnedToSwipeUseCase get() {
    return newInstance(swipeEducationRepositoryProvider.get());
  }

  public static HasUserAlreadyLearnedToSwipeUseCase_Factory create(Provider<SwipeEducationRepository> swipeEducationRepositoryProvider) {
    return new HasUserAlreadyLearnedToSwipeUseCase_Factory(swipeEducationRepositoryProvider);
  }

  /**
   * Calls the constructor directly with a ready repository, with no provider involved; each call
   * yields a new use case.
   */
  public static HasUserAlreadyLearnedToSwipeUseCase newInstance(SwipeEducationRepository swipeEducationRepository) {
    return new HasUserAlreadyLearnedToSwipeUseCase(swipeEducationRepository);
  }
}
