/*
 * Encrypts the stored authenticator apps on the background dispatcher, then on the main dispatcher
 * stops the button's progress indicator and finishes the screen with an OK result carrying
 * BACKUP_PWD set to true.
 */
package com.zendetra.authy.activities.authenticator

import android.app.Activity
import android.content.Intent

import com.zendetra.common.utils.launch

internal fun ChangeBackupPasswordActivity.syncAndUploadApps() {
    launch(backgroundDispatcher) {
        authenticatorAppsRepository.encryptApps()
        launch(mainDispatcher) {
            binding.btnSetPassword.hideProgressBar()
            val resultIntent = Intent().putExtra(BACKUP_PWD, true)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        appsWorker.syncAndUploadTokensWork()
    }
}
