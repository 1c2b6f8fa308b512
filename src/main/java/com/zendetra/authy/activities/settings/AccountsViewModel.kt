/*
 * Exposes token and backup-password operations to the accounts settings screen by wrapping each
 * use case result with asLiveData. Every call therefore returns a fresh LiveData that runs its
 * operation once it is observed. Password sync is the exception: it calls its use case directly
 * and returns nothing.
 */
package com.zendetra.authy.activities.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.domain.backup_password.usecase.SyncBackupPasswordUseCase
import com.zendetra.authy.domain.token.use_case.GetTokensUseCase
import com.zendetra.authy.domain.token.use_case.HasAnyTokenEncryptedUseCase
import com.zendetra.authy.domain.token.use_case.MarkAuthenticatorTokenForDeletionUseCase
import com.zendetra.authy.domain.token.use_case.TokensWrapper
import com.zendetra.authy.domain.tokens.HideAuthyTokenUseCase
import com.zendetra.authy.models.AuthenticatorToken
import javax.inject.Inject

@OpenAnnotation
open class AccountsViewModel @Inject constructor(
    private val hideAuthyTokenUseCase: HideAuthyTokenUseCase,
    private val markAuthenticatorTokenForDeletionUseCase: MarkAuthenticatorTokenForDeletionUseCase,
    private val hasAnyTokenEncryptedUseCase: HasAnyTokenEncryptedUseCase,
    private val syncBackupPasswordUseCase: SyncBackupPasswordUseCase,
    private val getTokensUseCase: GetTokensUseCase
) : ViewModel() {

    fun setHiddenAuthyToken(id: String, hide: Boolean): LiveData<Unit> =
        hideAuthyTokenUseCase.setHiddenAuthyToken(id, hide).asLiveData()

    /**
     * Only the token's localId is passed to the use case, with the delete flag forwarded
     * unchanged.
     */
    fun markForDeletion(authenticatorToken: AuthenticatorToken, delete: Boolean): LiveData<Unit> =
        markAuthenticatorTokenForDeletionUseCase.invoke(authenticatorToken.localId, delete).asLiveData()

    fun hasEncrypted(): LiveData<Boolean> = hasAnyTokenEncryptedUseCase.invoke().asLiveData()

    fun loadTokens(): LiveData<TokensWrapper> = getTokensUseCase.invoke().asLiveData()

    /**
     * Returns Unit, so callers get no completion or error signal from this call.
     */
    fun syncPassword(password: String, timestamp: Long) { syncBackupPasswordUseCase.syncBackupPassword(password, timestamp) }

}
