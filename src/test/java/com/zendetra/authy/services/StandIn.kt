package com.zendetra.authy.services

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.start.RegisteredUser
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.zendetra.stubserver.StubServer
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Provider

/** A form POST to the stand-in's tester paths; the JSON answer as text. */
internal fun StubServer.admin(path: String, form: String = ""): String {
    val c = URL("http://127.0.0.1:${port()}$path").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.outputStream.use { it.write(form.toByteArray()) }
    return c.inputStream.use { it.readBytes().decodeToString() }
}

internal fun String.jsonValue(name: String): String = Regex("\"$name\":\"?([^\",}]*)").find(this)!!.groupValues[1]

/** Starts the stand-in and points the app at it: call it before Robolectric builds the app (in a @BeforeClass). */
internal fun startStandIn(): StubServer = StubServer.start(0).also { System.setProperty("zendetra.api.url", "http://127.0.0.1:${it.port()}/") }

internal fun stopStandIn(server: StubServer) {
    server.stop()
    System.clearProperty("zendetra.api.url")
}

/** A test class against the stand-in: it starts before Robolectric builds the app (and the clients that Authy.onCreate builds), and stops after the class. */
abstract class StandInTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startStandIn() }

        @AfterClass @JvmStatic
        fun stopServer() = stopStandIn(server)
    }
}

/** Runs the main looper until the condition holds (ten seconds at most); fails with what it waited for and the detail. */
internal fun idleUntil(what: String, detail: () -> String = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    } while (!condition() && System.currentTimeMillis() < end)
    assertTrue(what + detail(), condition())
}

/** The running app's own T from its singleton graph (a scoped provider or a binding method). */
internal inline fun <reified T> graph(): T {
    val c: Any = Authy.getDiComponent(ApplicationProvider.getApplicationContext())
    c.javaClass.declaredFields.firstOrNull {
        val type = it.genericType
        type is ParameterizedType && type.actualTypeArguments[0] == T::class.java && Provider::class.java.isAssignableFrom(it.type)
    }?.let { it.isAccessible = true; return (it.get(c) as Provider<*>).get() as T }
    val m = c.javaClass.declaredMethods.first { it.parameterCount == 0 && it.returnType == T::class.java }
    m.isAccessible = true
    return m.invoke(c) as T
}

/** The device's network reaches the internet (Robolectric's active network has no capabilities). */
internal fun online() {
    val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    // Those who listen for the network (WorkManager's constraints) hear that it is up.
    shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!); it.onCapabilitiesChanged(cm.activeNetwork!!, capabilities) }
}

/**
 * Registers a user on a device that is online. Robolectric keeps static state between tests where a
 * device would start a new process: the MasterApp singleton keeps the device id that it cached in an
 * earlier test (and the app's device-id provider may have taken it up), so both are dropped once this device is registered.
 */
internal fun registered(server: StubServer, phone: String): RegisteredUser.Registered {
    online()
    return RegisteredUser.register(server, phone = phone).also { MasterApp.getInstance().cachedUniqueId = -1; graph<DeviceIdProvider>().clear() }
}

/** Registers a user and enrols an app ("Bank") from a stand-in JWT through the app, then syncs the app's tokens. */
internal fun enrolAuthyApp(server: StubServer, phone: String) {
    registered(server, phone)
    val jwt = server.admin("/admin/app_enroll_token", "name=Bank").jsonValue("jwt_token")
    RegisteredUser.onMainLooper {
        runBlocking { graph<AuthyAppsRepositoryContract>().addApp(AuthyAppJWT(jwt)) }
        graph<TokensCollection>().synchronizeAuthyTokens(false)
    }
}

/** The started service of the type (others, such as the libraries' own, are passed over); null if none. */
internal fun startedService(type: Class<*>): Intent? {
    val app = ApplicationProvider.getApplicationContext<Application>()
    return generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == type.name }
}
