/*
 * Builds AccountsViewModel instances for the dependency graph from five use-case providers. The
 * providers are stored when the factory is created through its constructor or the static create
 * method. Every get() call then pulls one value from each provider and passes them, in constructor
 * order, to newInstance, which calls the view model's constructor. newInstance is static and needs
 * no providers, so a caller that already holds the five use cases can build a view model directly.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.domain.backup_password.usecase.SyncBackupPasswordUseCase;
import com.zendetra.authy.domain.token.use_case.GetTokensUseCase;
import com.zendetra.authy.domain.token.use_case.HasAnyTokenEncryptedUseCase;
import com.zendetra.authy.domain.token.use_case.MarkAuthenticatorTokenForDeletionUseCase;
import com.zendetra.authy.domain.tokens.HideAuthyTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing here caches a result, so each get() call builds a new view model.
 */
public final class AccountsViewModel_Factory implements Factory<AccountsViewModel> {
  private final Provider<HideAuthyTokenUseCase> hideAuthyTokenUseCaseProvider;

  private final Provider<MarkAuthenticatorTokenForDeletionUseCase> markAuthenticatorTokenForDeletionUseCaseProvider;

  private final Provider<HasAnyTokenEncryptedUseCase> hasAnyTokenEncryptedUseCaseProvider;

  private final Provider<SyncBackupPasswordUseCase> syncBackupPasswordUseCaseProvider;

  private final Provider<GetTokensUseCase> getTokensUseCaseProvider;

  public AccountsViewModel_Factory(Provider<HideAuthyTokenUseCase> hideAuthyTokenUseCaseProvider,
      Provider<MarkAuthenticatorTokenForDeletionUseCase> markAuthenticatorTokenForDeletionUseCaseProvider,
      Provider<HasAnyTokenEncryptedUseCase> hasAnyTokenEncryptedUseCaseProvider,
      Provider<SyncBackupPasswordUseCase> syncBackupPasswordUseCaseProvider,
      Provider<GetTokensUseCase> getTokensUseCaseProvider) {
    this.hideAuthyTokenUseCaseProvider = hideAuthyTokenUseCaseProvider;
    this.markAuthenticatorTokenForDeletionUseCaseProvider = markAuthenticatorTokenForDeletionUseCaseProvider;
    this.hasAnyTokenEncryptedUseCaseProvider = hasAnyTokenEncryptedUseCaseProvider;
    this.syncBackupPasswordUseCaseProvider = syncBackupPasswordUseCaseProvider;
    this.getTokensUseCaseProvider = getTokensUseCaseProvider;
  }

  @Override
  public AccountsViewModel get() {
    // The providers are read in the same order as the view model's constructor parameters. A
    // provider that throws stops the build before the constructor runs.
    return newInstance(hideAuthyTokenUseCaseProvider.get(), markAuthenticatorTokenForDeletionUseCaseProvider.get(), hasAnyTokenEncryptedUseCaseProvider.get(), syncBackupPasswordUseCaseProvider.get(), getTokensUseCaseProvider.get());
  }

  public static AccountsViewModel_Factory create(
      Provider<HideAuthyTokenUseCase> hideAuthyTokenUseCaseProvider,
      Provider<MarkAuthenticatorTokenForDeletionUseCase> markAuthenticatorTokenForDeletionUseCaseProvider,
      Provider<HasAnyTokenEncryptedUseCase> hasAnyTokenEncryptedUseCaseProvider,
      Provider<SyncBackupPasswordUseCase> syncBackupPasswordUseCaseProvider,
      Provider<GetTokensUseCase> getTokensUseCaseProvider) {
    return new AccountsViewModel_Factory(hideAuthyTokenUseCaseProvider, markAuthenticatorTokenForDeletionUseCaseProvider, hasAnyTokenEncryptedUseCaseProvider, syncBackupPasswordUseCaseProvider, getTokensUseCaseProvider);
  }

  public static AccountsViewModel newInstance(HideAuthyTokenUseCase hideAuthyTokenUseCase,
      MarkAuthenticatorTokenForDeletionUseCase markAuthenticatorTokenForDeletionUseCase,
      HasAnyTokenEncryptedUseCase hasAnyTokenEncryptedUseCase,
      SyncBackupPasswordUseCase syncBackupPasswordUseCase, GetTokensUseCase getTokensUseCase) {
    // Passes its arguments through unchanged, null included. Any check on them is left to the
    // AccountsViewModel constructor.
    return new AccountsViewModel(hideAuthyTokenUseCase, markAuthenticatorTokenForDeletionUseCase, hasAnyTokenEncryptedUseCase, syncBackupPasswordUseCase, getTokensUseCase);
  }
}
