/*
 * Registers a backup key with the account service once a backup password exists and enrollment is
 * still pending. The work runs off the caller's thread on the background dispatcher. A fresh
 * random salt and the password are turned into an ED25519 public key. That key is uploaded with
 * the salt and the iteration count, and the pending flag is cleared only after the call returns
 * without an exception.
 */
package com.zendetra.authy.util

import android.util.Base64

import com.zendetra.authy.api.executeCall
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.common.utils.launch

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

class BackupKeyEnrollment @Inject constructor(
    private val cryptography: Cryptography,
    @Named("background") private val backgroundDispatcher: CoroutineDispatcher,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val userIdProvider: UserIdProvider,
    private val accountApi: AccountApi
) {
    fun enroll() {
        // Returns at once, without launching anything, when there is no password or no pending
        // enrollment.
        if (!backupManagerCoordinator.isPasswordSet || !backupManagerCoordinator.needsBackupKeyEnrollment()) return
        backgroundDispatcher.launch {
            // The same salt feeds both the key derivation and the upload, so the server receives
            // the exact parameters behind the key.
            val salt = cryptography.generateRandomSalt()
            try {
                executeCall(
                    accountApi.uploadBackupKey(
                        userIdProvider.getId(),
                        backupManagerCoordinator.password?.let { password ->
                            cryptography.generateED25519PublicKey(
                                password,
                                salt,
                                BACKUP_KEY_ITERATIONS
                            )
                        },
                        Base64.encodeToString(
                            salt.toByteArray(),
                            Base64.DEFAULT
                        ).trim(),
                        BACKUP_KEY_ITERATIONS
                    )
                )
                backupManagerCoordinator.changeBackupKeyEnrollment(false)
            } catch (ex: Exception) {
                Log.logException(ex)
            }
        }
    }
}
