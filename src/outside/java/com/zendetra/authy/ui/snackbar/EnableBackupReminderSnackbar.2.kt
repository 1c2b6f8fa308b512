package com.zendetra.authy.ui.snackbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy.R
import com.zendetra.authy.util.coloredShadow
import com.zendetra.authy_theme.AuthyComposableTheme

@Composable
fun EnableBackupReminderSnackbar(onActionClick: () -> Unit, onCloseButtonClick: () -> Unit) {
    AuthyComposableTheme {

        val cardModifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.condensed_horizontal_margin))
        val spreadModifier = dimensionResource(id = R.dimen.space)
        // The shadow extends cardModifier, so the card keeps full width and margin padding. The
        // colour resource's alpha is replaced with 0.16, and only a horizontal offset is given.
        val shadowModifier = cardModifier.coloredShadow(
            color = colorResource(id = R.color.snackbar_shadow).copy(alpha = 0.16f),
            shadowRadius = dimensionResource(id = R.dimen.condensed_horizontal_margin),
            offsetX = spreadModifier
        )

        // Only shadowModifier is passed here, because it already carries the width and padding.
        Card(modifier = shadowModifier) {
            EnableBackupReminderSnackbarContent(
                onActionClick = onActionClick,
                onCloseButtonClick = onCloseButtonClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewUpdateReminderComposeView() {
    AuthyComposableTheme {
        PreviewUpdateReminderComposeViewContent()
    }
}
