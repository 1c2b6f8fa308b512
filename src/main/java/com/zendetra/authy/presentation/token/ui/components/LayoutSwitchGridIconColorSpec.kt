package com.zendetra.authy.presentation.token.ui.components

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Default spring transition spec for the second layout switch color animation.
private object LayoutSwitchGridIconColorSpec {

    /**
     * Returns the same default spring() for every segment, so both directions animate identically
     * regardless of start or target state.
     */
    @Composable
    operator fun Transition.Segment<LayoutSwitchState>.invoke(): SpringSpec<Color> = spring()
}
