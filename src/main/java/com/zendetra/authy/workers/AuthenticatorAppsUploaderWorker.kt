/*
 * Uploads pending authenticator accounts as a WorkManager job while a foreground notification is
 * shown. init injects the dependencies from the app's DI component, so they are set before doWork
 * runs. Each run checks for pending accounts, promotes itself to foreground, and uploads with the
 * encryption flag from its input data. It asks for a retry if any accounts remain afterwards.
 */
package com.zendetra.authy.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.BackupEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.backup.AuthenticatorAppsUploader
import com.zendetra.authy.extensions.startForeground
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper
import javax.inject.Inject

class AuthenticatorAppsUploaderWorker(
    private val context: Context,
    private val params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var authenticatorAppsUploader: AuthenticatorAppsUploader

    @Inject
    lateinit var analyticsController: AnalyticsController

    @Inject
    lateinit var notificationHelper: NotificationHelper

    init {
        Authy.getDiComponent(context).inject(this)
    }

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so tracking fires on the ninth run (count 8) and again on
        // every later run.
        if (runAttemptCount > attemptsBeforeLoggingError) {
            trackTooManyAttempts()
        }

        try {
            // When nothing is pending the job ends early, before any notification is shown.
            if (!authenticatorAppsUploader.pendingAppsForUploading()) return Result.success()

            val started = startForeground()
            // If promotion to foreground fails, the job fails without a retry.
            if (!started) return Result.failure()

            val encrypt = params.inputData.getBoolean(AppsWorker.UPLOAD_ENCRYPT_PARAM, true)
            authenticatorAppsUploader.uploadApps(encrypt)

            // Accounts still pending after the upload return retry, and WorkManager delays the
            // rerun by the backoff set on the request in AppsWorker.
            return if (authenticatorAppsUploader.pendingAppsForUploading()) Result.retry() else Result.success()
        } catch (ex: Exception) {
            Log.logException(ex)
            // Any exception ends the job with no retry, unlike accounts that are simply left over.
            return Result.failure()
        }
    }

    private fun trackTooManyAttempts() {
        val event = EventFactory.createEvent(
            EventType.AUTHENTICATOR_BACKUPS_UPLOAD_FAILED
        ) as BackupEvent
        analyticsController.sendBackupEvent(event)
        // Only $runAttemptCount is interpolated, and the braces stay literal, so a count of 8 logs
        // "{8}".
        Log.logException(Exception("Too many attempts to upload authenticator accounts {$runAttemptCount}"))
    }

    companion object {
        /**
         * The same fixed id is used on every run, so the notification replaces the earlier one.
         */
        const val notificationId = 1612461441
        const val attemptsBeforeLoggingError = 7
    }

    private suspend fun startForeground(): Boolean {
        return startForeground(
            notificationHelper,
            context.getString(R.string.uploading_accounts),
            notificationId
        )
    }
}
