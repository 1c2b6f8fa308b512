/*
 * Hands an incoming Intent off to a one-time WorkManager job instead of handling it on the spot.
 * showNotification copies the intent's String and primitive extras into work Data and enqueues
 * FetchTransactionsWorker. The worker rebuilds an Intent aimed at FetchTransactionsService from
 * that Data and runs the service inside doWork. Extras of any other type are dropped during the
 * copy, so the service only sees what survived. Failures in both steps are logged and go no
 * further.
 */
package com.zendetra.authy.workers

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zendetra.authy.services.FetchTransactionsService

object FetchTransactionsHandler {
    private const val TAG = "FetchTransactionsHandler"

    /**
     * Exposed as a static method for Java callers; any exception while building or enqueuing the
     * request is caught and logged, so the caller never sees a failure.
     */
    @JvmStatic
    fun showNotification(context: Context, intent: Intent) {
        try {
            val inputData = serializeIntent(intent)
            val workRequest = OneTimeWorkRequest.Builder(FetchTransactionsWorker::class.java)
                .setInputData(inputData)
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
            com.zendetra.authy.util.Log.d(TAG, "Enqueued FetchTransactionsWorker as fallback for push notification")
        } catch (e: Exception) {
            com.zendetra.authy.util.Log.logException(e)
            com.zendetra.authy.util.Log.e(TAG, "Failed to enqueue FetchTransactionsWorker: ${e.message}")
        }
    }

    // Only primitive and String extras can be carried in WorkManager Data
    private fun serializeIntent(intent: Intent): Data {
        val builder = androidx.work.Data.Builder()
        // An intent with no extras yields empty Data, and the worker then starts the service with
        // an intent that has no extras.
        intent.extras?.let { bundle ->
            for (key in bundle.keySet()) {
                // The try sits inside the loop so one unreadable extra is logged and skipped
                // without losing the remaining keys.
                try {
                    val value = bundle[key]
                    // Only six types are matched; a Short, an array or a Parcelable falls to the
                    // else branch and is not carried over.
                    when (value) {
                        is String -> builder.putString(key, value)
                        is Int -> builder.putInt(key, value)
                        is Long -> builder.putLong(key, value)
                        is Boolean -> builder.putBoolean(key, value)
                        is Double -> builder.putDouble(key, value)
                        is Float -> builder.putFloat(key, value)
                        else -> com.zendetra.authy.util.Log.d(TAG, "Skipping non-primitive extra: $key (${value?.javaClass?.simpleName})")
                    }
                } catch (e: Exception) {
                    com.zendetra.authy.util.Log.d(TAG, "Failed to serialize extra: $key - ${e.message}")
                }
            }
        }
        return builder.build()
    }

    /**
     * The rebuilt intent names FetchTransactionsService as its component, whatever component the
     * original intent had; Data values of a type not listed here are left out.
     */
    private fun deserializeIntent(context: Context, data: Data): Intent {
        val intent = Intent(context, FetchTransactionsService::class.java)
        data.keyValueMap.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    class FetchTransactionsWorker(
        private val appContext: Context,
        workerParams: WorkerParameters
    ) : Worker(appContext, workerParams) {

        override fun doWork(): Result {
            return try {
                com.zendetra.authy.util.Log.d(TAG, "FetchTransactionsWorker started")
                val intent = deserializeIntent(appContext, inputData)
                // The service is constructed directly and given the application context through
                // inject before run, instead of being started through the system.
                val service = FetchTransactionsService()
                service.inject(appContext)
                service.run(intent, appContext)
                com.zendetra.authy.util.Log.d(TAG, "FetchTransactionsWorker completed successfully")
                Result.success()
            } catch (e: Exception) {
                com.zendetra.authy.util.Log.logException(e)
                com.zendetra.authy.util.Log.e(TAG, "FetchTransactionsWorker failed: ${e.message}")
                // A thrown exception ends the work as failed with no retry, so WorkManager does
                // not run it again.
                Result.failure()
            }
        }
    }
}
