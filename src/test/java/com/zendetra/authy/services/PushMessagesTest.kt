/*
 * Drives push payloads through FirebasePushNotificationService and checks where each ends up: a
 * started activity, a started FetchTransactionsService, or a posted notification whose content
 * intent names a screen. receive() builds a fresh service per message. inBackground() makes the
 * process look cached, so pushes turn into notifications rather than screens.
 * notificationTargets() reads back what the NotificationManager shadow collected. Started
 * activities, services and notifications pile up within a test, so each assertion sees everything
 * received so far in that test.
 */
package com.zendetra.authy.services

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.models.push.intent_matchers.IntentMatcher
import com.zendetra.authy.models.push.messaging.PushMessageHandler
import com.zendetra.authy.models.push.messaging.PushMessageParser
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetDefaultActivity
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Compared as a string against the component class name of started activities and of notification
 * intents.
 */
private const val CHALLENGE_SCREEN = "com.zendetra.authy.presentation.verify_token_challenge.VerifyTokenChallengeActivity"

// Push messages from FirebasePushNotificationService through FirebaseManager to their handlers.
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each call creates a new service instance and hands it one RemoteMessage whose data map is
     * made of the given pairs.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(FirebasePushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())
    }

    private fun inBackground() {
        // Reports this process as IMPORTANCE_CACHED; with it, the approval and challenge pushes in
        // the background test post notifications instead of starting a screen or service.
        val info = ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid(); importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
    }

    /** The screens that the posted notifications open. */
    private fun notificationTargets(): List<String?> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it.contentIntent).savedIntent.component?.className }.sortedBy { it }

    @Test
    fun eachPushTypeOpensItsScreenInForeground() {
        receive("type" to "verify_push_challenge", "factor_sid" to "YF1", "challenge_sid" to "YC1", "message" to "Sign in?")
        // nextStartedActivity takes the oldest started activity, so this reads the one the
        // challenge push started.
        val challenge = shadowOf(app).nextStartedActivity
        assertEquals(CHALLENGE_SCREEN, challenge.component?.className)
        assertEquals("YC1", challenge.getStringExtra("EXTRA_CHALLENGE_SID"))

        receive("type" to "onetouch_approval_request", "serial_id" to "901", "approval_request_uuid" to "u-1")
        // An approval request in the foreground starts FetchTransactionsService instead of a
        // screen; startedService passes over any other services started in between.
        assertNotNull(startedService(FetchTransactionsService::class.java))

        receive("type" to "show_devices", "alert" to "New device")
        receive("type" to "open_token", "alert" to "Token added", "app_id" to "a1")
        receive("type" to "add_device", "alert" to "Add a device?")
        receive("type" to "something_else", "alert" to "Hello")
        // show_devices opens settings, open_token and the unknown type both open the token list,
        // and add_device opens the default target; expected and actual lists are compared sorted.
        assertEquals(listOf(SettingsActivity::class.java.name, NewTokensActivity::class.java.name,
            NotificationTargetDefaultActivity::class.java.name, NewTokensActivity::class.java.name).sorted(), notificationTargets())
    }

    @Test
    fun inBackgroundApprovalsAndChallengesBecomeNotifications() {
        inBackground()
        receive("type" to "onetouch_approval_request", "serial_id" to "901", "approval_request_uuid" to "u-1", "alert" to "Login?")
        receive("type" to "verify_push_challenge", "factor_sid" to "YF1", "challenge_sid" to "YC1", "message" to "Sign in?")
        // With the process cached, neither push starts a screen: the approval's notification opens
        // the transactions list and the challenge's notification opens the challenge screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf(TransactionsListActivity::class.java.name, CHALLENGE_SCREEN).sorted(), notificationTargets())
    }

    @Test
    fun parserRulesFirstMatchWinsAndIncompletePushesAreDropped() {
        val a = object : PushMessageHandler {
            override fun matches(extras: Bundle) = extras.containsKey("x")
            override fun execute(extras: Bundle) {}
        }
        val b = object : PushMessageHandler {
            override fun matches(extras: Bundle) = true
            override fun execute(extras: Bundle) {}
        }
        // Handler a matches only bundles holding x, while b matches every bundle. findMatch
        // returns the first match in list order: a for a bundle with x, b for an empty one, and
        // PushMessageHandler.DEFAULT when no handler matches.
        val parser = PushMessageParser(listOf(a, b))
        assertSame(a, parser.findMatch(Bundle().apply { putString("x", "1") }))
        assertSame(b, parser.findMatch(Bundle()))
        assertSame(PushMessageHandler.DEFAULT, PushMessageParser(listOf(a)).findMatch(Bundle()))

        // A challenge without its message, or an approval without its serial id, opens nothing.
        receive("type" to "verify_push_challenge", "factor_sid" to "YF1", "challenge_sid" to "YC1")
        receive("type" to "onetouch_approval_request", "approval_request_uuid" to "u-1")
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(startedService(FetchTransactionsService::class.java))
        assertTrue(notificationTargets().isEmpty())
    }

    @Test
    fun intentMatcherRules() {
        // Builds the notification intent straight from IntentMatcher for a bundle of string
        // extras, plus new_tokens_list=true when newList is set.
        fun target(vararg data: Pair<String, String>, newList: Boolean = false): Intent =
            IntentMatcher.getIntentForNotification(app as Context, Bundle().apply {
                data.forEach { putString(it.first, it.second) }
                if (newList) putBoolean("new_tokens_list", true)
            })
        val devices = target("type" to "show_devices")
        assertEquals(SettingsActivity::class.java.name, devices.component?.className)
        // The bitwise and is nonzero only when FLAG_ACTIVITY_NEW_TASK is set on the settings
        // intent.
        assertTrue(devices.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val token = target("type" to "open_token", "app_id" to "a1")
        assertEquals(NewTokensActivity::class.java.name, token.component?.className)
        assertEquals("a1", token.getStringExtra("extras.app_id"))
        assertTrue(token.getBooleanExtra("extras.show_new", false))
        // show_new is true for an open_token push, but false once the bundle carries
        // new_tokens_list=true.
        assertTrue(!target("type" to "open_token", "app_id" to "a1", newList = true).getBooleanExtra("extras.show_new", false))
        // change_phone and a bundle with no type at all both fall back to the token list, while
        // add_device goes to the default notification target.
        assertEquals(NewTokensActivity::class.java.name, target("type" to "change_phone").component?.className)
        assertEquals(NewTokensActivity::class.java.name, target().component?.className)
        assertEquals(NotificationTargetDefaultActivity::class.java.name, target("type" to "add_device").component?.className)
    }
}
