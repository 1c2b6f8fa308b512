package com.zendetra.authy.start

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.zendetra.authy.Authy
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManagerImpl
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.stubserver.StubServer
import java.lang.reflect.ParameterizedType
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Registers a user inside a running Robolectric test whose app points at the stand-in, through the
 * app's own registration and verification use cases from its DI graph: phone format, user status, new user, device registration
 * by SMS with the code that the stand-in sent, completion (user id and master token stored).
 * AppStart.launch() then reaches the account list.
 *
 * The setting zendetra.api.url must be made in a @BeforeClass (see StartTest): Robolectric builds the
 * app, and Authy.onCreate the registration client, before the test instance (field initialisers) exists.
 */
object RegisteredUser {
    data class Registered(val authyId: String, val countryCode: String, val phone: String, val email: String, val newUser: Boolean)

    fun register(server: StubServer, countryCode: String = "1", phone: String = "5550100", email: String = "user@example.com"): Registered {
        playIntegrity()
        val registration = binding<UserRegistrationUseCase>(di().registrationComponent().create())
        val verification = binding<UserVerificationUseCase>(di().userVerificationComponent().create())
        return onMainLooper {
            runBlocking { register(registration, verification, server, countryCode, phone, email) }
        }
    }

    private suspend fun register(registration: UserRegistrationUseCase, verification: UserVerificationUseCase, server: StubServer,
                                 countryCode: String, phone: String, email: String): Registered {
        val formatted = registration.formatRawPhoneNumber("+$countryCode$phone").first()
        check(formatted.isValid) { "stand-in did not accept +$countryCode$phone" }
        val status = registration.userStatus(countryCode, phone).first()
        val authyId = if (status.isUserNew) registration.createUser(countryCode, phone, email).first().authyId.toString() else status.userId.toString()
        val uuid = DeviceHelper2(ApplicationProvider.getApplicationContext()).getDeviceUuid()
        verification.startVerification(authyId, "fixture-signature", UserVerificationApi.PinType.sms, uuid).first()
        verification.completeVerification(authyId, lastCode(server, phone), null).first()
        return Registered(authyId, countryCode, phone, email, status.isUserNew)
    }

    /**
     * Runs the work on another thread while the test's main looper runs, as the app's own calls
     * do (task listeners and the app's handlers post to the main thread).
     */
    fun <T> onMainLooper(work: () -> T): T {
        val result = CompletableFuture.supplyAsync(work)
        val until = System.currentTimeMillis() + 60_000
        while (!result.isDone && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.get(1, TimeUnit.MILLISECONDS)
    }

    /**
     * The device's Play Store part of Play Integrity (it can't run under Robolectric): a token
     * provider as a prepared StandardIntegrityManager would hand the app's DeviceAttestationManager.
     */
    fun playIntegrity() {
        val manager = binding<DeviceAttestationManager>(di()) as DeviceAttestationManagerImpl
        manager.integrityTokenProvider = StandardIntegrityManager.StandardIntegrityTokenProvider { request ->
            Tasks.forResult(object : StandardIntegrityManager.StandardIntegrityToken() {
                override fun token() = "device-integrity-token-" + request.hashCode()
                override fun showDialog(activity: Activity, code: Int): Task<Int> = Tasks.forResult(0)
            })
        }
    }

    /** The code in the newest message that the stand-in sent to the phone number. */
    fun lastCode(server: StubServer, phone: String): String {
        val messages = URL("http://127.0.0.1:${server.port()}/admin/messages").readText()
        val text = Regex("\"to\":\"[^\"]*$phone\",\"text\":\"([^\"]*)\"").findAll(messages).last().groupValues[1]
        return Regex("\\d{4,8}$").find(text)!!.value
    }

    fun di() = Authy.getDiComponent(ApplicationProvider.getApplicationContext())

    /** The scoped binding of T held by the app's graph or one of its subcomponents. */
    inline fun <reified T> binding(component: Any): T {
        val field = component.javaClass.declaredFields.first {
            val type = it.genericType
            type is ParameterizedType && type.actualTypeArguments[0] == T::class.java && Provider::class.java.isAssignableFrom(it.type)
        }
        field.isAccessible = true
        return (field.get(component) as Provider<*>).get() as T
    }
}
