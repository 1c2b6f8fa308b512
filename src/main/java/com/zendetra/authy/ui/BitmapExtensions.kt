/*
 * Bitmap helpers. isDark reads every pixel and reports whether dark ones exceed 70% of the image.
 * invert draws the bitmap into a mutable copy through a negating colour filter.
 */
package com.zendetra.authy.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

fun Bitmap.isDark(): Boolean {
    val numPixels = this.width * this.height
    val pixels = IntArray(numPixels)
    this.getPixels(pixels, 0, this.width, 0, 0, this.width, this.height)
    // Transparent pixels lower the number of dark pixels needed
    var threshold = ((this.width * this.height) * 0.7F)
    var darkPixco = 0
    for (pix in pixels) {
        // Only a pixel that is exactly 0 (all channels zero) counts as transparent here; any other
        // pixel is judged by luminance regardless of its alpha.
        if (pix == 0) {
            threshold += -1
        } else {
            val lum = (0.299 * Color.red(pix) + 0.587 * Color.green(pix) + 0.114 * Color.blue(pix))
            if (lum < 50) {
                darkPixco++
                if (darkPixco > threshold) {
                    return true
                }
            }
        }
    }
    return false
}

fun Bitmap.invert(): Bitmap {
    val resultBitmap: Bitmap = this.copy(this.config ?: Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(resultBitmap)
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    // Each of R, G and B becomes 255 minus itself and alpha is copied unchanged, following the 4x5
    // row layout of ColorMatrix.
    colorMatrix.set(
        floatArrayOf(
            -1f,
            0f,
            0f,
            0f,
            255f,
            0f,
            -1f,
            0f,
            0f,
            255f,
            0f,
            0f,
            -1f,
            0f,
            255f,
            0f,
            0f,
            0f,
            1f,
            0f
        )
    )

    val filter = ColorMatrixColorFilter(colorMatrix)
    paint.colorFilter = filter
    canvas.drawBitmap(this, 0f, 0f, paint)
    return resultBitmap
}
