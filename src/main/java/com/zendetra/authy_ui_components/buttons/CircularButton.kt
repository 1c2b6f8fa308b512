/*
 * Draws a round, filled, icon-only button on top of Material Button. CircularButton takes the
 * caller's background color and icon, forces a circle shape with zero content padding and a
 * minimum size from one dimension resource, and draws the icon at a fixed 40 dp. A preview and an
 * internal sample lambda call it with theme colors.
 */
package com.zendetra.authy_ui_components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_theme.primaryButtonColor
import com.zendetra.authy_ui_components.R
import androidx.compose.material.icons.filled.Close

@Composable
fun CircularButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backgroundColor: Color,
    icon: ImageVector,
    iconTint: Color = Color.White
) {
    // Width and height minimums both come from R.dimen.min_button_height, so a button with no
    // other size constraint lays out square and CircleShape renders it as a full circle.
    val minButtonHeight = dimensionResource(id = R.dimen.min_button_height)
    // Zero content padding lets the 40 dp icon use the whole button area instead of being inset by
    // the default button padding.
    return Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(
                minWidth = dimensionResource(id = R.dimen.min_button_height),
                minHeight = minButtonHeight
            ),
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The content description is the same text whatever icon is passed in.
        Icon(
            imageVector = icon,
            contentDescription = "Circular button",
            modifier = Modifier.size(40.dp),
            tint = iconTint
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewCircularOutlinedButton() {
    AuthyComposableTheme {
        CircularButton(
            onClick = {  },
            modifier = Modifier,
            enabled = true,
            backgroundColor = primaryButtonColor,
            icon = Icons.Rounded.Done
        )
    }
}

/**
 * Stored as a parameterless composable lambda so other code in the module can render a sample
 * button, here with a close icon tinted blue.
 */
internal val circularButtonSample: @Composable () -> Unit = {
    CircularButton(onClick = {}, modifier = Modifier, backgroundColor = primaryButtonColor, iconTint = Color.Blue, icon = Icons.Default.Close)
}
