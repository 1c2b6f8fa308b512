package com.zendetra.authy.start

import com.zendetra.authy.MainActivity
import com.zendetra.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

// The start command of the README: the program from its launcher against the stand-in server.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val server = StubServer.start(0).also { System.setProperty("zendetra.api.url", "http://127.0.0.1:${it.port()}/") }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("zendetra.api.url")
    }

    @Test
    fun freshInstallReachesRegistration() {
        val screen = AppStart.launch()
        val texts = AppStart.visibleTexts(screen)
        println("Reached ${screen.javaClass.name}: $texts")
        AppStart.screenshot(screen, File("target/start.png"))
        assertTrue(screen is MainActivity)
    }
}
