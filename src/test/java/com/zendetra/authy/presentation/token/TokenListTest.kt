package com.zendetra.authy.presentation.token

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.presentation.token.ui.SEARCH_BUTTON_TEST_TAG
import com.zendetra.authy.presentation.token.ui.SEARCH_CANCEL_BUTTON_TEST_TAG
import com.zendetra.authy.presentation.token.ui.SEARCH_FIELD_TEST_TAG
import com.zendetra.authy.presentation.token.ui.SWITCH_BUTTON_TEST_TAG
import com.zendetra.authy.presentation.token.ui.grid.GRID_DETAIL_TEST_TAG
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.widget.AuthyWidgetProvider
import com.zendetra.authy.widget.AuthyWidgetTest.Companion.SEED
import com.zendetra.authy.widget.AuthyWidgetTest.Companion.authenticatorToken
import com.zendetra.authy.widget.AuthyWidgetTest.Companion.codesNow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// The account list screen with accounts kept on this device: codes and timers, copy, search, list and grid,
// locked accounts. The stand-in takes whatever the screen asks of a server.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp") // a phone's screen: the list holds every row
class TokenListTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val gmail = "GEZDGNBVGY3TQOJQ"

    private fun launch(): Screen {
        val storage = AuthyWidgetProvider().also { Authy.getDiComponent(app).inject(it) }.storageCoordinator
        runBlocking {
            storage.createAuthenticatorToken(authenticatorToken("GitHub", SEED))
            storage.createAuthenticatorToken(authenticatorToken("Gmail", gmail))
            storage.createAuthenticatorToken(authenticatorToken("Vault", null).apply { encryptedSeed = "c2VlZA=="; salt = "salt" })
        }
        return Screen(NewTokensActivity::class.java).also { it.waitFor("the accounts") { t -> "GitHub" in t && "Gmail" in t } }
    }

    private fun code(texts: List<String>, seed: String) = texts.map { it.replace(" ", "") }.firstOrNull { it in codesNow(seed) }

    // One launch for the jobs that share it (each test of a class shares the app's static state).
    @Test
    fun listGridSearchCopyLockedAndCodesChangingWithTime() {
        val screen = launch()
        // The grid's detail: the first account's code and its timer.
        val grid = screen.waitFor("the timer") { t -> t.any { it.startsWith("Your code expires in") } }
        assertTrue("$grid", code(grid, SEED) != null && screen.hasTag(GRID_DETAIL_TEST_TAG))

        screen.click(tag = SEARCH_BUTTON_TEST_TAG)
        screen.type(SEARCH_FIELD_TEST_TAG, "git")
        assertTrue(screen.waitFor("the search result") { "Gmail" !in it }.contains("GitHub"))
        screen.click(tag = SEARCH_CANCEL_BUTTON_TEST_TAG)
        screen.waitFor("all accounts again") { "Gmail" in it }

        // The list: each account with its code; the encrypted one locked, without a code.
        screen.click(tag = SWITCH_BUTTON_TEST_TAG)
        val list = screen.waitFor("the list") { !screen.hasTag(GRID_DETAIL_TEST_TAG) && code(it, gmail) != null }
        assertTrue("$list", screen.hasTag("encrypted_card") && "Vault" in list && code(list, SEED) != null)

        screen.click(text = "GitHub")
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip in codesNow(SEED))
        screen.click(text = "Vault")
        assertEquals(DecryptAccountsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The codes follow the corrected wall clock: the next 30 s step brings a new one.
        val first = code(list, SEED)
        repeat(330) {
            Thread.sleep(100)
            screen.run()
            if (code(screen.texts(), SEED).let { it != null && it != first }) return
        }
        throw AssertionError("The code $first did not change; the screen shows ${screen.texts()}")
    }
}
