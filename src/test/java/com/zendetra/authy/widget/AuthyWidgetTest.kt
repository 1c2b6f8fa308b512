/*
 * Exercises the home-screen widget end to end under Robolectric. A token is stored through the
 * injected provider, a widget is created, and its list factory is built from the widget service.
 * The tap helper then plays a home screen, sending the list's click template merged with a row
 * view's fill-in intent, which reaches the provider as a broadcast. codesNow computes the TOTP
 * codes independently so the shown and copied codes can be checked.
 */
package com.zendetra.authy.widget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authenticator_token.UploadState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class AuthyWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun widgetListsAccountsCopiesCodeAndOpensApp() {
        // Injecting the DI component fills storageCoordinator, which stores the token the factory
        // will list.
        val provider = AuthyWidgetProvider().also { Authy.getDiComponent(app).inject(it) }
        runBlocking { provider.storageCoordinator.createAuthenticatorToken(authenticatorToken("GitHub", SEED)) }
        val widgetManager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgetManager.createWidget(AuthyWidgetProvider::class.java, R.layout.widget_layout)
        // The host keeps the list's row template as the list view's tag.
        val template = widgetManager.getViewFor(widgetId).findViewById<View>(R.id.listViewWidgetsApps).tag as PendingIntent
        // The factory is bound to the created widget through the widget id extra.
        val factory = Robolectric.setupService(AuthyWidgetService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        factory.onCreate()
        // onCreate then onDataSetChanged loads the rows; count is read after both.
        factory.onDataSetChanged()
        assertEquals(1, factory.count)
        // RemoteViews are inflated into a throwaway FrameLayout parent so their texts can be read.
        assertEquals("GitHub", text(factory.getViewAt(0).apply(app, FrameLayout(app)), R.id.textViewAccountName))

        // The row opens and shows the code of the account.
        tap(template, factory.getViewAt(0), R.id.textViewAccountName)
        // Checked against the codes of the previous, current and next 30 s step, so crossing a
        // step boundary mid-test does not fail it.
        assertTrue(text(factory.getViewAt(0).apply(app, FrameLayout(app)), R.id.textViewToken) in codesNow(SEED))

        // Copy puts the code on the clipboard (actions within 200 ms of the last one are ignored).
        Thread.sleep(210)
        tap(template, factory.getViewAt(0), R.id.btnCopyPaste)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip in codesNow(SEED))
        assertEquals("Code $clip copied", ShadowToast.getTextOfLatestToast())

        // The empty-list text opens the app at its launcher.
        provider.onReceive(app, Intent(app, AuthyWidgetProvider::class.java).setAction(AbstractAuthyWidgetProvider.ACTION_OPEN_AUTHY))
        assertEquals(InitializationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Taps a view of a list row as a home screen does: sends the list's template with the view's fill-in intent. */
    private fun tap(template: PendingIntent, row: RemoteViews, viewId: Int) {
        // RemoteViews has no getter for a fill-in intent: read it from the row's setOnClickFillInIntent action.
        fun field(cls: Class<*>, name: String, of: Any?) = cls.getDeclaredField(name).apply { isAccessible = true }.get(of)
        // Exactly one SetOnClickResponse action must target viewId; its view id lives in the
        // superclass's mViewId field.
        val click = (field(RemoteViews::class.java, "mActions", row) as List<*>).single {
            it!!.javaClass.simpleName == "SetOnClickResponse" && field(it.javaClass.superclass, "mViewId", it) == viewId
        }!!
        // PendingIntent.send merges the fill-in intent into the template's intent; idling then
        // delivers the resulting broadcast.
        template.send(app, 0, field(RemoteViews.RemoteResponse::class.java, "mFillIntent", field(click.javaClass, "mResponse", click)) as Intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    companion object {
        const val SEED = "JBSWY3DPEHPK3PXP"

        // The default id is the name's hash as unsigned text, so it never has a minus sign;
        // decryptedSeed is set in apply, outside the constructor arguments.
        fun authenticatorToken(name: String, seed: String?, id: String = name.hashCode().toUInt().toString()) = AuthenticatorToken(
            uniqueId = id, name = name, username = null, accountType = "authenticator", encryptedSeed = null, salt = null,
            passwordTimestamp = null, digits = 6, originalName = null, issuer = null, logo = null, uploadState = UploadState.uploaded,
            isNew = false, keyDerivationIterations = null, uniqueIv = null
        ).apply { decryptedSeed = seed }

        /** RFC 6238 codes (30 s, SHA-1, 6 digits) of a Base32 seed for the step now and the steps beside it. */
        fun codesNow(base32: String): Set<String> {
            val key = decodeBase32(base32)
            // A 30 s step counter: e.g. 95_000 ms gives step 3, and codes for steps 2, 3 and 4.
            val step = System.currentTimeMillis() / 30_000
            return (step - 1..step + 1).map { counter ->
                val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
                // The counter as 8 big-endian bytes: i = 0 takes bits 56 to 63, i = 7 the lowest
                // byte.
                val h = mac.doFinal(ByteArray(8) { i -> (counter shr (56 - 8 * i)).toByte() })
                // Dynamic truncation: the low 4 bits of the last byte give an offset of 0 to 15,
                // so o + 3 stays inside the 20-byte SHA-1 result.
                val o = h.last().toInt() and 15
                // Four bytes from the offset form a 31-bit number; masking with 0x7f drops the
                // sign bit and 0xff stops sign extension of the others. Modulo 1_000_000 and
                // padding then turn e.g. 1234 into 001234.
                val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
                (bin % 1_000_000).toString().padStart(6, '0')
            }.toSet()
        }

        private fun decodeBase32(s: String): ByteArray {
            var buffer = 0
            var bits = 0
            val out = mutableListOf<Byte>()
            for (c in s.uppercase()) {
                // Each character adds its 5-bit index to the buffer; once 8 or more bits are
                // pending, the top 8 of them become a byte. Sixteen characters give 80 bits, or 10
                // bytes.
                buffer = (buffer shl 5) or "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c)
                bits += 5
                if (bits >= 8) { out += (buffer shr (bits - 8)).toByte(); bits -= 8 }
            }
            return out.toByteArray()
        }
    }
}
