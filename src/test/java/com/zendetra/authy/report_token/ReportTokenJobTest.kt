/*
 * Enrols one app token and opens the report screen from the accounts fragment's menu. A submit
 * with no reason checked must do nothing. One reason, the Yes answer and a confirmed dialog then
 * send the report. Afterwards the server's admin state holds the reason under a key that ends in
 * the token's serial id, the local token is hidden, and the screen returns RESULT_OK with a
 * message.
 */
package com.zendetra.authy.report_token

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.activities.settings.AccountsFragment
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.report_token.view.ReportTokenActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.idleUntil
import com.zendetra.authy.services.enrolAuthyApp
import com.zendetra.authy.services.graph
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

// Reporting an app token from the accounts tab's menu: the stand-in receives the reasons, the token is hidden.
@RunWith(RobolectricTestRunner::class)
class ReportTokenJobTest : StandInTest() {

    @Test
    fun reportAppToken() {
        enrolAuthyApp(server, "5550601")
        // single fails unless enrolment produced exactly one app token.
        val token = graph<TokensCollection>().authyTokens.single()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val accounts = settings.supportFragmentManager.fragments.filterIsInstance<AccountsFragment>().single()
        // onMenuItemSelection builds the click listener for this token. The report item must be
        // handled, returning true, and must open ReportTokenActivity for a result.
        assertTrue(accounts.onMenuItemSelection(token).onMenuItemClick(RoboMenuItem(R.id.report_token)))
        val opened = shadowOf(settings).nextStartedActivityForResult
        assertEquals(ReportTokenActivity::class.java.name, opened.intent.component!!.className)

        // The captured intent is replayed into a real ReportTokenActivity, so its extras identify
        // the token.
        val report = Robolectric.buildActivity(ReportTokenActivity::class.java, opened.intent).setup().get()
        report.findViewById<View>(R.id.submit).performClick() // no reason checked: nothing is sent
        // The screen not finishing and no dialog showing prove the empty submit was refused.
        assertTrue(!report.isFinishing && ShadowDialog.getLatestDialog() == null)
        val reasons = report.findViewById<RecyclerView>(R.id.reasonList)
        (reasons.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick() // "I did not add this token"
        // The Yes answer is set before submit, so the confirmation dialog follows.
        report.findViewById<View>(R.id.answerYes).performClick()
        report.findViewById<View>(R.id.submit).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits, under the label "reported", until the screen finishes after the confirmed report.
        idleUntil("reported") { report.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        assertEquals("Report received", shadowOf(report).resultIntent.getStringExtra("extras.report_token_message"))
        val state = URL("http://127.0.0.1:${server.port()}/admin/state").readText()
        // A report key is "<number>/<serial id>", and its value is the reason code in brackets
        // followed by a space. The state text is the assertion message, so a mismatch prints it.
        assertTrue(state, Regex("\"reports\":\\{\"\\d+/${token.serialId}\":\"\\[user_did_not_add_this_token\\] \"").containsMatchIn(state))
        assertTrue(graph<TokensCollection>().findBySerialId(token.serialId).isHidden)
        shadowOf(settings).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(report).resultIntent) // the tab shows the message
    }
}
