/*
 * Computes a centered square overlay rectangle for a QR viewfinder of a given pixel size. Each
 * side is 80% of its dimension, clamped to fixed bounds, and the square uses the smaller of the
 * two results.
 */
package com.zendetra.authy.scannerV2.view

import androidx.compose.ui.geometry.Rect

object QROverlayCalculator {

    private const val MAX_FRAME_WIDTH: Int = 675 // 675 = 25 * 27
    private const val MAX_FRAME_HEIGHT: Int = 1200 // 1200 = 48 * 25
    private const val MIN_FRAME_WIDTH: Int = 240
    private const val MIN_FRAME_HEIGHT: Int = 240

    fun getQRFrameRect(
        width: Int,
        height: Int,
    ): Rect {
        // For 1080x1920, the height gives 1536 and is capped to 1200, and the width gives 864 and
        // is capped to 675, so the square side is 675, with top 622.5 and left 202.5.
        val desiredHeight = findDesiredDimensionInRange(
            resolution = height,
            hardMin = MIN_FRAME_HEIGHT,
            hardMax = MAX_FRAME_HEIGHT
        )
        val desiredWidth = findDesiredDimensionInRange(
            resolution = width,
            hardMin = MIN_FRAME_WIDTH,
            hardMax = MAX_FRAME_WIDTH
        )

        // Square frame sized by the smaller of the two dimensions.
        val frameHeight = desiredHeight.coerceAtMost(desiredWidth)
        val frameWidth = desiredHeight.coerceAtMost(desiredWidth)

        // Center the rect
        val fancyRectTop = (height - frameHeight) / 2f
        val fancyRectLeft = (width - frameWidth) / 2f

        return Rect(
            top = fancyRectTop,
            left = fancyRectLeft,
            bottom = frameHeight + fancyRectTop,
            right = frameWidth + fancyRectLeft
        )
    }

    private fun findDesiredDimensionInRange(
        resolution: Int,
        hardMin: Int,
        hardMax: Int
    ): Int {
        // Individual dimension should be 80% of the resolution dimension.
        // Coerce it to specified minimum and maximum ranges.
        val dim = resolution * 8 / 10
        return when {
            // Dimensions under 300 hit the 240 minimum, so the frame can be larger than the view
            // and the offsets go negative; a width of 200 gives left -20.
            dim < hardMin -> hardMin
            dim > hardMax -> hardMax
            else -> dim
        }
    }
}
