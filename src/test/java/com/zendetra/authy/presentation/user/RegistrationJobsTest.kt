/*
 * Drives registration, verification, access token renewal, the Play Integrity retry and start-up
 * routing through the app's own use cases and activities under Robolectric, against the stub
 * server that StandInTest provides. The helpers at the bottom call the server directly over HTTP,
 * as a second device would. post adds the query parameters and headers and pulls one field out of
 * the reply. tokenOfAnotherDevice fetches an access token in OTHER's name, and
 * registerOnAnotherDevice chains create, start and complete with that token. Each test that binds
 * a use case or the attestation manager first calls RegisteredUser.playIntegrity, and suspending
 * flows are collected with runBlocking inside onMainLooper.
 */
package com.zendetra.authy.presentation.user

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.zendetra.authy.MainActivity
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.activities.UpdateRequiredActivity
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.data.access_token.AccessTokenLocalDataSourceImpl
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManagerImpl
import com.zendetra.authy.domain.user.registration.use_case.ConcreteUserRegistrationUseCase.Validator
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.start.AppStart
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.start.RegisteredUser.binding
import com.zendetra.authy.start.RegisteredUser.di
import com.zendetra.authy.start.RegisteredUser.onMainLooper
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.util.DeviceHelper2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

// The registration jobs and the rules they rest on, through the app's own use cases against the stand-in.
@RunWith(RobolectricTestRunner::class)
class RegistrationJobsTest : StandInTest() {
    /**
     * Device uuid the second device sends, both in the X-Authy-Device-UUID header and in the
     * request paths. It is kept apart from this device's own uuid, so the server already holds the
     * number on another device before this device registers.
     */
    private val OTHER = "authy::another-device"
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun knownUserOnNewDeviceRestores() {
        // The number is registered and verified from OTHER first, so the register call on this
        // device meets an existing user.
        val authyId = registerOnAnotherDevice("5550201")
        val known = RegisteredUser.register(server, phone = "5550201")
        // newUser being false and the authy id being the same mean the account was restored, not
        // created. The admin state must then also list this device's uuid.
        assertFalse(known.newUser)
        assertEquals(authyId, known.authyId)
        assertTrue(URL("http://127.0.0.1:${server.port()}/admin/state").readText().contains(DeviceHelper2(app).getDeviceUuid()))
    }

    @Test
    fun malformedPhoneAndWrongCodeAreRefused() {
        RegisteredUser.playIntegrity()
        val registration = binding<UserRegistrationUseCase>(di().registrationComponent().create())
        val verification = binding<UserVerificationUseCase>(di().userVerificationComponent().create())
        // Whitespace-only input counts as EMPTY. The dash makes "12-34" INVALID, while the space
        // in "12 345" is accepted.
        assertEquals(Validator.EMPTY, registration.validatePhoneNumber("  "))
        assertEquals(Validator.INVALID, registration.validatePhoneNumber("12-34"))
        assertEquals(Validator.VALID, registration.validatePhoneNumber("12 345"))
        // The block's last value, the failure from completing with a wrong code, is what error
        // receives.
        val error = onMainLooper {
            runBlocking {
                // "+1 12" is too short to be a valid number, so the formatter returns a result
                // marked not valid.
                val malformed = registration.formatRawPhoneNumber("+1 12").first()
                assertFalse(malformed.isValid)
                // The user is created with country code 1, and its id is turned into a string for
                // the verification calls.
                val authyId = registration.createUser("1", "5550202", "wrong@example.com").first().authyId.toString()
                verification.startVerification(authyId, "signature", UserVerificationApi.PinType.whatsapp, DeviceHelper2(app).getDeviceUuid()).first()
                // runCatching keeps the failure as a value, so its readable form can be checked
                // outside the looper. A null here makes the !! below throw.
                runCatching { verification.completeVerification(authyId, "00000000", null).first() }.exceptionOrNull()
            }
        }
        // toReadableError must turn the failure into a ServerErrorException that carries the
        // server's code; the cast fails the test otherwise.
        val shown = error!!.toReadableError() as ServerErrorException
        assertEquals("60021", shown.errorCode)
    }

    @Test
    fun accessTokenRenewedWhenServerRefusesIt() {
        RegisteredUser.playIntegrity()
        val registration = binding<UserRegistrationUseCase>(di().registrationComponent().create())
        // Opens the preferences file that holds the app's access token, so the stale token planted
        // here is the one the use case sends.
        val stored = AccessTokenLocalDataSourceImpl(app.getSharedPreferences("ACCESS_TOKEN_PREFERENCES_NAME", Context.MODE_PRIVATE))
        // 60087: not a token of this server; 60175: a token of another device.
        for (stale in listOf("not-a-token", tokenOfAnotherDevice())) {
            stored.accessToken = stale
            // Formatting a number goes to the server. A refused token must be replaced and the
            // call must still succeed, e.g. "+44 7700900123" comes back valid with country code
            // 44.
            val formatted = onMainLooper { runBlocking { registration.formatRawPhoneNumber("+44 7700900123").first() } }
            assertTrue(formatted.isValid)
            assertEquals(44, formatted.countryCode)
            // The stored token changing shows that renewal happened, not merely that the request
            // went through.
            assertNotEquals(stale, stored.accessToken)
        }
    }

    // A network loss (-3) while asking Play Integrity for a token is retried with a new request.
    @Test
    fun integrityTokenRequestRepeatedAfterNetworkError() {
        RegisteredUser.playIntegrity()
        // Cast to the implementation to reach its settable integrityTokenProvider.
        val manager = binding<DeviceAttestationManager>(di()) as DeviceAttestationManagerImpl
        // Keeps the real provider so that later requests can be handed to it.
        val device = manager.integrityTokenProvider!!
        // The (Int, Throwable) constructor is made accessible by reflection to build an exception
        // with code -3 and no cause.
        val lost = StandardIntegrityException::class.java.getDeclaredConstructor(Int::class.java, Throwable::class.java)
            .apply { isAccessible = true }.newInstance(-3, null)
        var requests = 0
        // The first request fails with that exception and later ones reach the real provider.
        // requests counts every call, so a count of 2 means exactly one retry.
        manager.integrityTokenProvider = StandardIntegrityTokenProvider { if (requests++ == 0) Tasks.forException(lost) else device.request(it) }
        // Unconfined runs requestIntegrityToken on the calling thread up to its first suspension.
        // The main looper is then advanced so that the retry can finish.
        val token = CoroutineScope(Dispatchers.Unconfined).async { manager.requestIntegrityToken() }
        // Advancing the main looper by six virtual seconds runs whatever was scheduled in that
        // span. The token must be complete afterwards, which isCompleted checks before await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(2, requests)
        assertTrue(token.isCompleted && runBlocking { token.await() }.startsWith("device-integrity-token-"))
    }

    @Test
    fun routingRules() {
        val settings = AppSettingsStorage(app)
        // An upgraded install (older stored version) runs its migration screen first, then starts again.
        settings.setAppVersion(0)
        assertEquals(UpdateRequiredActivity::class.java.name, firstRoute(InitializationActivity.getIntent(app)))
        // AppStart.launch then goes through to MainActivity and stores the current version, 1, so
        // the next start skips the migration screen.
        assertTrue(AppStart.launch() is MainActivity)
        assertEquals(1, settings.getAppVersion())
        // Not registered: registration; registered: the account list, also after a restore.
        assertEquals(MainActivity::class.java.name, firstRoute(InitializationActivity.getIntent(app)))
        RegisteredUser.register(server, phone = "5550203")
        assertEquals(NewTokensActivity::class.java.name, firstRoute(InitializationActivity.getIntent(app)))
        // The intent built with the extra argument 2 must route to the account list as well.
        assertEquals(NewTokensActivity::class.java.name, firstRoute(InitializationActivity.getIntent(app, 2)))
    }

    /**
     * Starts the activity, then polls up to 500 times, 20 ms apart (about ten seconds), idling the
     * main looper each round. Returns the class name of the first activity taken from the
     * application's started queue, or null if none appears. An activity started earlier and not
     * yet taken would be returned first.
     */
    private fun firstRoute(intent: Intent, activity: Class<out Activity> = InitializationActivity::class.java): String? {
        Robolectric.buildActivity(activity, intent).setup()
        val started = shadowOf(app)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            started.nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Asks the server for an access token in OTHER's name, sending "t" as the integrity token, and
     * returns the reply's token field.
     */
    private fun tokenOfAnotherDevice(): String = post("/json/devices/access_tokens/fetch", """{"integrity_token":"t","device_uuid":"$OTHER"}""", "token")

    /** What another device's app does to register the number (the stand-in's own API, as the app calls it). */
    private fun registerOnAnotherDevice(phone: String): String {
        // All three calls that follow carry this same token of OTHER.
        val token = tokenOfAnotherDevice()
        val id = post("/json/users/new?country_code=1&cellphone=$phone&email=known@example.com", "", "authy_id", token)
        post("/json/users/$id/devices/registration/start?via=sms&uuid=$OTHER&signature=s", "", "request_id", token)
        // The pin is the last code the server sent to this phone, read through
        // RegisteredUser.lastCode.
        post("/json/users/$id/devices/registration/complete?uuid=$OTHER&pin=${RegisteredUser.lastCode(server, phone)}", "", "authy_id", token)
        return id
    }

    /**
     * POSTs json with api_key and device_app added after '?' or '&', depending on whether the path
     * already has a query. For example, "/json/users/new?country_code=1..." gets "&api_key=...".
     * It then returns the first value of field in the reply. Quotes are optional in the regex, so
     * string and number values both match, and a value ends at the next quote, comma or closing
     * brace.
     */
    private fun post(path: String, json: String, field: String, token: String? = null): String {
        val sep = if ('?' in path) '&' else '?'
        val c = URL("http://127.0.0.1:${server.port()}$path${sep}api_key=YOUR_API_KEY&device_app=authy").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // Every request identifies itself as OTHER, whatever uuid the path names.
        c.setRequestProperty("X-Authy-Device-UUID", OTHER)
        c.setRequestProperty("Content-Type", "application/json")
        // The token header is sent only when a token is given. Fetching the token itself goes
        // without one.
        token?.let { c.setRequestProperty("Attestation-Access-Token", it) }
        c.outputStream.use { it.write(json.toByteArray()) }
        // A reply without the field makes find return null and the !! throw. An HTTP error status
        // makes inputStream throw.
        return Regex("\"$field\":\"?([^\",}]+)").find(c.inputStream.reader().readText())!!.groupValues[1]
    }
}
