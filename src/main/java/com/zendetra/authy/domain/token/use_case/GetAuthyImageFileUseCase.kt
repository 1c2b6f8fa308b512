/*
 * Turns the repository's asset path for a group and asset type into a one-value flow of File,
 * emitting null when no path exists.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.TokenAssetsRepository
import com.zendetra.authy.util.AuthyAssetsManager
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAuthyImageFileUseCase
@Inject constructor(
    private val tokenAssetsRepository: TokenAssetsRepository,
) {
    operator fun invoke(assetsGroup: String, assetType: AuthyAssetsManager.Item): Flow<File?> {
        return flow {
            // The lookup runs each time the flow is collected, not when invoke is called.
            tokenAssetsRepository.getAssetPath(assetsGroup, assetType)?.let { path ->
                emit(File(path))
            } ?: emit(null)
        }
    }
}
