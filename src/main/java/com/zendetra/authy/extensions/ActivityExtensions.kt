package com.zendetra.authy.extensions

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zendetra.authy.R
import com.zendetra.authy.ui.snackbar.DeviceSnackbar
import com.zendetra.authy_ui_components.util.AnnotatedText
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Sets only the FLAG_SECURE bit (value and mask are equal), so other window flags stay unchanged;
 * the window cannot be captured in screenshots or recordings.
 */
fun Activity.disableScreenCapture() {
    window.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE,
    )
}

/**
 * Creates a snackbar to show when a new token was added.
 * @param view view to use for creating the snackbar.
 * @param message the message to style.
 * @return personalized [Snackbar] bound to the specified [view] and with the specified [message].
 */
fun createTokenAddedToast(view: View?, message: String): Snackbar? {
    // The whole message gets SemiBold weight; there is no partial styling.
    val stylized: AnnotatedString = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append(message)
        }
    }
    // view is passed on as given, even when null.
    return DeviceSnackbar.make(
        view,
        AnnotatedText.Annotated(stylized),
        BaseTransientBottomBar.LENGTH_SHORT,
    )
}

inline fun <T : ViewBinding> AppCompatActivity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T,
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}

/**
 * Draws the content under the system bars and applies the system bar insets as padding
 * to the view with id container, if present.
 *
 * @param statusBarColor final color of the top bar. Make it transparent to expand to the top of the device's screen.
 * @param lightStatusBars if true, the status bar will be light and its icons dark, and vice versa.
 * @param navigationBarColor final color of the bottom bar.
 * @param lightNavigationBars if true, the nav bar will be light and its icons dark, and vice versa.
 */
@JvmOverloads
fun AppCompatActivity.supportEdgeToEdge(
    @ColorInt statusBarColor: Int,
    lightStatusBars: Boolean = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES,
    @ColorInt navigationBarColor: Int = getColor(R.color.default_layout_background),
    lightNavigationBars: Boolean = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES,
) {
    // Window flags and colors are set before the insets listener, so content already draws under
    // the bars when insets arrive.
    applyEdgeToEdgeWindowInsets(window, lightStatusBars, lightNavigationBars, statusBarColor, navigationBarColor)
    // The container holds the content of the screen.
    findViewById<View>(R.id.container)?.apply {
        // If there is no view with id container, no padding is applied and content stays under the
        // system bars.
        applyEdgeToEdgeViewInsetsAsPadding(this)
    }
}

/**
 * Draws the content under the system bars, with a transparent status bar and the default
 * layout background as navigation bar color.
 */
fun Activity.supportEdgeToEdge(
    lightStatusBars: Boolean = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES,
    lightNavigationBars: Boolean = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES,
) {
    // This variant sets no insets listener, so the caller must pad its own content.
    applyEdgeToEdgeWindowInsets(
        window,
        lightStatusBars,
        lightNavigationBars,
        getColor(R.color.transparent),
        getColor(R.color.default_layout_background),
    )
}

/**
 * Draws the content under the system bars and applies the system bar insets as padding to [view].
 *
 * @param statusBarColor final color of the top bar. Make it transparent to expand to the top of the device's screen.
 * @param lightStatusBars if true, the status bar will be light and its icons dark, and vice versa.
 * @param navigationBarColor final color of the bottom bar.
 * @param lightNavigationBars if true, the nav bar will be light and its icons dark, and vice versa.
 * @param includePaddings Whether to keep current view paddings and add them to those determined by the system window insets.
 */
fun Fragment.supportEdgeToEdge(
    view: View,
    @ColorInt statusBarColor: Int,
    lightStatusBars: Boolean = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES,
    @ColorInt navigationBarColor: Int = requireActivity().getColor(R.color.default_layout_background),
    lightNavigationBars: Boolean = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES,
    includePaddings: Boolean = true,
) {
    applyEdgeToEdgeWindowInsets(
        window = requireActivity().window,
        lightStatusBars = lightStatusBars,
        lightNavigationBars = lightNavigationBars,
        statusBarColor = statusBarColor,
        navigationBarColor = navigationBarColor,
    )

    // The current paddings are read once here and used as a fixed base, so each insets pass gives
    // base plus inset and padding never grows.
    if (includePaddings) {
        applyEdgeToEdgeViewInsetsAsPadding(view, view.paddingTop, view.paddingBottom, view.paddingLeft, view.paddingRight)
    } else {
        applyEdgeToEdgeViewInsetsAsPadding(view)
    }
}

fun applyEdgeToEdgeViewInsetsAsPadding(
    view: View,
    paddingTop: Int = 0,
    paddingBottom: Int = 0,
    paddingLeft: Int = 0,
    paddingRight: Int = 0,
) {
    // Top uses only the status bar and bottom uses all system bars. Left and right use the
    // navigation bar, which can sit at the side in landscape. Example: a 24px status bar over a
    // 16px base top padding gives 40px.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.updatePadding(
            top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + paddingTop,
            bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + paddingBottom,
            left = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).left + paddingLeft,
            right = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).right + paddingRight,
        )

        // Insets stop here, so child views never receive them and cannot pad a second time.
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * Replaces all four margins with the insets, dropping any margins set in layout.
 */
fun applyEdgeToEdgeViewInsetsAsMargin(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val left = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).left
        val right = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).right
        // The cast throws if the parent's layout params are not MarginLayoutParams.
        v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = top
            leftMargin = left
            bottomMargin = bottom
            rightMargin = right
        }
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * The caller's views must apply the insets, because the decor no longer pads for the system bars.
 */
private fun applyEdgeToEdgeWindowInsets(
    window: Window,
    lightStatusBars: Boolean,
    lightNavigationBars: Boolean,
    @ColorInt statusBarColor: Int,
    @ColorInt navigationBarColor: Int,
) {
    /* Edge to edge support */
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).apply {
        // A light appearance means dark bar icons.
        isAppearanceLightStatusBars = lightStatusBars
        isAppearanceLightNavigationBars = lightNavigationBars
    }
    // From API 35 the bars are drawn edge to edge and these colors are not set; they are set only
    // below that level.
    val edgeToEdgeNeedsColorInXml = Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM
    if (edgeToEdgeNeedsColorInXml) {
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
    }
}
