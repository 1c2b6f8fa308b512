/*
 * Deletes a token by sid inside a cold Flow that runs the repository call on the given dispatcher,
 * which is IO when built through the injected constructor.
 */
package com.zendetra.domain.verify_token.token

import com.zendetra.data.verify_token.token.VerifyTokenRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteVerifyTokenUseCase(
    private val verifyTokenRepository: VerifyTokenRepository,
    private val dispatcher: CoroutineDispatcher
) {
    @Inject
    constructor(verifyTokenRepository: VerifyTokenRepository) : this(
        verifyTokenRepository,
        Dispatchers.IO
    )

    operator fun invoke(
        sid: String
    ): Flow<Unit> = flow {
        verifyTokenRepository.delete(sid)

        // Unit is emitted only after delete returns; if delete throws, the error reaches the
        // collector instead.
        emit(Unit)
    }.flowOn(dispatcher)
}
