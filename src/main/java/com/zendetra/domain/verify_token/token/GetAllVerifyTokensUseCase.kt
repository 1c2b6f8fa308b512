/*
 * Loads every stored token from the repository, maps each one to the domain model and emits the
 * list once, on the given dispatcher, which is IO through the injected constructor.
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

class GetAllVerifyTokensUseCase(
    private val verifyTokenRepository: VerifyTokenRepository,
    private val dispatcher: CoroutineDispatcher
) {
    @Inject
    constructor(verifyTokenRepository: VerifyTokenRepository) : this(
        verifyTokenRepository,
        Dispatchers.IO
    )

    operator fun invoke(): Flow<List<VerifyTokenDomainModel>> = flow {
        val verifyTokenDataModels = verifyTokenRepository.getAll()
        // map keeps the order in which the repository returned the tokens.
        val verifyTokenDomainModels = verifyTokenDataModels.map { verifyTokenDataModel ->
            verifyTokenDataModel.asVerifyTokenDomainModel()
        }

        // There is a single emission, and an empty repository result gives an empty list rather
        // than no emission.
        emit(verifyTokenDomainModels)
    }.flowOn(dispatcher)
}
