/*
 * A draw block that fills a circle of the given color, centered in the draw area.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Lambda: Draws the circle background behind content
private class CircleBackground(
    private val circleColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The radius equals the larger dimension, so a 40x30 area gets radius 40, and the 80-wide
        // circle reaches past the bounds unless clipped.
        drawScope.drawCircle(circleColor, drawScope.size.maxDimension)
    }
}
