/*
 * Supplies CheckSessionIsActiveUseCase instances to Dagger from a SessionRepository provider. The
 * constructor stores the provider unresolved. get() resolves it and hands the repository to
 * newInstance, which calls the use case constructor.
 */
package com.zendetra.domain.session;

import com.zendetra.data.session.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckSessionIsActiveUseCase_Factory implements Factory<CheckSessionIsActiveUseCase> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public CheckSessionIsActiveUseCase_Factory(
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public CheckSessionIsActiveUseCase get() {
    // Resolves the repository on every call, so repeated get() calls yield separate use case
    // objects.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static CheckSessionIsActiveUseCase_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new CheckSessionIsActiveUseCase_Factory(sessionRepositoryProvider);
  }

  public static CheckSessionIsActiveUseCase newInstance(SessionRepository sessionRepository) {
    return new CheckSessionIsActiveUseCase(sessionRepository);
  }
}
