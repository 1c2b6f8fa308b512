/*
 * Refreshes the downloaded logo configuration of authenticator tokens whose custom logo is due for
 * a recheck, running on the given dispatcher. invoke checks each token not marked for deletion,
 * collects the unique ids of those that were due, then stamps those tokens with now as their last
 * logo verification time. Tokens with no logo, a generic logo issuer, or a check within
 * DAYS_TO_WAIT days are skipped.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.apps.config.genericLogos
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.TimeUnit
import com.zendetra.data.authenticator_token.AuthenticatorToken
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.math.abs

const val DAYS_TO_WAIT = 30

class VerifyNewerCustomLogoUseCase(
    private val configRepository: ConfigRepositoryContract,
    private val authenticatorTokenRepository: AuthenticatorTokenRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    operator fun invoke(now: Date = Date()): Flow<Unit> {
        return flow {
            val tokens = authenticatorTokenRepository.getAuthenticatorTokens()
                .filterNot { it.isMarkedForDeletion() }
            val ids: MutableList<String> = mutableListOf()
            tokens.forEach { token ->
                if (verifyAndDownloadNewConfig(token, now)) {
                    // A due token without a uniqueId is never stamped, so it stays due on the next
                    // run.
                    token.uniqueId?.let { ids.add(it) }
                }
            }

            if (ids.isNotEmpty()) {
                // Reads the tokens again, so the stamp is applied to the repository's current
                // copies rather than those read before the downloads.
                val tokensToUpdate = authenticatorTokenRepository.getAuthenticatorTokens()
                    .filter { ids.contains(it.uniqueId) }

                authenticatorTokenRepository.updateAuthenticatorTokens(
                    tokensToUpdate.map { it.updateLastLogoVerificationTime(now.time) }
                )
            }

            // Emits once, even when nothing was updated.
            emit(Unit)
        }.flowOn(dispatcher)
    }

    // Returns true when the logo was due for verification, even if the download failed
    private suspend fun verifyAndDownloadNewConfig(
        token: AuthenticatorToken,
        now: Date
    ): Boolean {
        val logoIssuer = token.logo ?: return false

        val isGenericLogo = genericLogos.any { config -> config.issuer == logoIssuer }
        if (isGenericLogo) return false

        // A missing time becomes epoch 0, so a never-verified logo is always due.
        val lastVerificationTime = Date(token.lastLogoVerificationTime ?: 0)
        val difference = abs(now.time - lastVerificationTime.time)

        // The conversion truncates, so 29.9 days counts as 29 and is skipped.
        if (TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) < DAYS_TO_WAIT) return false

        try {
            configRepository.verifyAndDownloadNewConfig(logoIssuer)
        } catch (exception: Exception) {
            Log.logException(exception)
        }

        return true
    }
}
