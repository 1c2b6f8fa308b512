/*
 * Builds and enqueues WorkManager requests that sync, upload and migrate authenticator tokens.
 * Each request is a one-time job tagged with a companion constant. Before queuing,
 * isWorkerRunningOrEnqueued uses that tag to ask WorkManager whether such a job is already
 * pending. Sync and upload can be chained as one unique work, so the upload starts only after the
 * sync. The migration methods return a continuation or request that the caller still has to
 * enqueue. Every request asks for expedited running on Android 12 and later.
 */
package com.zendetra.authy.workers

import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppsWorker @Inject constructor(
    private val workManager: WorkManager
) {

    companion object {
        /**
         * These are tags matched by isWorkerRunningOrEnqueued, while SYNC_AND_UPLOAD_TOKENS_TAG
         * serves as a unique work name.
         */
        const val SYNC_TOKENS_TAG = "SYNC_TOKENS"
        const val UPLOAD_TOKENS_TAG = "UPLOAD_TOKENS"
        const val SYNC_AND_UPLOAD_TOKENS_TAG = "SYNC_TOKENS_UPLOAD_TOKENS"

        const val MIGRATE_WEAK_TOKENS_TAG = "MIGRATE_WEAK_TOKENS"
        const val SECURE_STORAGE_MIGRATION_TAG = "SECURE_STORAGE_MIGRATION"

        /**
         * This is the base delay for EXPONENTIAL backoff, so later retries wait longer than this
         * first one.
         */
        private const val RETRY_TIME_MILLIS = 1000L * 60L * 60L // retry backoff of 1 hour

        /**
         * AuthenticatorAppsUploaderWorker reads this input-data key and defaults it to true, and
         * no request built here sets it.
         */
        const val UPLOAD_ENCRYPT_PARAM = "ENCRYPT"
    }

    /**
     * If an upload is already running or enqueued and the policy is not REPLACE, only a standalone
     * sync is queued, leaving the pending upload in place. Otherwise sync and upload go in as one
     * unique chain. For example, with KEEP while an upload is ENQUEUED, the result is one sync job
     * and no new upload.
     */
    fun syncAndUploadTokensWork(policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE) {
        // If a work already is enqueued or running, only trigger a new one if the policy is REPLACE
        if (isWorkerRunningOrEnqueued(UPLOAD_TOKENS_TAG) && policy != ExistingWorkPolicy.REPLACE) {
            syncTokensWork()
            return
        }
        // then() makes the upload wait until the sync request finishes successfully.
        workManager.beginUniqueWork(SYNC_AND_UPLOAD_TOKENS_TAG, policy, syncTokensWorker())
            .then(uploadTokensWorker())
            .enqueue()
    }

    /**
     * Upload work here is a plain enqueue, not unique work, so REPLACE only skips the pending
     * check and does not cancel an existing upload.
     */
    fun scheduleUploadTokensWork(policy: ExistingWorkPolicy) {
        // If a work already is enqueued or running, only trigger a new one if the policy is REPLACE
        if (isWorkerRunningOrEnqueued(UPLOAD_TOKENS_TAG) && policy != ExistingWorkPolicy.REPLACE) {
            return
        }

        workManager.enqueue(uploadTokensWorker())
    }

    /**
     * Without a unique name, repeated calls can each add another sync job.
     */
    fun syncTokensWork() {
        workManager.enqueue(syncTokensWorker())
    }

    private fun syncTokensWorker(): OneTimeWorkRequest {
        val workerConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        return OneTimeWorkRequest.Builder(TokensSyncWorker::class.java)
            .setConstraints(workerConstraints)
            .addTag(SYNC_TOKENS_TAG)
            .applyExpedited()
            .build()
    }

    /**
     * Exposed publicly so callers can chain or enqueue the request themselves. It needs a network
     * connection and retries with exponential backoff.
     */
    fun uploadTokensWorker(): OneTimeWorkRequest {
        val workerConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        return OneTimeWorkRequest.Builder(AuthenticatorAppsUploaderWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, RETRY_TIME_MILLIS, TimeUnit.MILLISECONDS)
            .setConstraints(workerConstraints)
            .addTag(UPLOAD_TOKENS_TAG)
            .applyExpedited()
            .build()
    }

    /**
     * The caller must still enqueue the returned continuation. A null result means a migration job
     * with this tag is already running or enqueued, so nothing new is started.
     */
    fun migrateTokensWork(policy: ExistingWorkPolicy): WorkContinuation? {
        if (!isWorkerRunningOrEnqueued(MIGRATE_WEAK_TOKENS_TAG)) {
            return workManager.beginUniqueWork(
                MIGRATE_WEAK_TOKENS_TAG,
                policy,
                migrateWeakTokensWorker()
            )
        }
        return null
    }

    private fun migrateWeakTokensWorker(): OneTimeWorkRequest {
        val workerConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        return OneTimeWorkRequest.Builder(WeakTokensMigrationWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, RETRY_TIME_MILLIS, TimeUnit.MILLISECONDS)
            .setConstraints(workerConstraints)
            .addTag(MIGRATE_WEAK_TOKENS_TAG)
            .applyExpedited()
            .build()
    }

    /**
     * Blocks the calling thread until WorkManager answers. Any WorkInfo for the tag that is
     * running or enqueued makes the result true.
     */
    private fun isWorkerRunningOrEnqueued(tag: String): Boolean {
        val workInfos = workManager.getWorkInfosByTag(tag).get()
        // One tag can match several requests. Only RUNNING and ENQUEUED count as pending; for
        // example, BLOCKED, SUCCEEDED and CANCELLED do not.
        val workStates = workInfos.map { it.state }
        return WorkInfo.State.RUNNING in workStates || WorkInfo.State.ENQUEUED in workStates
    }

    /**
     * Below API level S the builder comes back unchanged, and the request runs as normal work.
     */
    private fun OneTimeWorkRequest.Builder.applyExpedited(): OneTimeWorkRequest.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If expedited work quota is exceeded then will be executed like normal work
            setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        return this
    }

    /**
     * Unlike the other builders, this one sets no network constraint and enqueues nothing itself.
     * A null result means one with this tag is already running or enqueued.
     */
    fun secureStorageMigrationWorker(): OneTimeWorkRequest? {
        if (!isWorkerRunningOrEnqueued(SECURE_STORAGE_MIGRATION_TAG)) {
            return OneTimeWorkRequest
                .Builder(SecureStorageMigrationWorker::class.java)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    RETRY_TIME_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                .addTag(SECURE_STORAGE_MIGRATION_TAG)
                .applyExpedited()
                .build()
        }
        return null
    }
}
