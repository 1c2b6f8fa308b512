package com.zendetra.authy.start

import com.zendetra.authy.MainActivity
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.jsonValue
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL

// The start command of the README: the program from its launcher against the stand-in server.
// The setting is made in @BeforeClass: Robolectric builds the app (and the clients that Authy.onCreate
// builds) before it creates the test instance. The fresh install runs first: a registration stays in the app's
// static state for the rest of the class.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : StandInTest() {
    @Test
    fun freshInstallReachesRegistration() {
        val screen = AppStart.launch()
        val texts = AppStart.visibleTexts(screen)
        println("Reached ${screen.javaClass.name}: $texts")
        AppStart.screenshot(screen, File("target/start.png"))
        assertTrue(screen is MainActivity)
    }

    @Test
    fun registeredUserReachesAccountList() {
        RegisteredUser.register(server)
        // The device's name (the runtime's http.agent) and uuid (ANDROID_ID) reach the server, not "null".
        val state = URL("http://127.0.0.1:${server.port()}/admin/state").readText()
        assertTrue(state, state.jsonValue("name").startsWith("Dalvik/2.1.0 (Linux; U; Android 15; ") && state.jsonValue("uuid").matches(Regex("authy::[0-9a-f]{16}")))
        val screen = AppStart.launch()
        println("Reached ${screen.javaClass.name}: ${AppStart.visibleTexts(screen)}")
        AppStart.screenshot(screen, File("target/start-registered.png"))
        assertTrue(screen is NewTokensActivity)
    }
}
