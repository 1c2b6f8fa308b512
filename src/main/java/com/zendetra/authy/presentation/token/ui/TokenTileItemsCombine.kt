/*
 * Joins two tile lists, keeping trusted tiles ahead of authenticator tiles in their given order.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

private fun combineTokenTileItems(
    trustedTokenTiles: List<TokenTileItem>,
    authenticatorTokenTiles: List<TokenTileItem>,
): List<TokenTileItem> = trustedTokenTiles + authenticatorTokenTiles
