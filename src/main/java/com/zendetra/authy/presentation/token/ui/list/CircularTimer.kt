/*
 * Draws a countdown ring: a thin full circle in the background color with an arc in the given
 * color on top, whose sweep in degrees follows tokenTimer. An Animatable holds the drawn sweep, a
 * LaunchedEffect keyed on tokenTimer moves it to each new value, and the Canvas reads
 * animatable.value while drawing, so the arc redraws as the animation runs.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.material3.Surface
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy_theme.blueberry
import androidx.compose.ui.unit.dp

import com.zendetra.authy_theme.AuthyComposableHomeTheme

@Composable
internal fun CircularTimer(
    tokenTimer: Float,
    color: Color,
    backgroundColor: Color = AuthyComposableHomeTheme.colors.circleColor,
) {
    // Seeded with the first tokenTimer so the first frame already shows that arc; remember keeps
    // this Animatable across recompositions, so later values arrive only through the effect below.
    val animatable = remember { Animatable(tokenTimer) }

    // Restarts on each change of tokenTimer, cancelling any animation still running toward the
    // previous value.
    LaunchedEffect(tokenTimer) {
        // When the value drops, for example from 354 to 6, it snaps straight to the new value, so
        // the arc jumps back instead of sweeping backwards.
        if (animatable.value > tokenTimer) {
            animatable.snapTo(tokenTimer)

            animatable.animateTo(
                targetValue = tokenTimer,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing),
            )
            return@LaunchedEffect
        }

        // When the value rises, for example from 6 to 12, it animates linearly over 1000
        // milliseconds.
        animatable.animateTo(
            targetValue = tokenTimer,
            animationSpec = tween(durationMillis = 1000, easing = LinearEasing),
        )
    }

    /**
     * It's a canvas composable to draw the countdown timer arc over a full background circle.
     * The arc animates towards the new value over 1000 milliseconds.
     *
     * sweepAngle = animatable.value changes over time, and the arc updates dynamically.
     *
     */
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
    ) {
        // Background Circle
        drawArc(
            color = backgroundColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = 2.dp.toPx()),
        )

        // Animated Timer Circle
        drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = animatable.value,
            useCenter = false,
            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round),
        )
    }
}

/**
 * Previews sweeps of 0.2, 0.5 and 1 degrees stacked in a column, in light and dark themes.
 */
@PreviewLightDark
@Composable
fun CircularTimerPreview() {
    AuthyComposableHomeTheme {
        Column(modifier = Modifier.padding(16.dp)) {
            CircularTimer(tokenTimer = 0.2f, color = Color.Red)
            CircularTimer(tokenTimer = 0.5f, color = Color.Yellow)
            CircularTimer(tokenTimer = 1f, color = Color.Green)
        }
    }
}

@Preview(showBackground = false)
@Composable
fun PreviewCircularTimer_MinuteStarted() {
    Surface {
        // 30 * 1f gives 30f, which draws a 30-degree arc clockwise from the top, because the arc
        // starts at -90 degrees.
        CircularTimer(
            tokenTimer = 30 * 1f,
            color = blueberry
        )
    }
}
