package com.zendetra.authy.activities.registration

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.twilio.verification.external.Via
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.start.RegisteredUser.binding
import com.zendetra.authy.start.RegisteredUser.di
import com.zendetra.authy.start.RegisteredUser.onMainLooper
import com.zendetra.authy.util.DeviceHelper2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.HttpURLConnection
import java.net.URL

// A known user (registered on another device) adds this device: by the PIN deep link (authy://<host>/<phone>/<pin>) with the
// code that the verification sent, or is refused by the account's multi-device setting.
@RunWith(RobolectricTestRunner::class)
class KnownUserRegistrationTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun pinDeepLinkRegisters() {
        registerOnAnotherDevice("5550301")
        // The app was opened before (its stored version is current) and its SMS step sent the code; the message's link carries it.
        AppSettingsStorage(app).setAppVersion(app.packageManager.getPackageInfo(app.packageName, 0).versionCode)
        RegisteredUser.playIntegrity()
        val verification = binding<UserVerificationUseCase>(di().userVerificationComponent().create())
        onMainLooper { runBlocking { verification.startVerification("1", "5550301", Via.SMS).first() } }
        val code = Regex("\\d{6}$").find(ShadowLog.getLogsForTag("TwilioVerification").last().msg)!!.value

        Robolectric.buildActivity(PinRegistrationFilterActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("authy://register/+15550301/$code"))).setup()
        val restart = nextStarted()
        assertEquals(InitializationActivity::class.java.name, restart.component?.className)
        assertTrue(URL("http://127.0.0.1:${server.port()}/admin/state").readText().contains(DeviceHelper2(app).getDeviceUuid()))
        // The app starts again and routes to the account list.
        Robolectric.buildActivity(InitializationActivity::class.java, restart).setup()
        assertEquals(NewTokensActivity::class.java.name, nextStarted().component?.className)
    }

    /** The next activity started, polled against the clock (not a count of sleeps, which stretches under load). */
    private fun nextStarted(): Intent {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no activity started")
    }

    @Test
    fun multiDeviceSettingRefusesNewDevice() {
        val id = registerOnAnotherDevice("5550302")
        RegisteredUser.playIntegrity()
        val verification = binding<UserVerificationUseCase>(di().userVerificationComponent().create())
        // 60181: multi-device off; 60182: new devices only by push approval from an existing device.
        for ((setting, code) in listOf("disable" to "60181", "push_only" to "60182")) {
            post("/admin/users/$id/multidevice/$setting", "", "success", null)
            val error = onMainLooper {
                runBlocking {
                    runCatching { verification.startVerification(id, "signature", UserVerificationApi.PinType.whatsapp, DeviceHelper2(app).getDeviceUuid()).first() }
                }.exceptionOrNull()
            }
            assertEquals(code, (error!!.toReadableError() as ServerErrorException).errorCode)
        }
    }
}

/** What another device's app does to register the number (the stand-in's own API, as the app calls it). */
internal fun registerOnAnotherDevice(phone: String): String {
    val token = post("/json/devices/access_tokens/fetch", """{"integrity_token":"t","device_uuid":"other"}""", "token", null)
    val id = post("/json/users/new?country_code=1&cellphone=$phone&email=known@example.com", "", "authy_id", token)
    post("/json/users/$id/devices/registration/start?via=sms&uuid=other&signature=s", "", "request_id", token)
    post("/json/users/$id/devices/registration/complete?uuid=other&pin=${RegisteredUser.lastCode(StandInTest.server, phone)}", "", "authy_id", token)
    return id
}

private fun post(path: String, json: String, field: String, token: String?): String {
    val sep = if ('?' in path) '&' else '?'
    val c = URL("http://127.0.0.1:${StandInTest.server.port()}$path${sep}api_key=YOUR_API_KEY&device_app=authy").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("X-Authy-Device-UUID", "other")
    c.setRequestProperty("Content-Type", "application/json")
    token?.let { c.setRequestProperty("Attestation-Access-Token", it) }
    c.outputStream.use { it.write(json.toByteArray()) }
    return Regex("\"$field\":\"?([^\",}]+)").find(c.inputStream.reader().readText())!!.groupValues[1]
}
