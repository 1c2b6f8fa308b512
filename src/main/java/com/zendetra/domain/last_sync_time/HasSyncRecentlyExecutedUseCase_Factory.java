/*
 * Supplies HasSyncRecentlyExecutedUseCase instances to Dagger from a LastSyncTimeRepository
 * provider. The constructor stores the provider without resolving it. get() resolves it and passes
 * the repository to newInstance, which does the actual construction.
 */
package com.zendetra.domain.last_sync_time;

import com.zendetra.data.last_sync_time.LastSyncTimeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasSyncRecentlyExecutedUseCase_Factory implements Factory<HasSyncRecentlyExecutedUseCase> {
  private final Provider<LastSyncTimeRepository> lastSyncTimeRepositoryProvider;

  public HasSyncRecentlyExecutedUseCase_Factory(
      Provider<LastSyncTimeRepository> lastSyncTimeRepositoryProvider) {
    this.lastSyncTimeRepositoryProvider = lastSyncTimeRepositoryProvider;
  }

  @Override
  public HasSyncRecentlyExecutedUseCase get() {
    // Builds a new use case per call, and the repository lookup happens here rather than in the
    // constructor.
    return newInstance(lastSyncTimeRepositoryProvider.get());
  }

  public static HasSyncRecentlyExecutedUseCase_Factory create(
      Provider<LastSyncTimeRepository> lastSyncTimeRepositoryProvider) {
    return new HasSyncRecentlyExecutedUseCase_Factory(lastSyncTimeRepositoryProvider);
  }

  public static HasSyncRecentlyExecutedUseCase newInstance(
      LastSyncTimeRepository lastSyncTimeRepository) {
    return new HasSyncRecentlyExecutedUseCase(lastSyncTimeRepository);
  }
}
