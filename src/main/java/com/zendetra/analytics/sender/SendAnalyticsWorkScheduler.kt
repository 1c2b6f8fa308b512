/*
 * Enqueues analytics sending as unique work under a fixed name. Each call builds a new one-time
 * request that waits for a network connection and retries with linear backoff.
 */
package com.zendetra.analytics.sender

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class SendAnalyticsWorkScheduler @Inject constructor(
    private val workManager: WorkManager,
) {

    fun schedule() {
        // APPEND_OR_REPLACE chains after pending work of this name, or starts fresh if that work
        // failed or was cancelled.
        workManager.enqueueUniqueWork(
            uniqueWorkName = ANALYTICS_SENDER_TAG,
            existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE,
            request = workRequest,
        )
    }

    private val workRequest get() = run {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Linear one-minute backoff makes retries wait about 1, 2, then 3 minutes.
        OneTimeWorkRequest.Builder(AnalyticsSenderWorker::class.java)
            .addTag(ANALYTICS_SENDER_TAG)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
            .build()
    }

}
