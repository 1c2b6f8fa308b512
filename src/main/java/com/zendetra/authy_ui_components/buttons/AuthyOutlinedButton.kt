/*
 * Wraps the Material OutlinedButton with app defaults: a pill shape, a one-dp border in
 * secondaryButtonColor and a minimum height taken from a dimension resource. Every argument is
 * passed straight through, except that the modifier gets defaultMinSize appended. A preview and a
 * sample show the button inside the theme and with empty content.
 */
package com.zendetra.authy_ui_components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_theme.secondaryButtonColor
import com.zendetra.authy_ui_components.R

/**
 * RoundedCornerShape(100) is a percentage, so each corner radius is half the shorter side and the
 * ends become fully round.
 */
@Composable
fun AuthyOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = RoundedCornerShape(100),
    border: BorderStroke? = BorderStroke(1.dp, secondaryButtonColor),
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = dimensionResource(id = R.dimen.min_button_height)),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}


@Composable
private fun PreviewAuthyOutlinedButton() {
    AuthyComposableTheme {
        AuthyOutlinedButton(
            onClick = { },
            content = { Text(text = "Button")}
        )
    }
}

/**
 * Passes an empty content lambda, so it renders only the bordered, empty button.
 */
internal val authyOutlinedButtonSample: @Composable () -> Unit = {
    AuthyOutlinedButton({}, Modifier) {}
}
