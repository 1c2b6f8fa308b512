/*
 * Checks that an edited account name and logo are stored on the device and uploaded to the test
 * server. The test turns backups on by saving a backup password, adds one account through the add
 * screen, and takes its local id from the account list intent that the save opens. It then edits
 * the account through EditAuthenticatorActivity, picks a logo by search and saves. It reopens the
 * edit screen to read what was stored, and reads the server's admin endpoint to see what was
 * uploaded. tokensOpened empties the queue of started activities, so each call sees only
 * activities started since the one before.
 */
package com.zendetra.authy.apps.authenticator

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.idleUntil
import com.zendetra.authy.services.online
import com.zendetra.authy.start.RegisteredUser
import java.net.URL
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Editing an account's name and logo from its edit screen; with backups on, the app uploads the change to the stand-in.
@RunWith(RobolectricTestRunner::class)
class EditAccountJobTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Creates, starts and resumes the activity through Robolectric's setup, then calls idleUntil
     * with a condition that already holds before it returns the activity.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idleUntil("started") { true } }

    /** The account list that a save opens, with the account's local id. */
    private fun tokensOpened(): Intent {
        // Polls until an intent for NewTokensActivity shows up. Each poll empties the app's queue
        // of started activities and keeps the last matching one, and the elvis keeps an earlier
        // match when a later poll finds none, so the result is non-null on return.
        var opened: Intent? = null
        idleUntil("account list opened") {
            opened = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.component?.className == NewTokensActivity::class.java.name } ?: opened
            opened != null
        }
        return opened!!
    }

    @Test
    fun editNameAndLogo() {
        online()
        val user = RegisteredUser.register(server, phone = "5550501").also { MasterApp.getInstance().cachedUniqueId = -1 }
        val backup = start(BackupPasswordComposeActivity::class.java, BackupPasswordComposeActivity.getIntent(app))
        // Saving the backup password turns backups on, and collect() runs the save flow to its end
        // before the account is added.
        RegisteredUser.onMainLooper { runBlocking { backup.viewModel.saveBackupPassword("edit-Password1").collect() } }
        start(AddAuthenticatorActivity::class.java, AddAuthenticatorActivity.getIntent(app, "JBSWY3DPEHPK3PXP", "GitHub:me", "GitHub", 6, false))
            .addApp("GitHub: me")
        // The id extra of the list intent names the new account for the edit screen and for the
        // check after saving.
        val localId = tokensOpened().getStringExtra("extras.app_id")!!

        val edit = start(EditAuthenticatorActivity::class.java, EditAuthenticatorActivity.getIntent(app, localId))
        val name = edit.findViewById<EditText>(R.id.nicknameText)
        assertEquals("GitHub:me", name.text.toString()) // the app keeps name and username as "name:username"
        edit.findViewById<View>(R.id.editAppLogo).performClick()
        val next = { edit.findViewById<View>(R.id.continueButton) }
        // The logo picker first loads the account's current logo, and the continue button is
        // enabled only once that is shown.
        idleUntil("the account's own logo found first") { next()?.isEnabled == true }
        edit.findViewById<EditText>(R.id.searchLogoEditText).apply { setText("Dropbox"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // The search goes through the test server, so the wait covers both the enabled button and
        // the label of the found logo.
        idleUntil("logo found on the stand-in") { next().isEnabled && edit.findViewById<TextView>(R.id.appLogoText).text.contains("Dropbox") }
        next().performClick()
        idleUntil("name screen again") { name.isShown }
        name.setText("Work GitHub")
        edit.findViewById<View>(R.id.saveApp).performClick()
        // Saving opens the list again with the same id, so the edit changed the existing account
        // instead of adding a new one.
        assertEquals(localId, tokensOpened().getStringExtra("extras.app_id"))

        val again = start(EditAuthenticatorActivity::class.java, EditAuthenticatorActivity.getIntent(app, localId)) // loads what was stored
        assertEquals("Work GitHub", again.findViewById<EditText>(R.id.nicknameText).text.toString())
        // The stored logo key is lower case, although the search typed Dropbox.
        assertEquals("dropbox", again.getPresenter()!!.authenticatorApp!!.logo)
        val uploaded = URL("http://127.0.0.1:${server.port()}/admin/users/${user.authyId}/authenticator_tokens").readText()
        // The admin response body is the assertion message, so a failure prints what the server
        // holds.
        assertTrue(uploaded, uploaded.contains("\"name\":\"Work GitHub\"") && uploaded.contains("\"logo\":\"dropbox\""))
    }
}
