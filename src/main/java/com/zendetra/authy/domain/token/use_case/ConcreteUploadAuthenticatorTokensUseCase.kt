/*
 * Schedules the token upload work through the apps worker, and chains it after a token migration
 * request when one is returned.
 */
package com.zendetra.authy.domain.token.use_case

import androidx.work.ExistingWorkPolicy
import com.zendetra.authy.workers.AppsWorker

class ConcreteUploadAuthenticatorTokensUseCase(private val appsWorker: AppsWorker) :
  UploadAuthenticatorTokensUseCase {
  override fun scheduleUploadAuthenticatorTokensTask(existingWorkPolicy: ExistingWorkPolicy) {
    with(appsWorker) {
      val migrateWorkRequest = migrateTokensWork(existingWorkPolicy)
      val secureStorageMigrationWorker = secureStorageMigrationWorker()
      // The order is migration, then secure storage migration if present, then upload. A storage
      // migration request is dropped when there is no migration request, and without migration the
      // upload is scheduled directly with the given policy.
      when {
        migrateWorkRequest != null && secureStorageMigrationWorker != null ->
          migrateWorkRequest
            .then(secureStorageMigrationWorker)
            .then(uploadTokensWorker())
            .enqueue()
        migrateWorkRequest != null ->
          migrateWorkRequest.then(uploadTokensWorker()).enqueue()
        else ->
          scheduleUploadTokensWork(existingWorkPolicy)
      }
    }
  }
}
