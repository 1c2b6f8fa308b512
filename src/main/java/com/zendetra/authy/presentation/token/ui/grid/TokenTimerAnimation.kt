package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun animateTokenTimer(animateFloat: Animatable<Float, AnimationVector1D>, tokenTimer: Float) {
    // The timer wrapped around to a new period, so restart the progress from zero.
    if (animateFloat.value > tokenTimer) {
        animateFloat.snapTo(0f)
    }
    // Linear one-second tween; calling again while it runs cancels the running animation and
    // continues from the current value.
    animateFloat.animateTo(targetValue = tokenTimer, animationSpec = tween(durationMillis = 1000, easing = LinearEasing))
}
