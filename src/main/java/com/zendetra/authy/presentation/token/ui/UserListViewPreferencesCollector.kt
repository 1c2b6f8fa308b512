/*
 * Copies each received view type into the view model's tokens state as viewMode, updating
 * atomically and leaving every other field unchanged.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.ui.viewholders.tokens.TokensViewType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class UserListViewPreferencesCollector(
    private val model: TokenViewModel,
) : FlowCollector<TokensViewType> {
    override suspend fun emit(tokensViewType: TokensViewType) {
        model._tokensState.update {
            it.copy(viewMode = tokensViewType)
        }
    }
}
