package com.zendetra.authy.presentation.token

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zendetra.authy.start.AppStart
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Finds and works the Compose nodes of an activity's screen, as a user would. Frames come only as the clock
 * moves (the code timers animate without end: an unpaused choreographer would keep idle() running).
 */
class Screen(type: Class<out Activity>, intent: Intent? = null) {
    val controller = ShadowChoreographer.setPaused(true).let { Robolectric.buildActivity(type, intent).setup() }
    private val activity: Activity get() = controller.get()

    fun texts(): List<String> = AppStart.visibleTexts(activity)

    /** Lets the screen run for [millis] of the device's time. */
    fun run(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the screen until the texts meet the condition, for at most ten seconds of its time and of real time. */
    fun waitFor(what: String, condition: (List<String>) -> Boolean): List<String> {
        repeat(100) {
            run()
            texts().let { if (condition(it)) return it }
            Thread.sleep(100)
        }
        throw AssertionError("Timed out waiting for $what; the screen shows ${texts()}")
    }

    fun click(tag: String? = null, text: String? = null, description: String? = null) {
        val node = nodes().first { n ->
            (tag == null || n.config.getOrNull(SemanticsProperties.TestTag) == tag) &&
                (text == null || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) &&
                (description == null || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true)
        }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        run()
    }

    fun type(tag: String, value: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        generateSequence(listOf(field)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten()
            .first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        run()
    }

    fun hasTag(tag: String) = nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        fun views(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        return out
    }
}
