/*
 * Stores the user's token layout preference from a LayoutSwitchState through the view model's use
 * case, suspending until the returned flow finishes.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState
import com.zendetra.authy.ui.viewholders.tokens.TokensViewType
import kotlinx.coroutines.flow.collect

class SetUserNewTokensViewPreferences (private val viewMode: LayoutSwitchState, private val viewModel: TokenViewModel) {
    suspend operator fun invoke() {
        // Only List maps to TokensViewType.list, and any other state falls through to grid; the
        // bare collect() drains the flow so its work runs.
        if (viewMode == LayoutSwitchState.List) {
            viewModel.userViewPreferencesUseCase.setUserViewPreferences(TokensViewType.list).collect()
        } else {
            viewModel.userViewPreferencesUseCase.setUserViewPreferences(TokensViewType.grid).collect()
        }
    }
}
