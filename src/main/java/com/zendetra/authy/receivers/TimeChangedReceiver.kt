/*
 * Queues TimeSyncService work on every broadcast it receives.
 */
package com.zendetra.authy.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zendetra.authy.services.TimeSyncService

class TimeChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Queues a new empty Intent, so nothing from the received broadcast is passed on.
        TimeSyncService.enqueueWork(context, Intent())
    }
}
