/*
 * Builds bitmap decode options and a resolution label from the screen density, formats string
 * resources as HTML with escaped arguments, and checks Play services availability. Each property
 * reads the current display metrics on every access, and the JvmName functions only forward to
 * those properties so Java code can call them.
 */
package com.zendetra.authy.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.core.text.HtmlCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Return default decoding options, given the device screen density
 */
val Context.defaultDecodeOptions: BitmapFactory.Options
    get() {
        val options = BitmapFactory.Options()
        options.inScaled = false // disable scaling
        options.inDensity = resources.displayMetrics.densityDpi
        options.inTargetDensity = 0

        // The density is capped at DENSITY_HIGH, so a 480 dpi screen yields inDensity 240 while a
        // 160 dpi screen keeps 160.
        if (options.inDensity > DisplayMetrics.DENSITY_HIGH) {
            options.inDensity = DisplayMetrics.DENSITY_HIGH
        }

        return options
    }

@JvmName("defaultDecodeOptionsOf")
fun Context.getDefaultDecodeOptions(): BitmapFactory.Options = defaultDecodeOptions

@JvmName("defaultDecodeOptionsFor")
fun getDefaultDecodeOptions(context: Context): BitmapFactory.Options = context.defaultDecodeOptions

/**
 * Get screen resolution id
 */
val Context.screenResolution: String
    get() {
        val densityDpi = resources.displayMetrics.densityDpi
        return when (densityDpi) {
          // Only exact matches count: 120 or 160 give "med" and 240 gives "high". Any other value,
          // such as 213 or 320, falls through to "extra_high".
          DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM -> "med"
          DisplayMetrics.DENSITY_HIGH -> "high"
          else -> "extra_high"
        }
    }

@JvmName("screenResolutionOf")
fun Context.getScreenResolution(): String = screenResolution

fun Context.getText(id: Int, vararg args: Any): CharSequence {
    // Here getText(id) resolves to the Context member, not to this extension. The styled resource
    // is turned into HTML so that its spans survive as tags while the text is used as a format
    // string.
    val res = HtmlCompat.toHtml((SpannedString(getText(id)) as Spanned), HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
    // String arguments are HTML-escaped so that characters such as < or & show as text rather than
    // markup. Other arguments are passed through unchanged.
    val escapedArgs = args.map {
        if (it is String) {
            TextUtils.htmlEncode(it)
        } else {
            it
        }
    }
    // The formatted HTML is parsed back into styled text, and trim removes leading and trailing
    // whitespace.
    return HtmlCompat.fromHtml(String.format(res, *escapedArgs.toTypedArray()), HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
}

fun Context.isGooglePlayServicesAvailable(): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    // Any result other than SUCCESS gives false.
    return googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}
