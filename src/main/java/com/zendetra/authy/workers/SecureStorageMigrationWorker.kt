/*
 * Runs three storage migrations as a foreground CoroutineWorker. Dependencies are injected in the
 * constructor through the app's DI component, and doWork then promotes the work to the foreground
 * with a notification. After that, the backup key, master token and token handlers run in that
 * order on the background dispatcher. An exception triggers a retry on early attempts and a logged
 * failure after that.
 */
package com.zendetra.authy.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.extensions.startForeground
import com.zendetra.authy.storage.migrations.BackupKeyMigrationHandler
import com.zendetra.authy.storage.migrations.MasterTokenMigrationHandler
import com.zendetra.authy.storage.migrations.TokensMigrationHandler
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SecureStorageMigrationWorker(
    private val context: Context, params: WorkerParameters
) : CoroutineWorker(
    context, params
) {
    companion object {
        @Suppress("MagicNumber")
        const val notificationId = 1740688934
    }

    @Inject
    @Named("background")
    lateinit var backgroundDispatcher: CoroutineDispatcher

    @Inject
    lateinit var backupKeyMigrationHandler: BackupKeyMigrationHandler

    @Inject
    lateinit var masterTokenMigrationHandler: MasterTokenMigrationHandler

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var tokensMigrationHandler: TokensMigrationHandler

    /**
     * Injection happens in init so the lateinit fields are set before doWork reads them.
     */
    init {
        Authy.getDiComponent(context).inject(this)
    }

    override suspend fun doWork(): Result {
        // If the promotion reports false, no migration runs and the work fails without a retry.
        if (!startForeground()) return Result.failure()

        return withContext(backgroundDispatcher) {
            // If a handler throws, the ones after it are skipped for this attempt, and a retried
            // attempt starts again from the first handler.
            try {
                backupKeyMigrationHandler.performMigration()
                masterTokenMigrationHandler.performMigration()
                tokensMigrationHandler.performMigration()

                Result.success()
            } catch (e: Exception) {
                // Retry a limited number of times before reporting the failure
                if (runAttemptCount < 2) Result.retry()
                else {
                    Log.logException(e)
                    Result.failure()
                }
            }
        }
    }

    /**
     * Passes the notification text from string resources and the fixed id to the imported
     * startForeground extension.
     */
    private suspend fun startForeground(): Boolean {
        return startForeground(
            notificationHelper, context.getString(R.string.uploading_accounts), notificationId
        )
    }
}
