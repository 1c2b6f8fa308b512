/*
 * Wraps the user-preferences repository in cold flows, so the repository is read or written only
 * when a caller collects the returned flow. Each collection of the read flow emits a single value
 * and then completes.
 */
package com.zendetra.authy.domain.user

import com.zendetra.authy.ui.viewholders.tokens.TokensViewType
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteUserViewPreferencesUseCase(
    private val userPreferencesRepository: UserPreferencesRepositoryContract,
) : UserViewPreferencesUseCase {
    /**
     * The stored view is read inside the flow block, so each collection emits the value current at
     * that moment.
     */
    override fun shouldShowListView(): Flow<TokensViewType> = flow {
        emit(userPreferencesRepository.preferredView)
    }

    // Saves the preference; the flow completes without emitting.
    override fun setUserViewPreferences(viewMode: TokensViewType): Flow<Unit> = flow {
        userPreferencesRepository.savePreferredView(viewMode)
    }
}
