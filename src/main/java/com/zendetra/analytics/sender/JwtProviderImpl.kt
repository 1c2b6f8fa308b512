/*
 * Supplies authenticated and nonauthenticated JWTs through two JwtCache instances, each with its
 * own Mutex and its own getter and clearer in JwtLocalStorage. The fetch functions call the
 * matching service, store the returned token, then return it. Nonauthenticated fetches send the
 * device UUID with an integrity token, and a refresh fetch renews that integrity token instead of
 * reusing the current one.
 */
package com.zendetra.analytics.sender

import com.zendetra.analytics.api.AuthenticatedJwtService
import com.zendetra.analytics.api.FetchNonauthenticatedJwtBody
import com.zendetra.analytics.api.NonauthenticatedJwtService
import com.zendetra.analytics.repository.JwtLocalStorage
import kotlinx.coroutines.sync.Mutex

internal class JwtProviderImpl(
    private val integrityTokenProvider: IntegrityTokenProvider,
    private val nonauthenticatedJwtService: NonauthenticatedJwtService,
    private val authenticatedJwtService: AuthenticatedJwtService,
    private val jwtLocalStorage: JwtLocalStorage,
    private val deviceUuid: String,
) : JwtProvider {

    /**
     * The authenticated cache uses the same fetch for both get and refresh, since that service
     * call takes no arguments.
     */
    private val authenticatedJwtCache = JwtCache(
        mutex = Mutex(),
        getStored = jwtLocalStorage::getAuthenticatedJwt,
        clearStored = jwtLocalStorage::clearAuthenticatedJwt,
        fetchForGet = { fetchAuthenticatedJwt() },
        fetchForRefresh = { fetchAuthenticatedJwt() }
    )
    /**
     * Refresh passes integrityTokenRenewal = true, so a refresh always asks for a new integrity
     * token.
     */
    private val nonauthenticatedJwtCache = JwtCache(
        mutex = Mutex(),
        getStored = jwtLocalStorage::getNonauthenticatedJwt,
        clearStored = jwtLocalStorage::clearNonauthenticatedJwt,
        fetchForGet = { fetchNonauthenticatedJwt() },
        fetchForRefresh = { fetchNonauthenticatedJwt(integrityTokenRenewal = true) }
    )

    override suspend fun getNonauthenticatedJwt(): String =
        nonauthenticatedJwtCache.get()

    override suspend fun refreshNonauthenticatedJwt() =
        nonauthenticatedJwtCache.refresh()

    private suspend fun fetchNonauthenticatedJwt(
        integrityTokenRenewal: Boolean = false
    ): String {
        // The elvis operator binds only to the else branch. With renewal on, renewToken() is used.
        // Otherwise getToken() is tried first, and renewToken() is called only when it returns
        // null.
        val integrityToken =
            if (integrityTokenRenewal) integrityTokenProvider.renewToken() else integrityTokenProvider.getToken()
                ?: integrityTokenProvider.renewToken()
        val accessTokenResponse = nonauthenticatedJwtService.fetchAccessToken(
            FetchNonauthenticatedJwtBody(deviceUuid = deviceUuid, integrityToken = integrityToken)
        )
        // The token is saved before it is returned, so the storage getter wired into the cache
        // holds the same token.
        jwtLocalStorage.saveNonauthenticatedJwt(accessTokenResponse.token)
        return accessTokenResponse.token
    }

    override suspend fun getAuthenticatedJwt(): String =
        authenticatedJwtCache.get()

    override suspend fun refreshAuthenticatedJwt() =
        authenticatedJwtCache.refresh()

    private suspend fun fetchAuthenticatedJwt(): String {
        val accessTokenResponse = authenticatedJwtService.fetchAccessToken()
        jwtLocalStorage.saveAuthenticatedJwt(accessTokenResponse.token)
        return accessTokenResponse.token
    }

}
