/*
 * Supplies ResetSessionUseCase instances to Dagger from a SessionRepository provider, in the same
 * shape as the session check factory. The provider stays unresolved until get(), which passes the
 * repository to newInstance.
 */
package com.zendetra.domain.session;

import com.zendetra.data.session.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetSessionUseCase_Factory implements Factory<ResetSessionUseCase> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public ResetSessionUseCase_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public ResetSessionUseCase get() {
    return newInstance(sessionRepositoryProvider.get());
  }

  public static ResetSessionUseCase_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new ResetSessionUseCase_Factory(sessionRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without any provider.
   */
  public static ResetSessionUseCase newInstance(SessionRepository sessionRepository) {
    return new ResetSessionUseCase(sessionRepository);
  }
}
