/*
 * Adds a Compose modifier that paints a colored, optionally blurred, rounded rectangle behind the
 * content. The rectangle is the content bounds grown by spread on every side and then shifted by
 * the offsets. Each draw pass builds a new Paint and converts every Dp to pixels with the current
 * density.
 */
package com.zendetra.authy.util

import android.graphics.BlurMaskFilter

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("UnnecessaryVariable")
fun Modifier.coloredShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
    modifier: Modifier = Modifier
) = this.then(
    modifier.drawBehind {
        this.drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            val spreadPixel = spread.toPx()
            val offsetXPixel = offsetX.toPx()
            // For example, width 100px, spread 4px and offsetX 2px give left -2 and right 106.
            val leftPixel = (0f - spreadPixel) + offsetXPixel
            val rightPixel = (size.width + spreadPixel) + offsetXPixel
            val offsetYPixel = offsetY.toPx()

            val topPixel = (0f - spreadPixel) + offsetYPixel

            val bottomPixel = (size.height + spreadPixel) + offsetYPixel

            // A blur filter is added only for a nonzero radius, because BlurMaskFilter needs a
            // positive radius; otherwise the edges stay sharp.
            if (blurRadius != 0.dp) {
                frameworkPaint.maskFilter =
                    (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
            }

            // The color is set on the framework paint, and that same Paint object is what
            // drawRoundRect receives.
            frameworkPaint.color = color.toArgb()
            it.drawRoundRect(
                left = leftPixel,
                top = topPixel,
                right = rightPixel,
                bottom = bottomPixel,
                radiusX = borderRadius.toPx(),
                radiusY = borderRadius.toPx(),
                paint
            )
        }
    }
)
