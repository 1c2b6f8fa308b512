package com.zendetra.authy.activities.settings

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.R
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.idleUntil
import com.zendetra.authy.start.RegisteredUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// Changing the phone number from the settings against the stand-in: the request, the confirmation
// dialog, and the PIN that the stand-in sent to the new number.
@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun state() = URL("http://127.0.0.1:${server.port()}/admin/state").readText()

    private fun idleUntil(what: String, condition: () -> Boolean) = idleUntil(what, { ": " + state() }, condition)

    /** The Compose node of the latest dialog window that shows the text (or has the test tag). */
    private fun dialogNode(text: String): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.config.getOrNull(SemanticsProperties.TestTag) == text) node
            else node.children.firstNotNullOfOrNull { find(it) }
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        return root(dialog.window!!.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let { find(it) }
    }

    /** The click action of the dialog's clickable node that shows the text. */
    private fun composeButton(text: String): (() -> Boolean)? {
        var node = dialogNode(text) ?: return null
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: return null
        return node.config[SemanticsActions.OnClick].action
    }

    private fun requestChange(change: ChangePhoneActivity, phone: String, button: String) {
        change.findViewById<EditText>(R.id.newCountryCode).setText("1")
        change.findViewById<EditText>(R.id.newPhone).setText(phone)
        change.findViewById<View>(R.id.changePhoneButton).performClick()
        idleUntil("dialog with $button shown") { composeButton(button) != null }
    }

    // First a number that already has an account of its own: the stand-in refuses with the merge code
    // and the merge notice for that number shows instead of the confirmation; OK closes it and
    // nothing changes. Then a free number, confirmed with the PIN sent to it.
    @Test
    fun changePhoneWithItsPin() {
        RegisteredUser.register(server)
        val registration = RegisteredUser.binding<UserRegistrationUseCase>(RegisteredUser.di().registrationComponent().create())
        RegisteredUser.onMainLooper { runBlocking { registration.createUser("1", "5550188", "other@example.com").first() } }
        // The settings' first tab shows the phone and email, and leads to the change of phone.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        mapOf(R.id.phoneField to "(+1) 5550100", R.id.emailField to "user@example.com").forEach { (id, text) ->
            val field = settings.findViewById<TextView>(id)
            assertEquals(text, field.text.toString())
            assertTrue(text, field.getGlobalVisibleRect(Rect()))
        }
        settings.findViewById<View>(R.id.changePhone).performClick()
        val change = Robolectric.buildActivity(ChangePhoneActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val ok = app.getString(R.string.ok)
        requestChange(change, "5550188", ok)
        assertNotNull(dialogNode(app.getString(R.string.merge_account_dialog_message, app.getString(R.string.note))))
        assertTrue(dialogNode("title")!!.config[SemanticsProperties.Text].single().text.filter { it.isDigit() }.endsWith("5550188"))
        composeButton(ok)!!.invoke()
        idleUntil("notice closed") { dialogNode(ok) == null }
        assertEquals(2, Regex("\"phone\":\"\\+1 55501(00|88)\"").findAll(state()).count())

        val accept = app.getString(R.string.accept)
        requestChange(change, "5550199", accept)
        composeButton(accept)!!.invoke()
        val next = shadowOf(app).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("ConfirmChangePhoneActivity"))

        val confirm = Robolectric.buildActivity(ConfirmChangePhoneActivity::class.java, next).setup().get()
        val pin = confirm.findViewById<EditText>(R.id.pin)
        assertTrue(pin.width > 0 && pin.height > 0)
        pin.setText(RegisteredUser.lastCode(server, "5550199"))
        confirm.findViewById<View>(R.id.complete_registration_button).performClick()
        idleUntil("phone changed") { state().contains("\"phone\":\"+1 5550199\"") }
    }
}
