/*
 * Checks the sync that the account list starts, against a StubServer this class starts once for
 * all its tests. The server takes any free port, and its URL goes into the zendetra.api.url
 * property before any test runs. Tests change server state through admin endpoints, then build
 * NewTokensActivity and wait for the result. One test invalidates the user's device and expects
 * the invalidation screen. Another adds and deletes accounts on the server and expects the list to
 * follow across two starts.
 */
package com.zendetra.authy.presentation.token

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.data.token.AuthenticatorTokenApi
import com.zendetra.authy.models.data.AuthyTokenDataObject
import com.zendetra.authy.presentation.device_invalidation.ui.DeviceInvalidationActivity
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.services.admin
import com.zendetra.authy.services.graph
import com.zendetra.authy.services.jsonValue
import com.zendetra.authy.services.registered
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.services.startStandIn
import com.zendetra.authy.services.stopStandIn
import com.zendetra.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

// The account list of a registered user against the stand-in: the sync that the screen starts on creation.
@RunWith(RobolectricTestRunner::class)
class TokenSyncTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun deletedDeviceLeadsToInvalidationScreen() {
        val user = RegisteredUser.register(server, phone = "5550111")
        // Finds the registered user in the server's admin state by authy id and takes the id of
        // that user's first device.
        val users = JSONObject(URL("$base/admin/state").readText()).getJSONArray("users")
        val device = (0 until users.length()).map { users.getJSONObject(it) }
            .first { it.get("authy_id").toString() == user.authyId }.getJSONArray("devices").getJSONObject(0).get("id")
        post("/admin/devices/$device/invalidate", "code=60092")

        Robolectric.buildActivity(NewTokensActivity::class.java).setup()
        // Takes every activity started so far. Each round below idles the main looper and adds the
        // activities started since, for up to 200 rounds of 50 ms.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toMutableList()
        repeat(200) {
            if (started.any { it.component?.className == DeviceInvalidationActivity::class.java.name }) return
            shadowOf(Looper.getMainLooper()).idle()
            started += generateSequence { shadowOf(app).nextStartedActivity }
            Thread.sleep(50)
        }
        fail("No invalidation screen; started: $started")
    }

    @Test
    fun syncBringsAccountsAddedOnTheServerAndDropsDeletedOnes() {
        val user = registered(server, "5550112")
        // Keeps Bank's id for the delete further down; Shop stays on the server.
        val bank = server.admin("/admin/users/${user.authyId}/apps", "name=Bank").jsonValue("id")
        server.admin("/admin/users/${user.authyId}/apps", "name=Shop")
        // A backed-up account as another device of the user uploads it (the seed stays encrypted: shown locked).
        RegisteredUser.onMainLooper { runBlocking { graph<AuthenticatorTokenApi>().updateAuthenticatorToken(user.authyId, "GitHub",
            "1700000000", "authenticator", "c2VlZA==", "salt", null, "GitHub", 6, "GitHub", "") } }
        var screen = Screen(NewTokensActivity::class.java)
        // Waits until all three accounts are on the screen: the two added through the admin
        // endpoint and the one uploaded through the API.
        screen.waitFor("the accounts added on the server") { "Bank" in it && "Shop" in it && "GitHub" in it }

        server.admin("/admin/users/${user.authyId}/apps/$bank/delete")
        screen.controller.pause().stop().destroy() // leaving the app clears the sync time: the next start syncs again
        screen = Screen(NewTokensActivity::class.java)
        screen.waitFor("the deleted account gone") { "Bank" !in it && "Shop" in it && "GitHub" in it }
    }

    @Test
    fun syncedAccountLogsWithoutItsSeed() =
        assertFalse("JBFHX9CSUMMI2IFV" in AuthyTokenDataObject().apply { secretSeed = "JBFHX9CSUMMI2IFV" }.toString())

    /**
     * Posts a form body and returns the response body as text; an error status makes inputStream
     * throw, which fails the test.
     */
    private fun post(path: String, form: String = ""): String = (URL(base + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        inputStream.use { it.readBytes().decodeToString() }
    }

    companion object {
        lateinit var server: StubServer
        /**
         * Read on each use, so it follows the port the started server got.
         */
        val base get() = "http://127.0.0.1:${server.port()}"

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the server take any free port.
            server = StubServer.start(0)
            // Sets the API URL, with a trailing slash, before any test of the class runs.
            System.setProperty("zendetra.api.url", "$base/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = stopStandIn(server)
    }
}
