/*
 * Creates ClearSyncExecutionTimeUseCase instances, each wrapping a LastSyncTimeRepository obtained
 * from the injected provider.
 */
package com.zendetra.domain.last_sync_time;

import com.zendetra.data.last_sync_time.LastSyncTimeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearSyncExecutionTimeUseCase_Factory implements Factory<ClearSyncExecutionTimeUseCase> {
  /**
   * Held as a Provider rather than a repository, so the repository is looked up only when get()
   * runs and not when the factory is built.
   */
  private final Provider<LastSyncTimeRepository> lastSyncTimeRepositoryProvider;

  public ClearSyncExecutionTimeUseCase_Factory(
      Provider<LastSyncTimeRepository> lastSyncTimeRepositoryProvider) {
    this.lastSyncTimeRepositoryProvider = lastSyncTimeRepositoryProvider;
  }

  @Override
  public ClearSyncExecutionTimeUseCase get() {
    return newInstance(lastSyncTimeRepositoryProvider.get());
  }

  public static ClearSyncExecutionTimeUseCase_Factory create(
      Provider<LastSyncTimeRepository> lastSyncTimeRepositoryProvider) {
    return new ClearSyncExecutionTimeUseCase_Factory(lastSyncTimeRepositoryProvider);
  }

  /**
   * Direct constructor call for callers that already hold a repository.
   */
  public static ClearSyncExecutionTimeUseCase newInstance(
      LastSyncTimeRepository lastSyncTimeRepository) {
    return new ClearSyncExecutionTimeUseCase(lastSyncTimeRepository);
  }
}
