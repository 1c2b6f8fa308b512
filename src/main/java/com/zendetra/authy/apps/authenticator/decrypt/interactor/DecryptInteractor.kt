/*
 * Tries a backup password on the user's stored apps inside a coroutine on the main dispatcher, and
 * reports each result to the optional output. The password's format is checked before the
 * repository attempts decryption. A first successful decrypt turns on backups with that password.
 * A partial decrypt, when other apps were already decrypted, re-encrypts whatever this password
 * newly opened.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.util.BackupKeyEnrollment
import com.zendetra.authy.util.PasswordValidator
import com.zendetra.authy.workers.AppsWorker
import com.zendetra.common.utils.launch
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

class DecryptInteractor @Inject constructor(
    private val repository: AuthenticatorAppsRepositoryContract,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val backupKeyEnrollment: BackupKeyEnrollment,
    private val appsWorker: AppsWorker,
    @Named("main")
    private val mainDispatcher: CoroutineDispatcher
) : DecryptInteractorContract {

    override var output: DecryptInteractorContract.Output? = null

    override fun decryptApps(password: String) {
        mainDispatcher.launch {
            val appsSize = repository.apps().size
            val decryptedApps = repository.decryptedApps()
            // This counts apps still encrypted, not decrypted ones: with 5 apps of which 2 are
            // decrypted, the value is 3.
            val alreadyDecrypted = appsSize - decryptedApps.size


            // A malformed password is rejected before any decryption attempt, and the current
            // encrypted count is registered.
            if (!PasswordValidator.isBackupsPasswordValid(password)) {
                output?.invalidPassword()
                output?.registerDecryptEvent(alreadyDecrypted, false)
                return@launch
            }

            // Nothing is left to decrypt, so success is reported without trying the password or
            // registering an event.
            if (appsSize == decryptedApps.size) {
                output?.decryptedApps()
                return@launch
            }

            // The result, narrowed to Int, is the number of apps this password decrypted; zero
            // means it opened none.
            val decryptedAppsCount = repository.decryptApps(password).toInt()

            if (decryptedAppsCount == 0) {
                output?.wrongPassword()
                output?.registerDecryptEvent(alreadyDecrypted, false)
            } else {
                // With no app decrypted before, this password becomes the backup password and
                // backup key enrollment runs.
                if (decryptedApps.isEmpty()) {
                    // first time setup
                    backupManagerCoordinator.setPassword(password)
                    backupManagerCoordinator.setEnabled(true)
                    backupManagerCoordinator.changeBackupKeyEnrollment(true)
                    backupKeyEnrollment.enroll()
                }

                if (appsSize == decryptedAppsCount) {
                    // all apps were decrypted (best scenario)
                    output?.registerDecryptEvent(0, true)
                    output?.decryptedApps()
                } else {
                    // only some apps should be decrypted
                    if (decryptedApps.isNotEmpty()) {
                        // encrypt again the apps decrypted now that were not decrypted before
                        val idsOfAppsDecryptedBefore = decryptedApps.mapNotNull { it.id }
                        // Apps opened by this call are found by dropping ids decrypted earlier.
                        // For example, 2 earlier apps plus 1 new one leaves 1 app to re-encrypt
                        // and sync.
                        val newUndecryptedApps = repository
                            .decryptedApps()
                            .filterNot { idsOfAppsDecryptedBefore.contains(it.id) }
                        repository.encryptApps(newUndecryptedApps)

                        appsWorker.syncAndUploadTokensWork()
                        output?.registerDecryptEvent(newUndecryptedApps.size, true)
                    }
                    // Partial success passes the count, while full success relies on the default
                    // null.
                    output?.decryptedApps(decryptedAppsCount)
                }
            }
        }
    }
}
