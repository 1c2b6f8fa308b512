/*
 * Sends authenticator token changes to the backend through AppsApi and passes each request to
 * executeCall. Every request carries the current user id; uploads also carry the password
 * timestamp.
 */
package com.zendetra.authy.apps.authenticator.datasource

import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.api.executeCall
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.UserIdProvider
import javax.inject.Inject

class AuthenticatorAppsNetworkDataSource @Inject constructor(
    private val appsApi: AppsApi,
    private val userIdProvider: UserIdProvider,
    private val passwordTimestampProvider: PasswordTimestampProvider
) {

    fun uploadAuthenticatorToken(app: ExistingAuthenticatorApp) {
        // Every token field is sent as stored, except a missing key derivation iteration count,
        // which is sent as 1000.
        executeCall(appsApi.updateAuthenticatorToken(
            userIdProvider.id,
            app.token.name,
            app.token.id,
            app.token.accountType,
            app.token.encryptedSecret,
            app.token.keyDerivationIteration ?: 1000,
            app.token.salt,
            passwordTimestampProvider.passwordTimestamp,
            app.token.originalName,
            app.token.digits,
            app.token.originalIssuer,
            app.token.logo,
            app.token.iv
        ))
    }

    /**
     * Deleting needs only the user id and the token id.
     */
    fun deleteAuthenticatorToken(tokenId: String) {
        executeCall(appsApi.deleteAuthenticatorToken(
            userIdProvider.id,
            tokenId
        ))
    }
}
