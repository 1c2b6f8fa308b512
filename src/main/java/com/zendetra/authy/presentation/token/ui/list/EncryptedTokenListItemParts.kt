package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * An encrypted account has no code to show yet: the padlock stands where the timer would be.
 */
@Composable
internal fun NontimeDisplay(modifier: Modifier) {
    ComposablePadlockIcon(modifier)
}

/**
 * Name and username of an encrypted account, shortened like those of a decrypted one.
 */
@Composable
internal fun NameContainer(token: TokenTileItem.EncryptedTokenTileItem) {
    TokenName(modifier = Modifier, tokenName = token.name, tokenUsername = token.username)
}
