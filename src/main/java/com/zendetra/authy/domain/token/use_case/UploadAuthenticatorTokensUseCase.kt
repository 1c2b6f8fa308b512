package com.zendetra.authy.domain.token.use_case

import androidx.work.ExistingWorkPolicy

/**
 * Contract for scheduling an authenticator-token upload task under a caller-chosen
 * ExistingWorkPolicy.
 */
interface UploadAuthenticatorTokensUseCase {
    fun scheduleUploadAuthenticatorTokensTask(existingWorkPolicy: ExistingWorkPolicy)
}
