package com.zendetra.authy_ui_components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_theme.primaryButton

/**
 * The main button for the app. It is used for the main actions with a filled color.
 *
 * @param modifier [Modifier] to apply
 * @param text label of the button
 * @param onClick the action. Could be a lambda fun which makes the button work and also change the state of this button
 * @param contextPaddingValues button's padding
 * @param elevation button's elevation
 * @param enabled if the button should be enabled
 * @see PrimaryButtonDefaults
 */

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    contextPaddingValues: PaddingValues = PrimaryButtonDefaults.contentPadding(),
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    enabled: Boolean = true
) {
    // A null elevation draws no shadow; ButtonDefaults.elevation() applies only when the argument
    // is omitted.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        shape = RoundedCornerShape(percent = 50),
        contentPadding = contextPaddingValues,
    ) {
        // Uses the theme's primaryButton text style, not the stock button style.
        Text(
            text = text,
            style = MaterialTheme.typography.primaryButton,
        )
    }
}

@Composable
@Preview
fun PreviewPrimaryButton() {
    AuthyComposableTheme {
        PrimaryButton(
            text = "Just a button",
            onClick = { }
        )
    }
}

/**
 * Uses named arguments and a longer label; the click handler is a no-op.
 */
internal val primaryButtonSample: @Composable () -> Unit = {
    PrimaryButton(text = "Create new account", onClick = {})
}
