/*
 * Wraps blocking lookups of analytics context as RxJava Observables whose work runs only on
 * subscription. Except for the token source, each catches its own exceptions and resumes with a
 * fallback (null or an empty map) and then completes, so subscribers never see an error.
 */
package com.zendetra.authy.models.analytics.observables

import android.text.TextUtils
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.api.getResponse
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogToken
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager
import com.zendetra.authy.models.data.UserInfo
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.util.Log
import kotlinx.coroutines.runBlocking
import rx.Observable
import java.util.HashMap

object Sources {

    /**
     * fromCallable defers the call until subscription; a thrown exception reaches subscribers as
     * onError, because no fallback is attached.
     */
    fun getAuthenticationLogToken(
        authenticationLogTokenManager: AuthenticationLogTokenManager
    ): Observable<AuthenticationLogToken> =
        Observable.fromCallable { authenticationLogTokenManager.getAnalyticsToken() }

    fun getUserInfoObservable(
        usersApi: AccountApi,
        userInfoStorage: UserInfoStorage,
        userId: String,
        deviceId: String
    ): Observable<UserInfo> =
        Observable
            .create { subscriber ->
                try {
                    var userInfo = userInfoStorage.load()
                    userInfo = getUserInfoFromApi(userInfo, userId, deviceId, usersApi, userInfoStorage)
                    subscriber.onNext(userInfo)
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    subscriber.onError(e)
                }
            }
            .onErrorResumeNext(Observable.just(null))

    fun getAccountInfoObservable(storageCoordinator: TokensCollectionAdapter): Observable<Map<String, Int>> =
        Observable
            .create{
                try {
                    val infoMap: MutableMap<String, Int> = HashMap()
                    // runBlocking blocks the subscribing thread until each token query finishes,
                    // so the two reads run one after the other.
                    val authyAccounts = runBlocking { storageCoordinator.getAuthyTokens() }
                    val authenticatorAccounts = runBlocking { storageCoordinator.getAuthenticatorTokens() }
                    infoMap["number_of_authy_accounts"] = authyAccounts.size
                    infoMap["number_of_authenticator_accounts"] = authenticatorAccounts.size
                    infoMap["number_of_accounts"] = authyAccounts.size + authenticatorAccounts.size
                    // Example: 3 Authy tokens with 1 hidden and 2 authenticator tokens with 1
                    // marked for deletion give 5 accounts but 3 visible.
                    val visibleAuthyAccounts = authyAccounts
                        .filterNot { it.isHidden }
                    val visibleAuthenticatorAccounts = authenticatorAccounts
                        .filterNot { it.isMarkedForDeletion()}
                    infoMap["number_of_visible_accounts"] =
                        visibleAuthyAccounts.size + visibleAuthenticatorAccounts.size
                    it.onNext(infoMap)
                    it.onCompleted()
                } catch (e: Exception) {
                    it.onError(e)
                }
            }
            .onErrorResumeNext(Observable.just(emptyMap()))


    fun getDevicesCollectionObservable(devicesCollection: DevicesCollection) : Observable<DevicesCollection> =
        Observable
            .create{
                try {
                    // synchronousSync runs only when no current device is set even after loading,
                    // so an already known device skips it.
                    if(!devicesCollection.isLoaded)
                        devicesCollection.loadSync()
                    if(devicesCollection.current == null)
                       devicesCollection.synchronousSync()
                    it.onNext(devicesCollection)
                    it.onCompleted()
                } catch (e: Exception) {
                    it.onError(e)
                }
            }
            .onErrorResumeNext( Observable.just(null))


    private fun getUserInfoFromApi(
        userInfo: UserInfo?,
        userId: String,
        deviceId: String,
        usersApi: AccountApi,
        userInfoStorage: UserInfoStorage
    ): UserInfo {
        // The API is called only when the stored record has no country code and both ids are
        // non-empty.
        if(TextUtils.isEmpty(userInfo!!.countryCode) && userId.isNotEmpty() && deviceId.isNotEmpty()){
            try {
                val userInfoResult = usersApi.getUserInfo(userId, deviceId).getResponse()
                // A failed save still returns the fetched result, so the caller gets fresh data
                // that may not be persisted.
                return try {
                    userInfoStorage.save(userInfoResult)
                    userInfoResult
                } catch (e: Exception) {
                    Log.e(Sources::class.java, "Unable to retrieve user data from API", e)
                    userInfoResult
                }
            } catch (e: Exception) {
                // A failed API call is logged, and execution falls through to return the stored
                // record.
                Log.e(Sources::class.java, "Unable to retrieve user data from API", e)
            }
        }
        return userInfo
    }
}
