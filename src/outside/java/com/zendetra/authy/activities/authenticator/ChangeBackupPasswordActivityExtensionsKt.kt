/*
 * Encrypts the authenticator apps on the background dispatcher, posts onTokensEncrypted to the
 * main dispatcher, then starts the token sync-and-upload work.
 */
package com.zendetra.authy.activities.authenticator

import com.zendetra.common.utils.launch

fun ChangeBackupPasswordActivity.syncAndUploadAppsAndNotify() {
    backgroundDispatcher.launch {
        authenticatorAppsRepository.encryptApps()

        mainDispatcher.launch {
            onTokensEncrypted()
        }

        appsWorker.syncAndUploadTokensWork()

    }

}
