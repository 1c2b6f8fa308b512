/*
 * Draws a Material button with corners rounded by a dimension resource and a label in the theme's
 * button typography, alongside a themed preview and an internal sample lambda.
 */
package com.zendetra.authy_ui_components.buttons

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_ui_components.R

@Composable
fun CondensedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The radius is read through dimensionResource, so it follows the active resource
    // configuration instead of a fixed dp value.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_button_corner_radius))
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape
    ) {
        Text(
            text,
            style = MaterialTheme.typography.button
        )
    }
}

@Preview
@Composable
private fun PreviewCondensedButton() {
    AuthyComposableTheme {
        CondensedButton(text = "button", onClick = { })
    }
}

/**
 * Held as a composable lambda with a no-op click, so callers can render the button without
 * supplying any action or state.
 */
internal val condensedButtonSample: @Composable () -> Unit = {
    CondensedButton("Primary", onClick = {})
}
