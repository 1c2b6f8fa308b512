/*
 * Triggers a download of token logo assets on a background dispatcher, and emits a single Unit
 * once the repository call returns.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.TokenAssetsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadTokenLogoAssetsUseCase(private val tokenAssetsRepository: TokenAssetsRepository,
                                      private val dispatcher: CoroutineDispatcher) {
  /**
   * The injected constructor fixes the dispatcher to IO, while the primary constructor lets
   * callers pass a different dispatcher.
   */
  @Inject
  constructor(tokenAssetsRepository: TokenAssetsRepository) : this(tokenAssetsRepository, Dispatchers.IO)

  operator fun invoke(): Flow<Unit> = flow {
    tokenAssetsRepository.downloadAssets()
    emit(Unit)
  }.flowOn(dispatcher)
}
