package com.zendetra.authy.presentation.token.ui.components

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Default spring transition spec for the layout switch color animation.
private object LayoutSwitchListIconColorSpec {

    /**
     * Ignores the segment's initial and target states, so every switch direction uses spring()
     * with Compose's default damping and stiffness.
     */
    @Composable
    operator fun Transition.Segment<LayoutSwitchState>.invoke(): SpringSpec<Color> = spring()
}
