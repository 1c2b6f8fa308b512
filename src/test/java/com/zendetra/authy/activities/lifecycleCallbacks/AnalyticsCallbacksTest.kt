package com.zendetra.authy.activities.lifecycleCallbacks

import android.os.Looper
import com.zendetra.analytics.sender.EventObfuscatorImpl
import com.zendetra.authy.activities.InitializationActivity
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.widget.AuthyWidgetProvider
import com.zendetra.authy.widget.AuthyWidgetTest.Companion.authenticatorToken
import com.zendetra.authy.services.graph
import com.zendetra.database.dao.AnalyticsEventDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The session events that the app's registered AnalyticsCallbacks record when its first screen starts
// and its last one stops. The device is offline, so the events stay in the app's analytics store.
@RunWith(RobolectricTestRunner::class)
class AnalyticsCallbacksTest : StandInTest() {
    private fun recorded(): List<String> = runBlocking(Dispatchers.IO) {
        graph<AnalyticsEventDao>().getList(100).map { EventObfuscatorImpl().deobfuscate(it.data) }
    }

    private fun waitFor(event: String): String {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            recorded().firstOrNull { it.contains("\"$event\"") }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("$event not recorded: ${recorded()}")
    }

    @Test
    fun firstStartAndLastStopRecordSessionEvents() {
        val screen = Robolectric.buildActivity(InitializationActivity::class.java).setup()
        waitFor("app_session_initialized")
        assertTrue(recorded().none { it.contains("\"app_session_finished\"") })
        screen.pause().stop()
        assertTrue(waitFor("app_session_finished").contains("\"i_session_time_in_seconds\""))
    }

    // ClearTokensMarkedAsNewCallbacks, registered by the app like the others, clears the "new" marks on the first start.
    @Test
    fun firstStartClearsAccountsMarkedAsNew() {
        val tokens = AuthyWidgetProvider().also { Authy.getDiComponent(ApplicationProvider.getApplicationContext()).inject(it) }.storageCoordinator
        runBlocking { tokens.createAuthenticatorToken(authenticatorToken("GitHub", "JBSWY3DPEHPK3PXP").copy(isNew = true)) }
        Robolectric.buildActivity(InitializationActivity::class.java).setup()
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { tokens.getAuthenticatorTokens() }.any { it.isNew } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertFalse(runBlocking { tokens.getAuthenticatorTokens() }.single().isNew)
    }
}
