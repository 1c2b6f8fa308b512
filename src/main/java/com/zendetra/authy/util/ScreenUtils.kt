/*
 * Maps the application's screen density to a short label that is rebuilt from displayMetrics on
 * every read.
 */
package com.zendetra.authy.util

import android.content.Context
import android.util.DisplayMetrics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ScreenUtils @Inject constructor(
    @ApplicationContext private val context: Context
) {
    val screenResolution: String
        get() = when (context.resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW -> "low"
            DisplayMetrics.DENSITY_MEDIUM -> "med"
            DisplayMetrics.DENSITY_HIGH -> "high"
            else -> "extra_high"
        }
}
