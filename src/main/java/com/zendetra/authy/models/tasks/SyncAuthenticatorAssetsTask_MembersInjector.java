/*
 * Dagger members injector for SyncAuthenticatorAssetsTask. It holds a Provider for the repository,
 * and injectMembers obtains an instance from it and assigns it straight to the task's
 * package-visible field. The static create method builds the injector from a Provider. The static
 * injectAuthenticatorAssetsRepository lets a caller set the field from an instance it already
 * holds.
 */
package com.zendetra.authy.models.tasks;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link SyncAuthenticatorAssetsTask}.
 */
public final class SyncAuthenticatorAssetsTask_MembersInjector
    implements MembersInjector<SyncAuthenticatorAssetsTask> {
  private final Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider;

  public SyncAuthenticatorAssetsTask_MembersInjector(
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    this.authenticatorAssetsRepositoryProvider = authenticatorAssetsRepositoryProvider;
  }

  public static MembersInjector<SyncAuthenticatorAssetsTask> create(
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    return new SyncAuthenticatorAssetsTask_MembersInjector(authenticatorAssetsRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncAuthenticatorAssetsTask instance) {
    // Calls get on every injection. Whether each call yields a new or a shared repository depends
    // on the Provider's binding.
    injectAuthenticatorAssetsRepository(instance, authenticatorAssetsRepositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask.authenticatorAssetsRepository")
  public static void injectAuthenticatorAssetsRepository(SyncAuthenticatorAssetsTask instance,
      AuthenticatorAssetsRepository authenticatorAssetsRepository) {
    instance.authenticatorAssetsRepository = authenticatorAssetsRepository;
  }
}
