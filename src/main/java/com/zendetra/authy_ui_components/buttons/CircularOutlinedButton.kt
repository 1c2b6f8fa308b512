/*
 * Draws a round, outlined, icon-only button whose background and icon tint change while it is
 * pressed. A remembered MutableInteractionSource is handed to OutlinedButton, and its pressed
 * state is collected as Compose State, so each press and release recomposes CircularOutlinedButton
 * with new colors. The border defaults to a 1 dp secondaryButtonColor stroke.
 */
package com.zendetra.authy_ui_components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_theme.secondaryButtonColor
import com.zendetra.authy_ui_components.R
import androidx.compose.material.icons.filled.Close

@Composable
fun CircularOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    border: BorderStroke = BorderStroke(1.dp, secondaryButtonColor),
    icon: ImageVector,
) {
    // remember keeps one source across recompositions, so the pressed state collected below stays
    // tied to the source the button is using.
    val source = remember { MutableInteractionSource() }
    // Read through a delegate, so reading isPressed subscribes this composable to recompose when a
    // press starts or ends.
    val isPressed by source.collectIsPressedAsState()

    // Example: on press-down the background becomes the fixed ARGB color and the icon turns white;
    // on release it goes back to the theme surface color with a secondaryButtonColor icon.
    val backgroundColor =
        if (isPressed) Color(0xFF606B85) else MaterialTheme.colors.surface

    // Only the background is overridden; every other button color keeps the ButtonDefaults value.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor
    )

    // Passing the same source here is what feeds the button's touch events into isPressed.
    return OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(
                minWidth = dimensionResource(id = R.dimen.min_button_height),
                minHeight = dimensionResource(id = R.dimen.min_button_height)
            ),
        enabled = enabled,
        interactionSource = source,
        shape = CircleShape,
        border = border,
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    ) {
        // The tint changes together with the background, because both read the one isPressed
        // value.
        Icon(
            imageVector = icon,
            contentDescription = "Circular outlined button",
            modifier = Modifier.size(40.dp),
            tint = if (isPressed) {
                Color.White
            } else {
                secondaryButtonColor
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewCircularOutlinedButton() {
    AuthyComposableTheme {
        CircularOutlinedButton(
            onClick = {  },
            modifier = Modifier,
            enabled = true,
            icon = Icons.Rounded.Done
        )
    }
}

/**
 * Parameterless composable lambda for rendering a sample elsewhere in the module, with the default
 * border and a close icon.
 */
internal val circularOutlinedButtonSample: @Composable () -> Unit = {
    CircularOutlinedButton(onClick = {}, modifier = Modifier, icon = Icons.Default.Close)
}
