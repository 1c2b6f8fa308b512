/*
 * Makes three approval requests for one enrolled app and shows them in the pending tab of
 * TransactionsListActivity. Two of them are answered on TransactionShowActivity, and both the
 * server's statuses and each tab's contents are checked. The local shown function switches the
 * pager and waits through setup.idleUntil for the tab's adapter to hold the expected uuids. It
 * then lets the list lay out and returns what the adapter holds. A second test checks that
 * ListViewHolder.setEmptyText leaves emptyView null on a list that has no empty view.
 */
package com.zendetra.authy.services

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.zendetra.authy.R
import com.google.firebase.messaging.RemoteMessage
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.models.hit.TransactionManager
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.ui.viewholders.ListViewHolder
import com.zendetra.onetouch.models.ApprovalRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Approval requests fetched for the app's account are denied or approved on their screen, and the history
// lists pending, approved and denied ones.
@RunWith(RobolectricTestRunner::class)
class ApprovalHistoryTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val setup = ApprovalSetup(server)

    @Test
    fun fetchedRequestIsDeniedAndTheHistoryListsEachStatus() {
        val (serialId, deviceId) = setup.enrolledApp()
        // The three messages map to uuids in order. approved, denied and pending name the answer
        // each will get.
        val (approved, denied, pending) = listOf("Pay+10", "Pay+20", "Pay+30").map { setup.newRequest(deviceId, serialId, it) }
        val list = Robolectric.buildActivity(TransactionsListActivity::class.java, TransactionsListActivity.getIntent(app, serialId)).setup().get()
        // The tab's list once it holds and shows the expected requests (or the timeout passed).
        fun shown(page: Int, status: ApprovalRequest.Status, expected: Set<String>): Set<String> {
            // Pages 0, 1 and 2 are used with the pending, approved and denied tabs in the calls
            // below.
            list.findViewById<ViewPager>(R.id.pager).setCurrentItem(page, false)
            val tab = list.getTab(status)
            // A lambda, so each poll reads the adapter again.
            val uuids = { (0 until tab.adapter.count).map { tab.adapter.getItem(it).approvalRequest.uuid }.toSet() }
            // idleUntil returns at its timeout even without a match. The set returned here is then
            // compared by the caller, which reports the mismatch.
            setup.idleUntil { uuids() == expected }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the list lays out its rows
            // At least one row view must exist, so the items are drawn and not only held by the
            // adapter.
            assertTrue(tab.listView.childCount > 0)
            return uuids()
        }
        assertEquals(setOf(approved, denied, pending), shown(0, ApprovalRequest.Status.pending, setOf(approved, denied, pending)))

        val account = graph<TransactionManager>().findAccountBySerialId(serialId)
        // Request and account are looked up in TransactionManager, which the list's fetch filled.
        // Answering on the show screen updates the server.
        setup.answer(TransactionShowActivity.getIntent(app, graph<TransactionManager>().findApprovalRequest(approved), account), approve = true)
        setup.answer(TransactionShowActivity.getIntent(app, graph<TransactionManager>().findApprovalRequest(denied), account), approve = false)
        // The untouched third request stays pending on the server.
        assertEquals(listOf("approved", "denied", "pending"), listOf(approved, denied, pending).map { setup.status(it) })

        assertEquals(setOf(approved), shown(1, ApprovalRequest.Status.approved, setOf(approved)))
        assertEquals(setOf(denied), shown(2, ApprovalRequest.Status.denied, setOf(denied)))
        // Back on the pending tab, the two answered requests must be gone.
        assertEquals(setOf(pending), shown(0, ApprovalRequest.Status.pending, setOf(pending)))
    }

    @Test
    fun emptyTextOnAListWithoutAnEmptyViewIsDropped() {
        // A bare Activity whose only content is a ListView with android.R.id.list and no empty
        // view.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(ListView(activity).apply { id = android.R.id.list })
        val holder = ListViewHolder(activity)
        // inflate binds the holder to that list, and setEmptyText must not attach an empty view to
        // it.
        holder.inflate(activity)
        holder.setEmptyText("No requests")
        assertEquals(null, holder.listView.emptyView)
    }
}
