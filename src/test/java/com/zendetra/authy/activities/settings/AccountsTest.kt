/*
 * Drives the accounts tab of the settings and its backups switch under Robolectric against the
 * local test server. AccountsTab holds the shared harness: it opens SettingsActivity on the
 * accounts tab, polls the main looper in both virtual and real time, reads the activities that
 * screens start, and signs a user up with two accounts. AccountsTest works the row menus and the
 * backup-key help modal, and BackupsTest works the backups switch. A test that needs accounts
 * calls signedUp before accountsTab, because signedUp empties the queue of started activities that
 * nextStarted reads later.
 */
package com.zendetra.authy.activities.settings

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.data.sync.SyncPassword
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity
import com.zendetra.authy.report_token.view.ReportTokenActivity
import com.zendetra.authy.scan.view.ScanActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.enrolAuthyApp
import com.zendetra.authy.services.SyncAssetService
import com.zendetra.authy.services.graph
import com.zendetra.authy.services.online
import com.zendetra.authy.storage.SyncPasswordStorage
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog
import com.zendetra.authy.util.CryptoHelper
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authenticator_token.UploadState
import com.zendetra.authy.start.RegisteredUser
import java.time.Duration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

// The accounts tab of the settings against the stand-in. A user with an Authy app ("Bank") and an
// authenticator account ("GitHub") added through the app; one registration a class (a second in
// the same JVM fails), so the backup jobs have their own class.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // the list shows all rows
abstract class AccountsTab : StandInTest() {
    protected val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var settings: SettingsActivity

    // The clock moves on too, so that the list lays out and its item animations end.
    protected fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    /**
     * Polls every 10 ms of looper time plus 10 ms of real time for up to 10 seconds. It then
     * evaluates the condition once more inside the assertion, so the condition must give the same
     * answer when asked again.
     */
    protected fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        assertTrue(what, condition())
    }

    /** The next activity that the settings screen started. */
    protected fun nextStarted(): Intent {
        // The first intent found is kept in next because idleUntil asks the condition again after
        // its loop, and nextStartedActivity removes what it returns. Without this cache, that
        // second call would take the following intent, or null, and fail.
        var next: Intent? = null
        idleUntil("an activity started") { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle afterwards lets
     * its lists and animations settle.
     */
    protected fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    protected fun accountsTab(): Pair<ActivityController<SettingsActivity>, View> {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.getIntent(app, SettingsActivity.TabToShow.externalAccount)).setup()
        settings = controller.get()
        idle()
        // single() fails unless exactly one AccountsFragment is attached. The controller is
        // returned so that tests can pause and resume the screen.
        return controller to settings.supportFragmentManager.fragments.filterIsInstance<AccountsFragment>().single().requireView()
    }

    protected fun signedUp(phone: String) {
        enrolAuthyApp(server, phone)
        // Adds the second account through the add screen itself, with a 6-digit code length. row()
        // later finds it by the text "GitHub".
        start(AddAuthenticatorActivity::class.java, AddAuthenticatorActivity.getIntent(app, "JBSWY3DPEHPK3PXP", "GitHub:me", "GitHub", 6, false)).addApp("GitHub: me")
        idle()
        // Activities started while signing up are dropped, so nextStarted sees only the ones that
        // the tab starts.
        shadowOf(app).clearNextStartedActivities()
    }
}

class AccountsTest : AccountsTab() {
    /** The row of the account whose texts hold the name. */
    private fun row(tab: View, name: String): View {
        val list = tab.findViewById<RecyclerView>(R.id.listViewTokens)
        var found: View? = null
        // The name is matched as a substring of the type or name text, so the first bound row that
        // contains it wins. A position with no view holder yet is skipped until a later poll.
        idleUntil("row $name") {
            // By adapter position: rows on their way out (item animations) are passed over.
            found = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.firstOrNull { r ->
                listOf(R.id.backup_item_row_app_type, R.id.backup_item_row_app_name).any { r.findViewById<TextView>(it)?.text?.contains(name) == true }
            }
            found != null
        }
        return found!!
    }

    /** The state that the row shows (hidden, deletion date, backup state); empty when none. */
    private fun stateOf(tab: View, name: String) =
        row(tab, name).findViewById<TextView>(R.id.vertical_text_state).takeIf { it.visibility == View.VISIBLE }?.text?.toString() ?: ""

    /** Opens the row's menu and picks the item, as a tap on it does. */
    private fun pick(tab: View, name: String, item: Int) {
        // The row's menu button opens a popup menu, which Robolectric records as the latest one.
        row(tab, name).findViewById<View>(R.id.menu).performClick()
        idle()
        // performIdentifierAction returns false when the menu has no item with that id, so this
        // assertion also proves that the item is offered.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0))
        idle()
    }

    @Test
    fun hidesRestoresDeletesAndRestoresAccounts() {
        signedUp("5550601")
        val (_, tab) = accountsTab()
        // While the account is hidden, the row's state text starts with this string.
        val hidden = app.getString(R.string.hidden)

        pick(tab, "Bank", R.id.hide_token)
        idleUntil("Bank hidden") { stateOf(tab, "Bank").startsWith(hidden) }
        pick(tab, "Bank", R.id.restore)
        idleUntil("Bank shown") { !stateOf(tab, "Bank").startsWith(hidden) }

        // The resource is formatted with an empty argument and trimmed, so startsWith matches the
        // deletion text whatever hour count the row fills in after that prefix.
        val deleting = app.getString(R.string.backups_list_menu_row_delete_date_hours, "").trimEnd()
        // Removal asks first, and the AlertDialog's positive button confirms it.
        pick(tab, "GitHub", R.id.remove)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("GitHub marked for deletion") { stateOf(tab, "GitHub").startsWith(deleting) }
        pick(tab, "GitHub", R.id.restore)
        idleUntil("GitHub restored") { !stateOf(tab, "GitHub").startsWith(deleting) }

        // The other menu items open the report and edit screens; the add button the scanner.
        pick(tab, "Bank", R.id.report_token)
        // Each menu item starts an activity, and the intents are read from the queue in order.
        assertEquals(ReportTokenActivity::class.java.name, nextStarted().component!!.className)
        pick(tab, "GitHub", R.id.edit)
        // The edit screen is matched by a class name that contains "Edit".
        assertTrue(nextStarted().component!!.className.contains("Edit"))
        tab.findViewById<View>(R.id.btnAddAccount).performClick()
        assertEquals(ScanActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun backupKeyInfoOpensHelpPage() {
        val (_, tab) = accountsTab()
        tab.findViewById<View>(R.id.backup_key_info_tooltip).performClick()
        idle()
        // The tooltip opens a dialog whose window hosts Compose content.
        val modal = ShadowDialog.getLatestDialog()
        assertTrue(modal.isShowing)
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Walks the dialog's views level by level from the decor view, and ifEmpty(null) ends the
        // sequence after the deepest level. The first ViewRootForTest found is the Compose host
        // whose unmerged semantics tree is searched.
        val root = generateSequence(listOf(modal.window!!.decorView)) { vs -> vs.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        // The link in the message is the one clickable without a test tag.
        val link = nodes(root).first { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.TestTag) }
        // The click action is invoked directly, not through a touch.
        link.config[SemanticsActions.OnClick].action!!.invoke()
        val help = nextStarted()
        assertEquals(Intent.ACTION_VIEW, help.action)
        // The help intent must be a VIEW of the fragment's backup-key URL constant.
        assertEquals(AccountsFragment.WHAT_IS_A_BACKUP_KEY_URL, help.dataString)
        // Following the link also closes the modal.
        idleUntil("modal closed") { !modal.isShowing }
    }
}

class BackupsTest : AccountsTab() {
    // Turning backups on while an account is still encrypted (backed up from another device, not
    // decrypted here) opens the decrypt screen first. Once the backup password's timestamp has
    // expired (changed elsewhere), a tap turns backups off and, with no password stored, only tells
    // so; with one stored it asks for it: OK waits for 5 characters, a wrong one is refused, cancel
    // leaves backups off.
    @Test
    fun backupsWithEncryptedAccountsOrExpiredPassword() {
        online()
        // The storage coordinator is taken from a SyncAssetService after the DI component injects
        // it, so the account goes through the app's own storage.
        val storage = SyncAssetService().also { Authy.getDiComponent(app).inject(it) }.storageCoordinator
        // The account is stored as already uploaded, with an encrypted seed and password timestamp
        // 1, so it counts as an encrypted account on this device.
        RegisteredUser.onMainLooper { runBlocking { storage.createAuthenticatorToken(AuthenticatorToken(uniqueId = "7", name = "Elsewhere", username = null,
            accountType = "authenticator", encryptedSeed = "c2VlZA==", salt = "salt", passwordTimestamp = 1L, digits = 6, originalName = null, issuer = null,
            logo = null, uploadState = UploadState.uploaded, isNew = false, keyDerivationIterations = null, uniqueIv = null)) } }
        val (controller, tab) = accountsTab()
        val toggle = tab.findViewById<SwitchCompat>(R.id.btnToggleBackups)
        // The switch is marked pressed before the click, as a finger's touch would leave it.
        toggle.isPressed = true
        toggle.performClick()
        assertEquals(DecryptAccountsActivity::class.java.name, nextStarted().component!!.className)

        // From here on, the stored backup-password timestamp counts as expired.
        graph<PasswordTimestampProvider>().apply { save(1000L); expireTimestamp() }
        // Round one has no stored password and round two stores one. In both rounds the tap must
        // leave backups off.
        for (stored in listOf(false, true)) {
            // The stored record's encrypted seed is built from "right-Password1" with the same
            // salt and 1000 iterations that the record holds.
            if (stored) SyncPasswordStorage(app).save(SyncPassword().apply {
                salt = "salt"; iterations = 1000; iv = "00".repeat(16)
                encryptedSeed = CryptoHelper.AESEncryptToBase64("right-Password1", salt, "seed", iterations, ByteArray(16))
            })
            // Pausing and resuming lets the tab pick up the changed state before the tap.
            controller.pause().resume()
            idle()
            toggle.performClick()
            idle()
            assertFalse(toggle.isChecked)
            assertFalse(graph<BackupManagerCoordinator>().isEnabled())
        }
        // The latest toast must be the cannot-back-up one, while round two must have left the
        // expired-timestamp dialog as the latest dialog.
        assertEquals(app.getString(R.string.backups_toast_account_cant_be_backed_up), ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog() as PasswordTimestampExpiredDialog
        // Searches depth-first for the first EditText under a view, and returns null when there is
        // none.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        val password = edit(dialog.window!!.decorView)!!
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Four characters keep OK disabled, because the dialog waits for five.
        password.setText("wron")
        assertFalse(ok.isEnabled)
        password.setText("wrong-Password1")
        // A wrong password is refused with a toast, and the dialog stays open for another try.
        ok.performClick()
        idle()
        assertEquals(app.getString(R.string.dialog_incorrect_password_timestamp), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // Cancel shows the disabled toast, leaves the switch off and keeps the timestamp expired.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(app.getString(R.string.backups_toast_disabled), ShadowToast.getTextOfLatestToast())
        assertFalse(toggle.isChecked)
        assertTrue(graph<PasswordTimestampProvider>().isExpired())
    }

    @Test
    fun backupsOnChangePasswordAndOff() {
        signedUp("5550602")
        val (controller, tab) = accountsTab()
        val toggle = tab.findViewById<SwitchCompat>(R.id.btnToggleBackups)
        // A fresh sign-up starts with backups off.
        assertFalse(toggle.isChecked)
        toggle.isPressed = true
        // With no backup password yet, turning backups on opens the password setup screen.
        toggle.performClick()
        val setup = nextStarted()
        assertEquals(BackupPasswordComposeActivity::class.java.name, setup.component!!.className)
        val backup = start(BackupPasswordComposeActivity::class.java, setup)
        // Saves the password through the screen's view model, collecting its flow to the end on
        // the main looper instead of typing the password.
        RegisteredUser.onMainLooper { runBlocking { backup.viewModel.saveBackupPassword("first-Password1").collect() } }
        // Pause and resume let the tab show backups on and reveal the change-password section.
        controller.pause().resume()
        idle()
        assertTrue(toggle.isChecked)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.backup_change_password_section).visibility)

        tab.findViewById<View>(R.id.backup_change_password_section).performClick()
        // The section opens the same password screen so the password can be changed.
        assertEquals(BackupPasswordComposeActivity::class.java.name, nextStarted().component!!.className)

        // Off asks first: cancel keeps backups on, confirming turns them off.
        for (confirm in listOf(false, true)) {
            toggle.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            // The confirmation's buttons are views looked up by id: cancel in the first round,
            // disable in the second.
            dialog.findViewById<View>(if (confirm) R.id.disable_backup_button else R.id.cancel_button).performClick()
            idle()
            assertEquals(!confirm, toggle.isChecked)
            assertEquals(!confirm, graph<BackupManagerCoordinator>().isEnabled())
        }
        // With backups off, the change-password section is gone.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.backup_change_password_section).visibility)
    }
}
