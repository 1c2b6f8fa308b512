/*
 * Exposes reading and saving the preferred tokens view as flows, which do nothing until collected.
 */
package com.zendetra.authy.domain.user

import com.zendetra.authy.ui.viewholders.tokens.TokensViewType
import kotlinx.coroutines.flow.Flow

interface UserViewPreferencesUseCase {
    fun shouldShowListView(): Flow<TokensViewType>

    fun setUserViewPreferences(viewMode: TokensViewType): Flow<Unit>
}
