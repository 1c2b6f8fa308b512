/*
 * Tells the widget host that the list data of every AuthyWidgetProvider widget has changed, so the
 * list reloads. notify sends an explicit broadcast to this receiver, and onReceive then fetches
 * the current widget ids and notifies their list view. Any exception is logged and swallowed, so a
 * failed refresh never crashes the receiver.
 */
package com.zendetra.authy.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.zendetra.authy.R
import com.zendetra.authy.util.Log

class DataChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            getAppWidgetManager(context).notifyAppWidgetViewDataChanged(getAppWidgetIds(context), R.id.listViewWidgetsApps)
        } catch (e: Exception) {
            Log.logException(e)
            e.printStackTrace()
        }
    }

    private fun getAppWidgetManager(context: Context): AppWidgetManager {
        return AppWidgetManager.getInstance(context.applicationContext)
    }

    private fun getAppWidgetIds(context: Context): IntArray {
        return getAppWidgetManager(context).getAppWidgetIds(ComponentName(context, AuthyWidgetProvider::class.java))
    }

    companion object {
        /**
         * The intent names this class directly, so only this receiver gets the broadcast.
         */
        fun notify(context: Context) {
            context.sendBroadcast(Intent(context, DataChangedReceiver::class.java))
        }
    }
}
