/*
 * Supplies an UploadAuthenticatorTokensUseCase by taking an AppsWorker from its provider and
 * passing it to SyncModule's provider method, whose non-null result is returned.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.domain.token.use_case.UploadAuthenticatorTokensUseCase;
import com.zendetra.authy.workers.AppsWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideUploadAuthenticatorTokensUseCaseFactory implements Factory<UploadAuthenticatorTokensUseCase> {
  private final Provider<AppsWorker> appsWorkerProvider;

  public SyncModule_ProvideUploadAuthenticatorTokensUseCaseFactory(
      Provider<AppsWorker> appsWorkerProvider) {
    this.appsWorkerProvider = appsWorkerProvider;
  }

  @Override
  public UploadAuthenticatorTokensUseCase get() {
    // The worker is looked up on each call, and each call reaches the module method again, since
    // this factory keeps no instance.
    return provideUploadAuthenticatorTokensUseCase(appsWorkerProvider.get());
  }

  public static SyncModule_ProvideUploadAuthenticatorTokensUseCaseFactory create(
      Provider<AppsWorker> appsWorkerProvider) {
    return new SyncModule_ProvideUploadAuthenticatorTokensUseCaseFactory(appsWorkerProvider);
  }

  public static UploadAuthenticatorTokensUseCase provideUploadAuthenticatorTokensUseCase(
      AppsWorker worker) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideUploadAuthenticatorTokensUseCase(worker));
  }
}
