/*
 * Coordinates a remote data source with a local data source that tracks each factor's state.
 * create, verify, update and delete call the remote side first and then write to the local store,
 * so if the remote call throws, the local write is skipped. getAll and getVerifyTokenAccessToken
 * read only from the remote side, while check writes only locally.
 */
package com.zendetra.data.verify_token.token

import com.zendetra.data.verify_token.model.FactorType
import com.zendetra.data.verify_token.model.VerifyTokenAccessToken
import com.zendetra.data.verify_token.model.VerifyTokenDataModel
import javax.inject.Inject

class VerifyTokenRepositoryImpl @Inject constructor(
    private val remoteDataSource: VerifyTokenRemoteDataSource,
    private val localDataSource: VerifyTokenLocalDataSource,
) : VerifyTokenRepository {
    override suspend fun getVerifyTokenAccessToken(
        serviceSid: String,
        accessTokenSid: String,
        twilioAccountSid: String,
    ): VerifyTokenAccessToken = remoteDataSource.getAccessToken(
        serviceSid = serviceSid,
        accessTokenSid = accessTokenSid,
        twilioAccountSid = twilioAccountSid,
    )

    override suspend fun create(
        name: String,
        serviceSid: String,
        identity: String,
        pushToken: String,
        accessToken: String,
        metadata: Map<String, String>,
    ): VerifyTokenDataModel = remoteDataSource.createVerifyPushToken(
        name = name,
        identity = identity,
        serviceSid = serviceSid,
        pushToken = pushToken,
        accessToken = accessToken,
        metadata = metadata,
    ).apply {
        // Stored with the sids returned by the server, not the request's.
        localDataSource.add(
            factorSid = sid,
            verifyServiceSid = this.serviceSid,
        )
    }

    override suspend fun verify(factorType: FactorType, factorSid: String): VerifyTokenDataModel = remoteDataSource
        .verifyVerifyToken(
            factorType = factorType,
            factorSid = factorSid,
        )
        .apply {
            // Marks the sid from the server's response as verified, not the factorSid argument.
            localDataSource.setVerified(factorSid = sid)
        }

    override suspend fun getAll(): List<VerifyTokenDataModel> = remoteDataSource.getAllVerifyTokens()

    override suspend fun update(factorSid: String, pushToken: String) {
        remoteDataSource.updateVerifyTokenPushToken(factorSid = factorSid, pushToken = pushToken)
        // Runs only once the remote update returns without throwing.
        localDataSource.setUpdated(factorSid = factorSid)
    }

    override suspend fun delete(factorSid: String) {
        remoteDataSource.deleteVerifyToken(factorSid = factorSid)
        // If the remote delete throws, this line is not reached and the local record stays.
        localDataSource.delete(factorSid = factorSid)
    }

    override suspend fun check(factorSid: String) {
        // No server call here: checking a factor only changes local state.
        localDataSource.setChecked(factorSid = factorSid)
    }
}
