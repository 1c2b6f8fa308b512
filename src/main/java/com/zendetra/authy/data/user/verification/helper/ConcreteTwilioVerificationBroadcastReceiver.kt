/*
 * Turns status broadcasts into a Flow. Collecting it registers a receiver for the status action,
 * turns each received intent into a status with TwilioVerification.getVerificationStatus and emits
 * it, and cancelling the collection unregisters the receiver. The receiver field is shared between
 * collections, so a new collection first unregisters any stored receiver. Registration runs on the
 * injected dispatcher, IO by default.
 */
package com.zendetra.authy.data.user.verification.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.twilio.verification.TwilioVerification
import com.twilio.verification.external.VerificationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class ConcreteTwilioVerificationBroadcastReceiver(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TwilioVerificationBroadcastReceiver {

    var receiver: BroadcastReceiver? = null

    /**
     * Each collection creates a new receiver instance. If one already exists, it is unregistered first
     * so the same instance is never registered twice.
     */
    override fun startBroadcastReceiver(): Flow<VerificationStatus> = callbackFlow {
        if (receiver != null)
            unregisterReceiver()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // trySendBlocking holds the broadcast thread until the flow's buffer accepts the
                // status or the channel closes.
                trySendBlocking(TwilioVerification.getVerificationStatus(intent))
            }
        }

        val filter = IntentFilter()
        filter.addAction("com.twilio.verification.current_status")
        ContextCompat.registerReceiver(
            context,
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        // callbackFlow needs this suspension to stay open, and its block removes the receiver when
        // collection stops.
        awaitClose { unregisterReceiver() }
    }.flowOn(dispatcher)

    private fun unregisterReceiver() {
        // Errors from unregistering, such as a receiver that is not registered, are printed and
        // swallowed.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
