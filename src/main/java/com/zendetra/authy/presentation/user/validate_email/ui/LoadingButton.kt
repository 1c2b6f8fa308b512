/*
 * Renders an outlined button whose label, border and optional spinning icon share one colour,
 * chosen by the disabled flag. LoaderButton picks that colour and the border, then lays out the
 * optional LoadingIndicator, a spacer and the text inside AuthyOutlinedButton. LoadingIndicator
 * runs its own endless rotation in a coroutine tied to its composition, so the spin starts when
 * animating turns true and ends when the icon leaves composition.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zendetra.authy.R
import com.zendetra.authy_theme.secondaryButton
import com.zendetra.authy_theme.secondaryButtonColor
import com.zendetra.authy_theme.secondaryButtonDisabledColor
import com.zendetra.authy_ui_components.buttons.AuthyOutlinedButton

@Composable
fun LoaderButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    animating: Boolean = false,
    disabled: Boolean = false,
    buttonEnabledTxtColor: Color = secondaryButtonColor,
    buttonDisabledTxtColor: Color = secondaryButtonDisabledColor,
    borderStroke: BorderStroke? = null
) {
    // One colour feeds the text, the icon tint and the default border, so disabling greys all
    // three together.
    val buttonColor = if (disabled) buttonDisabledTxtColor
    else buttonEnabledTxtColor
    
    // A caller-supplied border wins and ignores the disabled colour; otherwise a 1 dp stroke in
    // buttonColor is used.
    val stroke = borderStroke ?: BorderStroke(1.dp, buttonColor)
    
    AuthyOutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        enabled = disabled.not(),
        border = stroke,
    ) {
        if (animating) {
            LoadingIndicator(buttonColor)
        }
        // The spacer is added even when not animating, so the label keeps the same leading gap
        // either way.
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        Text(
            text = text,
            color = buttonColor,
            style = MaterialTheme.typography.secondaryButton
        )
    }
}

@Composable
private fun LoadingIndicator(color: Color) {
    // Holds the current angle written by the animation callback; rotate reads it, so each new
    // value triggers a redraw.
    var animatedValue by remember { mutableStateOf(0f) }
    
    // Keyed on Unit, the effect launches once each time the indicator enters composition, so a
    // colour change does not restart the spin.
    LaunchedEffect(Unit) {
        // Each 500 ms cycle runs from 0 to 360 degrees, and Restart jumps back to 0, which looks
        // continuous because both are the same angle.
        val spec: InfiniteRepeatableSpec<Float> = infiniteRepeatable(
            animation = tween(durationMillis = 500),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(0)
        )
        animate(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = spec
        ) { value, _ ->
            animatedValue = value
        }
    }
    
    Icon(
        painter = painterResource(id = R.drawable.ic_loading),
        contentDescription = null,
        modifier = Modifier
            .testTag("loader_icon")
            .size(ButtonDefaults.IconSize)
            .rotate(animatedValue),
        tint = color
    )
}

@Preview
@Composable
fun PreviewTimerButton() {
    // The preview shows the disabled, non-animating state.
    LoaderButton(
        text = stringResource(R.string.resend_code),
        onClick = { },
        disabled = true
    )
}
