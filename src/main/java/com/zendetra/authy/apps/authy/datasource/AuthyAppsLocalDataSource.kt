package com.zendetra.authy.apps.authy.datasource

import com.zendetra.authy.data.token.repository.AuthyTokenMapper
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.models.data.sync.AuthyToken
import javax.inject.Inject

/**
 * Provides access to the data from the local data source to perform operations on Authy apps.
 */
class AuthyAppsLocalDataSource @Inject constructor(
    @StorageCoordinatorQualifier private val storageCoordinator: TokensCollectionAdapter,
    private val authyTokenMapper: AuthyTokenMapper,
) {

    /**
     * Returns an Authy token from the local data source if already exists.
     *
     * @param serialId is the Authy token ID
     * @return an Authy token
     */
    suspend fun getAuthyApp(serialId: Long): AuthyToken? {
        val authyToken = getAuthyToken(serialId)
        // A missing token stays null and is never passed to the mapper.
        return authyToken?.let { authyTokenMapper.mapToDeprecatedAuthyToken(it) }
    }

    /**
     * Updates an Authy token.
     *
     * @param serialId is the Authy token ID
     * @param date the date when the app was reported. Needed to flag the app as reported
     */
    suspend fun setAppReportedDate(serialId: Long, date: Long) {
        val authyToken = getAuthyToken(serialId)
        // An unknown ID is a silent no-op: nothing is updated or saved.
        authyToken ?: return

        // saveChanges follows each single update, so every reported date is saved on its own.
        storageCoordinator.updateAuthyToken(authyToken.updateReportDate(date))
        storageCoordinator.saveChanges()
    }

    /**
     * Returns an Authy token from the local storage if it exists.
     *
     * @param serialId is the Authy token ID
     * @return will return an authyToken if there is anyone with that ID, null otherwise
     */
    private suspend fun getAuthyToken(serialId: Long): com.zendetra.data.authy_token.AuthyToken? {
        // Scans every stored token on each lookup; if IDs repeat, the first match wins.
        return storageCoordinator.getAuthyTokens().firstOrNull {
            it.serialId == serialId
        }
    }
}
