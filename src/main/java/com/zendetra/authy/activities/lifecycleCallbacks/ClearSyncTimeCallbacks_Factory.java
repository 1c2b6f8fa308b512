/*
 * Supplies ClearSyncTimeCallbacks objects to the Dagger graph. Each get() pulls a
 * ClearSyncExecutionTimeUseCase from the held provider and passes it to the callbacks constructor,
 * so the provider's own scoping decides whether that use case is shared.
 */
package com.zendetra.authy.activities.lifecycleCallbacks;

import com.zendetra.domain.last_sync_time.ClearSyncExecutionTimeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearSyncTimeCallbacks_Factory implements Factory<ClearSyncTimeCallbacks> {
  private final Provider<ClearSyncExecutionTimeUseCase> clearSyncExecutionTimeUseCaseProvider;

  public ClearSyncTimeCallbacks_Factory(
      Provider<ClearSyncExecutionTimeUseCase> clearSyncExecutionTimeUseCaseProvider) {
    this.clearSyncExecutionTimeUseCaseProvider = clearSyncExecutionTimeUseCaseProvider;
  }

  @Override
  public ClearSyncTimeCallbacks get() {
    // Nothing is cached here, so every call builds a new callbacks object.
    return newInstance(clearSyncExecutionTimeUseCaseProvider.get());
  }

  public static ClearSyncTimeCallbacks_Factory create(
      Provider<ClearSyncExecutionTimeUseCase> clearSyncExecutionTimeUseCaseProvider) {
    return new ClearSyncTimeCallbacks_Factory(clearSyncExecutionTimeUseCaseProvider);
  }

  /**
   * Static entry for callers that already hold the use case; get() also goes through it, so both
   * paths construct the object the same way.
   */
  public static ClearSyncTimeCallbacks newInstance(
      ClearSyncExecutionTimeUseCase clearSyncExecutionTimeUseCase) {
    return new ClearSyncTimeCallbacks(clearSyncExecutionTimeUseCase);
  }
}
