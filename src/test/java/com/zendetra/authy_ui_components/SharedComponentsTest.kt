/*
 * Composes the shared buttons and the dialogs in a bare ComponentActivity and drives them through
 * Compose semantics rather than views. The helpers find the Compose root under a window's decor
 * view, flatten its semantics tree in pre-order for texts, and click by climbing from a text to
 * the nearest clickable ancestor. Clicks append to a list, and some also change the step state,
 * which recomposes to show the alert dialog and then the progress dialog.
 */
package com.zendetra.authy_ui_components

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zendetra.authy.presentation.user.validate_email.ui.ProgressDialog
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_ui_components.buttons.AuthyOutlinedButton
import com.zendetra.authy_ui_components.buttons.CondensedButton
import com.zendetra.authy_ui_components.buttons.PrimaryButton
import com.zendetra.authy_ui_components.dialog.AuthyDialog
import com.zendetra.authy_ui_components.util.AnnotatedText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The shared buttons and dialogs as the app's screens compose them: their texts and their clicks.
@RunWith(RobolectricTestRunner::class)
class SharedComponentsTest {
    /**
     * Records clicks in order, checked at the end.
     */
    private val clicks = mutableListOf<String>()
    /**
     * Compose state, so setting it from a click recomposes and swaps which dialog is shown.
     */
    private var step by mutableStateOf("buttons")

    /**
     * Depth-first search for the first view that is a Compose root; null when the tree has none.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Pre-order flattening: a node comes before its children, which fixes the order the texts are
     * listed in.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Unmerged semantics keep each Text as its own node, so a button's label is read on its own.
     */
    private fun texts(view: View) = nodes(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(view: View, text: String) {
        var node = nodes(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // A Text node has no click action itself; the climb stops at the button or dialog action
        // around it and throws if the root is passed.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    // A bounded number of main-looper tasks: the progress dialog's spinner animates for ever, so idle() would not return.
    private fun settle() = repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() }

    /**
     * Dialogs are separate windows, so their semantics are read from the latest dialog's decor
     * view, not the activity's.
     */
    private fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun buttonsAndDialogsShowTheirTextsAndAnswerClicks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AuthyComposableTheme {
                Column {
                    PrimaryButton(text = "Continue", onClick = { clicks += "primary"; step = "dialog" })
                    CondensedButton(text = "Update", onClick = { clicks += "condensed" })
                    AuthyOutlinedButton(onClick = { clicks += "outlined" }) { Text("Resend email") }
                }
                when (step) {
                    "dialog" -> AuthyDialog.Builder(title = "Delete account?", message = AnnotatedText.Normal("It stops working here."),
                        description = "This can't be undone.", positiveActionText = "Delete", onPositiveAction = { clicks += "delete"; step = "progress" },
                        negativeActionText = "Cancel", onNegativeAction = { clicks += "cancel" }).Dialog()
                    "progress" -> ProgressDialog("Deleting account")
                }
            }
        }
        // Lets the first composition run before the tree is read.
        settle()
        val screen = activity.window.decorView
        assertTrue(texts(screen).containsAll(listOf("Continue", "Update", "Resend email")))
        click(screen, "Update")
        click(screen, "Resend email")
        click(screen, "Continue")

        assertEquals(listOf("Delete account?", "It stops working here.", "This can't be undone.", "Delete", "Cancel"), texts(dialogView()))
        // Cancel leaves step as it is, so the same dialog is still the latest one and Delete can
        // be clicked in it.
        click(dialogView(), "Cancel")
        click(dialogView(), "Delete")
        assertEquals(listOf("Deleting account"), texts(dialogView()))
        assertEquals(listOf("condensed", "outlined", "primary", "cancel", "delete"), clicks)
    }
}
