/*
 * Drives the app through its launch chain under Robolectric and inspects the screen it lands on.
 * launch() builds InitializationActivity and then builds each explicitly started activity from its
 * intent. It returns the last activity once none follows within the wait. visibleTexts() and
 * screenshot() then read that activity's view tree, including Compose content.
 */
package com.zendetra.authy.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.activities.InitializationActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the program as the launcher does: InitializationActivity, then each activity that the
 * one before starts, until none starts another. Returns the screen reached.
 */
object AppStart {
    fun launch(): Activity {
        var activity: Activity = Robolectric.buildActivity(InitializationActivity::class.java).setup().get()
        while (true) {
            // The loop ends only when no activity is started within the wait; a chain that keeps
            // starting activities never returns.
            val next = waitForStartedActivity() ?: return activity
            // The started intent is handed to the builder, so the new activity receives its
            // extras.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
    }

    private fun waitForStartedActivity(): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // At most 100 polls with 50 ms sleeps, so about five seconds without a started explicit
        // intent ends the chain.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { if (it.component != null) return it } // an implicit intent is no screen of the app
            Thread.sleep(50)
        }
        return null
    }

    /** The texts that the screen shows, from its views and its Compose semantics. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden or gone view is skipped together with all its children.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            // Compose content is not made of TextViews, so its texts are gathered from the host's
            // unmerged semantics tree.
            if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, texts)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    private fun semantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { semantics(it, texts) }
    }

    fun screenshot(activity: Activity, file: File) {
        // Runs one second of main-looper time before drawing, so pending posted work runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        // A view that was never laid out has zero size, and createBitmap rejects zero dimensions,
        // hence the minimum of 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
