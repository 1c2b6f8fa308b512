/*
 * Dagger factory for StartSessionUseCase. It keeps a provider of SessionRepository, and get()
 * takes a repository from it and builds the use case through newInstance.
 */
package com.zendetra.domain.session;

import com.zendetra.data.session.SessionRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StartSessionUseCase_Factory implements Factory<StartSessionUseCase> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public StartSessionUseCase_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public StartSessionUseCase get() {
    // The provider is asked on every call, so each get() yields a new StartSessionUseCase.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static StartSessionUseCase_Factory create(Provider<SessionRepository> sessionRepositoryProvider) {
    return new StartSessionUseCase_Factory(sessionRepositoryProvider);
  }

  public static StartSessionUseCase newInstance(SessionRepository sessionRepository) {
    return new StartSessionUseCase(sessionRepository);
  }
}
