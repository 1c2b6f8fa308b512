package com.zendetra.authy.activities.settings

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.R
import com.zendetra.authy.models.data.Device
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.idleUntil
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog
import com.zendetra.authy.start.RegisteredUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

// The devices tab of the settings against the stand-in. Its results arrive through Retrofit
// callbacks that touch views: they run on the main looper as on a device (HostShadowApplication).
@RunWith(RobolectricTestRunner::class)
class DevicesTest : StandInTest() {
    private fun state() = URL("http://127.0.0.1:${server.port()}/admin/state").readText()

    private fun post(path: String) {
        val c = URL("http://127.0.0.1:${server.port()}$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.close()
        check(c.responseCode == 200) { "$path: ${c.responseCode}" }
    }

    private fun idleUntil(what: String, condition: () -> Boolean) = idleUntil(what, { ": " + state() }, condition)

    /** Long-presses the list's row and picks the context menu's item. */
    private fun contextMenu(list: ListView, item: Int) {
        list.showContextMenuForChild(list.getChildAt(0))
        val menu = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val labels = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        menu.listView.performItemClick(null, labels.indexOf(list.context.getString(item)), 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap on the view where the screen shows it. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun details(name: String, remove: Int) {
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val details = Robolectric.buildActivity(DeviceDetailsActivity::class.java, next).setup().get()
        assertEquals(name, details.findViewById<TextView>(R.id.textDeviceName).text.toString())
        assertEquals(remove, details.findViewById<View>(R.id.btnRemoveDevice).visibility)
    }

    @Test
    fun devicesTabListsRenamesDeletesAndTogglesMultiDevice() {
        val user = RegisteredUser.register(server)
        post("/admin/users/${user.authyId}/devices?name=Old%20tablet")
        val intent = SettingsActivity.getIntent(ApplicationProvider.getApplicationContext(), SettingsActivity.TabToShow.devices)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val view = settings.supportFragmentManager.fragments.filterIsInstance<DevicesFragment>().single().requireView()
        val list = view.findViewById<ListView>(R.id.listViewDevices)
        idleUntil("other device listed") { list.adapter.count == 1 && (list.adapter.getItem(0) as Device).name == "Old tablet" && list.childCount == 1 }

        // A tap on a row (the other device's, then this phone's own) opens that device's details;
        // only another device offers Remove.
        tap(list.getChildAt(0).findViewById(R.id.textDeviceName))
        details("Old tablet", View.VISIBLE)
        val own = view.findViewById<View>(R.id.viewCurrentDevice).findViewById<TextView>(R.id.textDeviceName)
        tap(own)
        details(own.text.toString(), View.GONE)

        contextMenu(list, R.string.rename)
        val rename = ShadowDialog.getLatestDialog() as com.zendetra.authy.ui.dialogs.EditTextDialog
        // A name too short for the dialog's check is not sent by the keyboard's Done either.
        rename.input.setText("K")
        rename.input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(rename.isShowing)
        rename.input.setText("Kitchen tablet")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("renamed") { state().contains("\"name\":\"Kitchen tablet\"") && (list.adapter.getItem(0) as Device).name == "Kitchen tablet" }

        val tablet = list.adapter.getItem(0) as Device
        contextMenu(list, R.string.remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("deleted") { !state().contains("Kitchen tablet") && list.adapter.count == 0 }
        // The stand-in refuses to rename the device that it no longer has: its name stays and the error shows.
        val devices = settings.supportFragmentManager.fragments.filterIsInstance<DevicesFragment>().single().devicesCollection
        devices.rename(tablet, "Old tablet")
        idleUntil("rename refused") { ShadowDialog.getLatestDialog() is NetworkErrorDialog || tablet.name != "Kitchen tablet" }
        assertEquals("Kitchen tablet", tablet.name)
        // So is deleting it again: the error shows, not a deletion.
        ShadowDialog.getLatestDialog().dismiss()
        devices.delete(tablet)
        idleUntil("delete refused") { ShadowDialog.getLatestDialog().isShowing }

        // The stand-in starts with multi-device on; turning it off hides the push-only row on success only.
        val toggle = view.findViewById<SwitchCompat>(R.id.toggleMultiDevice)
        idleUntil("user info loaded") { toggle.isEnabled && toggle.isChecked }
        // The push-only row's info icon opens a dialog that tells what the setting does.
        val info = view.findViewById<TextView>(R.id.backup_useExisting_text)
        (info.text as Spanned).getSpans(0, info.text.length, ClickableSpan::class.java).single().onClick(info)
        val explained = ShadowDialog.getLatestDialog()
        assertTrue(listOf(R.id.title, R.id.txtNotePushOnly, R.id.txtWarningMessage).all { explained.findViewById<TextView>(it).text.isNotBlank() })
        toggle.performClick()
        idleUntil("multi-device off") { view.findViewById<View>(R.id.toggleUseExistingForApprove).visibility == View.GONE }
        assertFalse(toggle.isChecked)
    }
}
