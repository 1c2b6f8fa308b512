/*
 * Wraps one token tile item as a single deletion value.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

data class TokenDeletion(val token: TokenTileItem)
