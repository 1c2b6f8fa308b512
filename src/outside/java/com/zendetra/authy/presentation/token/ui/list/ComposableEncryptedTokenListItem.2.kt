package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.Composable

@DevicePreviews
@FontScalePreviews
@Composable
@ThemePreviews
fun PreviewComposableEncryptedTokenListItemGoogleBackground() {
    // swipeActions is an empty lambda, so this preview supplies no swipe actions.
    ComposableEncryptedTokenListItem(
        email = previewEmailGoogle,
        iconType = previewIconTypeEmail,
        iconBackgroundColor = previewIconBackgroundColor,
        currentTime = previewCurrentTime15s,
        isFloatingActionButtonShown = false,
        swipeActions = {}
    )
}
