/*
 * Enrolls a push token in three dependent repository steps inside one cold Flow: fetch an access
 * token, create a token from its fields, then verify the created token. The verified result is
 * mapped to the domain model and emitted once, and all of the work runs on the given dispatcher,
 * which is IO through the injected constructor.
 */
package com.zendetra.domain.verify_token.token

import com.zendetra.data.verify_token.token.VerifyTokenRepository
import com.zendetra.domain.verify_token.model.VerifyTokenDomainModel
import com.zendetra.domain.verify_token.model.asVerifyTokenDomainModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class EnrollVerifyTokenUseCase(
    private val verifyTokenRepository: VerifyTokenRepository,
    private val dispatcher: CoroutineDispatcher
) {
    @Inject
    constructor(verifyTokenRepository: VerifyTokenRepository) : this(
        verifyTokenRepository,
        Dispatchers.IO
    )

    operator fun invoke(
        serviceSid: String,
        accessTokenSid: String,
        twilioAccountSid: String,
        pushToken: String,
        metadata: Map<String, String>?
    ): Flow<VerifyTokenDomainModel> = flow {
        val verifyTokenAccessTokenDataModel = verifyTokenRepository
            .getVerifyTokenAccessToken(serviceSid, accessTokenSid, twilioAccountSid)
        // A null friendlyName is sent as an empty string, and null metadata is sent as an empty
        // map.
        val createdVerifyTokenDataModel = verifyTokenRepository
            .create(
                verifyTokenAccessTokenDataModel.friendlyName ?: "",
                verifyTokenAccessTokenDataModel.serviceSid,
                verifyTokenAccessTokenDataModel.identity,
                pushToken,
                verifyTokenAccessTokenDataModel.accessToken,
                metadata ?: emptyMap()
            )
        // verify needs the type and sid returned by create, so the steps cannot be reordered; if
        // any step throws, nothing is emitted and the error reaches the collector.
        val verifiedVerifyTokenDataModel = verifyTokenRepository
            .verify(createdVerifyTokenDataModel.type, createdVerifyTokenDataModel.sid)

        emit(verifiedVerifyTokenDataModel.asVerifyTokenDomainModel())
    }.flowOn(dispatcher)
}
