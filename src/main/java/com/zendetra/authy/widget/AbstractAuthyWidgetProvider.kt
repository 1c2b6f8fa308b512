/*
 * Base home-screen widget provider that turns broadcasts carrying a token id and an action name
 * into calls to the subclass's open, close and copy hooks, and reports widget added and removed
 * events to analytics. onReceive reads the id extra, looks the token up through the injected
 * storage adapter while blocking, then dispatches on the action extra. The companion's intent
 * builders write the same two extras that onReceive reads. A timestamp shared by all instances
 * throttles handled actions, and the job that parents token lookups is cancelled when the last
 * widget is removed.
 */
package com.zendetra.authy.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.WidgetEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.models.analytics.events.toAnalyticsToken
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.util.ActivityHelper
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class AbstractAuthyWidgetProvider : AppWidgetProvider() {
    /**
     * Must be injected before any callback that sends an event or looks up a token, because
     * reading a lateinit field before it is set throws.
     */
    @Inject
    lateinit var analyticsController: AnalyticsController

    @Inject
    @StorageCoordinatorQualifier
    lateinit var storageCoordinator: TokensCollectionAdapter

    /**
     * Parent of every lookup in getSelectedApp, so cancelling it in onDisabled also cancels a
     * lookup that is still running.
     */
    private val job: CompletableJob = Job()
    private var selectedApp: Token? = null
    /**
     * Overwritten by every incoming intent before dispatch, so subclasses see the id of the intent
     * being handled, or null when it carried none.
     */
    @JvmField
    protected var selectedAppId: String? = null

    abstract fun onOpenApp(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, selectedApp: Token?)

    abstract fun onCloseApp(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: Int, selectedApp: Token?)

    abstract fun onCopyPaste(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, selectedApp: Token?)

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ActivityHelper.setApplicationContext(context.applicationContext as Application)
        sendWidgetEvent(context, EventType.WIDGET_ADDED, null)
    }

    override fun onDisabled(context: Context) {
        sendWidgetEvent(context, EventType.WIDGET_REMOVED, null)
        job.cancel()
        super.onDisabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Runs for every broadcast, including system updates without the id extra; then both
        // fields become null and storage is not touched.
        selectedAppId = intent.getStringExtra(EXTRA_ITEM_APP_ID)
        selectedApp = getSelectedApp(selectedAppId)
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        // This action returns without calling super, so the base class never dispatches it.
        if (ACTION_OPEN_AUTHY == intent.action) {
            val launchIntent = Intent(context, InitializationActivity::class.java)
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(launchIntent)
            return
        }
        // Ignore actions arriving within 200 ms of the previous handled one
        if (selectedAppId != null && selectedApp != null && appWidgetId != -1 && System.currentTimeMillis() - lastIntentDate >= 200L) {
            // Reached only with an id, a found token, a widget id and a passed throttle. Example:
            // if the last action was handled at 1000 ms, one at 1150 ms (150 < 200) falls through
            // to super, while one at 1200 ms gets here.
            val actionName = intent.getStringExtra(EXTRA_ACTION_NAME)
            val appWidgetManager = getAppWidgetManager(context)
            // If the action extra matches none of the three values, no hook runs, but the
            // timestamp below still advances.
            when {
                isActionEqual(actionName, VALUE_CLOSE_APP) -> {
                    onCloseApp(context, appWidgetManager, appWidgetId, selectedApp)
                }
                isActionEqual(actionName, VALUE_COPY_PASTE) -> {
                    onCopyPaste(context, appWidgetManager, appWidgetId, selectedApp)
                }
                isActionEqual(actionName, VALUE_OPEN_APP) -> {
                    onOpenApp(context, appWidgetManager, appWidgetId, selectedApp)
                }
            }
            // lastIntentDate lives in the companion, so the 200 ms window is shared by all
            // instances and subclasses.
            lastIntentDate = System.currentTimeMillis()
            super.onReceive(context, intent)
            return
        }
        super.onReceive(context, intent)
    }

    /**
     * When a token is given, its details are copied into the event. The cast to WidgetEvent throws
     * ClassCastException for a type whose event is not a WidgetEvent.
     */
    protected fun sendWidgetEvent(context: Context, widgetRemoved: EventType, selectedApp: Token?) {
        val event = EventFactory.createEvent(widgetRemoved) as WidgetEvent
        selectedApp?.let { event.setInfoFromToken(it.toAnalyticsToken()) }
        analyticsController.sendWidgetEvent(event)
    }

    fun getAppWidgetManager(context: Context?): AppWidgetManager {
        return AppWidgetManager.getInstance(context)
    }

    fun getAppWidgetIds(context: Context): IntArray {
        return getAppWidgetManager(context).getAppWidgetIds(getComponentName(context))
    }

    /**
     * Always names AuthyWidgetProvider whatever the runtime subclass, so getAppWidgetIds returns
     * that provider's widget ids.
     */
    fun getComponentName(context: Context): ComponentName {
        return ComponentName(context, AuthyWidgetProvider::class.java)
    }

    /**
     * Blocks the calling thread until the IO-dispatched lookup returns. A null id returns null at
     * once.
     */
    private fun getSelectedApp(selectedAppId: String?): Token? {
        selectedAppId ?: return null
        return runBlocking {
            withContext(Dispatchers.IO + job) {
                storageCoordinator.getTokenById(selectedAppId)
            }
        }
    }

    /**
     * True only when both values are non-null and equal, so a missing action extra matches
     * nothing.
     */
    private fun isActionEqual(action: String?, actionName: String?): Boolean {
        return action != null && actionName != null && action == actionName
    }

    companion object {
        const val TAG = "AuthyWidgetProvider"
        const val EXTRA_ITEM_APP_ID = "extras.names.item_app_id"
        const val EXTRA_ACTION_NAME = "extras.names.method_name"
        const val VALUE_OPEN_APP = "extras.values.open_app"
        const val VALUE_COPY_PASTE = "extras.values.copy_paste"
        const val VALUE_CLOSE_APP = "extras.values.close_app"
        const val ACTION_SELECT_ROW = "action.select_row"
        const val ACTION_OPEN_AUTHY = "action.open_authy"
        private var lastIntentDate = 0L

        /**
         * Sets only the id and action-name extras; no action or target component is set here.
         */
        private fun getIntentWithExtras(methodName: String, appId: String): Intent {
            val intentExtras = Bundle()
            intentExtras.putString(EXTRA_ITEM_APP_ID, appId)
            intentExtras.putString(EXTRA_ACTION_NAME, methodName)
            val callbackIntent = Intent()
            callbackIntent.putExtras(intentExtras)
            return callbackIntent
        }

        @JvmStatic
        fun getOpenAppIntent(appId: String): Intent = getIntentWithExtras(VALUE_OPEN_APP, appId)

        @JvmStatic
        fun getCloseAppIntent(appId: String): Intent = getIntentWithExtras(VALUE_CLOSE_APP, appId)

        @JvmStatic
        fun getCopyPasteIntent(appId: String): Intent = getIntentWithExtras(VALUE_COPY_PASTE, appId)
    }
}
