/*
 * Tracks an app session from the first activity start to the point where no activity remains
 * started, and reports both ends to AnalyticsController as AppSessionEvent objects. The start
 * event carries a dark mode flag and the Firebase Installations id, and it is sent only once that
 * id lookup completes. The stop event carries the elapsed time, and after it is sent the session
 * id is cleared. Activity creation separately sets up a crash handler once, resets the logger
 * adapters and passes the launch intent to the push-open helper.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AppSessionEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.ConcreteLogAdapter
import com.zendetra.authy.util.CrashHandler
import com.zendetra.authy.util.TimeUtils
import com.zendetra.commonandroid.internal.util.Logger
import com.zendetra.data.session.SessionRepository
import com.google.firebase.installations.FirebaseInstallations
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AnalyticsCallbacks @Inject constructor(
    private val analyticsController: AnalyticsController,
    private val userPreferencesRepositoryContract: UserPreferencesRepositoryContract,
    private val sessionRepository: SessionRepository,
    @ApplicationContext private val context: Context,
) : ActivityLifecycleCallbacks() {

    /**
     * Holds the session start timestamp while a session runs, then is overwritten with the elapsed
     * duration on stop; for example, a start at 1,000,000 and a stop at 1,065,000 leave 65,000 ms
     * here.
     */
    private var sessionTimeMillis = 0L
    private var crashHandler: CrashHandler? = null

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        if (activeActivitiesCount == 1) {
            sessionTimeMillis = System.currentTimeMillis()
            // The cast throws ClassCastException if the factory returns some other event type for
            // APP_INIT.
            val event = EventFactory.createEvent(EventType.APP_INIT) as AppSessionEvent

            // Only an explicit night-mode preference counts as dark; follow-system or any other
            // stored mode sends false.
            event.setDarkMode(
                userPreferencesRepositoryContract.darkMode == AppCompatDelegate.MODE_NIGHT_YES)

            // The event is sent inside the completion listener, so it goes out after this callback
            // has returned; a failed lookup still sends it, with a fixed text in place of the id.
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    event.setFirebaseInstanceId(task.result)
                } else {
                    event.setFirebaseInstanceId("Unable to get Installation id")
                }
                analyticsController.sendAppSessionEvent(event)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (activeActivitiesCount == 0) {
            sessionTimeMillis = System.currentTimeMillis() - sessionTimeMillis
            val event = EventFactory.createEvent(EventType.APP_SESSION) as AppSessionEvent
            event.setSessionTime(TimeUtils.millisToSeconds(sessionTimeMillis))
            analyticsController.sendAppSessionEvent(event)
            // clearSessionId runs only after the session event has been handed to the controller.
            sessionRepository.clearSessionId()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        initCrashHandler()
        initLogger()
        PushNotificationOpenEventHelper.processIntent(
            context,
            analyticsController,
            activity.intent
        )
    }

    private fun initLogger() {
        // The clear comes before the add on every created activity, so the logger ends up with one
        // adapter of this type rather than one per activity.
        Logger.clearAdapters()
        Logger.addAdapter(ConcreteLogAdapter())
    }

    private fun initCrashHandler() {
        if (crashHandler == null) {
            crashHandler = CrashHandler(
                context,
                analyticsController
            )
        }
    }

}
