/*
 * Checks the backup password across two installs of the same user on the test server. The first
 * test adds an account, saves a backup password, runs the upload worker by hand and reads the
 * stored token from the server's admin endpoint. It then changes the password and uploads again.
 * The second test registers the same phone on a fresh app, runs the sync worker and decrypts
 * through DecryptAccountsActivity, first with the old password and then with the new one.
 * NAME_ASCENDING fixes the order because the second test needs the backup the first one left on
 * the server.
 */
package com.zendetra.authy.presentation.backup_password

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.DefaultWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.graph
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.services.online
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker
import com.zendetra.authy.workers.TokensSyncWorker
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import android.view.View
import android.widget.EditText
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Setting and changing the backup password from its screen's view model; the account's seed reaches the stand-in encrypted.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BackupPasswordJobsTest : StandInTest() {
    companion object {
        const val SEED = "JBSWY3DPEHPK3PXP"
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Twenty rounds of main-looper idling with 20 ms sleeps, about 400 ms in all, give background
     * work time to post its results back.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** Worker parameters as WorkManager gives them (the workers' network constraint never clears under Robolectric, so they are run here). */
    private fun params(): WorkerParameters {
        // The future is already complete, so any progress or foreground update the worker makes
        // returns at once.
        val done = SettableFuture.create<Void>().apply { set(null) }
        return WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.Default, WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            DefaultWorkerFactory, { _, _, _ -> done }, { _, _, _ -> done })
    }

    /** The upload work that the save enqueues. */
    private fun upload() {
        // The worker runs on the main looper and must report success; a retry or a failure fails
        // the test.
        val result = RegisteredUser.onMainLooper { runBlocking { AuthenticatorAppsUploaderWorker(app, params()).doWork() } }
        assertEquals(ListenableWorker.Result.success(), result)
    }

    /** The authenticator token held by the stand-in for the user. */
    private fun stored(authyId: String): String =
        URL("http://127.0.0.1:${server.port()}/admin/users/$authyId/authenticator_tokens").readText()

    /**
     * Returns the first value of the named JSON field, quoted or not, up to the next quote, comma
     * or brace. For {"password_timestamp":17,...} it gives 17, and a missing field throws.
     */
    private fun String.field(name: String) = Regex("\"$name\":\"?([^\",}]*)").find(this)!!.groupValues[1]

    private fun registered(): RegisteredUser.Registered {
        online()
        return RegisteredUser.register(server, phone = "5550401").also { MasterApp.getInstance().cachedUniqueId = -1 }
    }

    @Test
    fun backup1_setAndChangePasswordStoresSeedEncrypted() {
        val user = registered()
        // Adds the account that will be backed up, with six digits.
        start(AddAuthenticatorActivity::class.java, AddAuthenticatorActivity.getIntent(app, SEED, "GitHub:me", "GitHub", 6, false)).addApp("GitHub: me")
        idle()

        val backup = start(BackupPasswordComposeActivity::class.java, BackupPasswordComposeActivity.getIntent(app))
        RegisteredUser.onMainLooper { runBlocking { backup.viewModel.saveBackupPassword("first-Password1").collect() } }
        upload()
        val first = stored(user.authyId)
        assertTrue(first, first.contains("\"issuer\":\"GitHub\""))
        assertTrue(first.field("encrypted_seed").isNotEmpty())
        // The plain seed must not appear anywhere in the uploaded body.
        assertTrue(!first.contains(SEED))

        val change = start(BackupPasswordComposeActivity::class.java, BackupPasswordComposeActivity.getIntent(app, false))
        RegisteredUser.onMainLooper { runBlocking { change.viewModel.saveBackupPassword("second-Password2").collect() } }
        upload()
        val second = stored(user.authyId)
        // The new password encrypts the seed anew, so the stored ciphertext changes.
        assertNotEquals(first.field("encrypted_seed"), second.field("encrypted_seed"))
        // The password timestamp never goes back after the change.
        assertTrue(second.field("password_timestamp").toLong() >= first.field("password_timestamp").toLong())
        assertTrue(!second.contains(SEED))
    }

    /** Each test has a fresh app (a new install); the stand-in keeps the first test's backup. */
    @Test
    fun backup2_secondInstallDecryptsWithBackupPassword() {
        // The same phone number registers the same user that the first test backed up.
        registered()
        val synced = RegisteredUser.onMainLooper { runBlocking { TokensSyncWorker(app, params()).doWork() } }
        assertEquals(ListenableWorker.Result.success(), synced)

        val decrypt = start(DecryptAccountsActivity::class.java, DecryptAccountsActivity.getIntent(app))
        val password = decrypt.findViewById<EditText>(R.id.txtPassword)
        password.setText("first-Password1") // the old password no longer opens the seed
        decrypt.findViewById<View>(R.id.btnDecryptToken).performClick()
        idle()
        // A wrong password shows a dialog, clears the field and keeps the screen open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", password.text.toString())
        assertTrue(!decrypt.isFinishing)

        password.setText("second-Password2")
        decrypt.findViewById<View>(R.id.btnDecryptToken).performClick()
        idle()
        // The right password shows the success toast and closes the screen.
        assertEquals(app.getString(R.string.setup_backups_password_dialog_message_password_correct), ShadowToast.getTextOfLatestToast())
        assertTrue(decrypt.isFinishing)
        assertEquals("GitHub:me", graph<TokensCollection>().authenticatorTokens.single().name) // the name as the first install sent it
    }
}
