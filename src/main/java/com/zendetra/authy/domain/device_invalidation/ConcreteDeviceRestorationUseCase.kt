/*
 * Decides the fate of authenticator tokens that were not uploaded when a device signs in again
 * after invalidation. It reads their count once. When a previous account id is known, it reports
 * an analytics event. Tokens are kept if the account is unchanged; otherwise all tokens are
 * deleted and the result is 0. Each inner flow is collected in place, so the steps run strictly in
 * sequence.
 */
package com.zendetra.authy.domain.device_invalidation

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.DeviceInvalidationEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase
import com.zendetra.authy.domain.tokens.TokensCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ConcreteDeviceRestorationUseCase(
    private val deleteTokensUseCase: DeleteTokensUseCase,
    private val tokensCountUseCase: TokensCountUseCase,
    private val analyticsController: AnalyticsController,
) : DeviceRestorationUseCase {

    override fun restoreUnuploadedTokens(
        oldAuthyId: String?,
        newAuthyId: String
    ): Flow<Int?> {
        return flow {
            // Only the first value is used, so later changes to the count are ignored.
            val unUploadedTokensCount = tokensCountUseCase.unuploadedAuthenticatorTokensCount().first()
            // The restoration event is only reported when a previous account is known
            if (oldAuthyId != null) {
                sendRestorationEvent(isSameAccount = newAuthyId == oldAuthyId, unUploadedTokensCount).collect()
            }
            // For example, old "a" and new "a" emits the count, say 3. Old null never equals the
            // non-null new id, so it takes the deletion path.
            if (newAuthyId == oldAuthyId) {
                emit(unUploadedTokensCount)
                return@flow
            }
            // Every token is deleted, not only the unuploaded ones.
            deleteTokens().collect()
            emit(0)
        }
    }

    private fun deleteTokens(): Flow<Unit> {
        return deleteTokensUseCase.deleteAll()
    }

    private fun sendRestorationEvent(
        isSameAccount: Boolean,
        unUploadedTokensCount: Int
    ): Flow<Unit> {
        return flow {
            val event =
                EventFactory.createEvent(EventType.DEVICE_INVALIDATED_RESTORATION) as DeviceInvalidationEvent
            event.isLoggedInWithSameAccount = isSameAccount
            // The reported count matches the outcome: on a different account, tokens are deleted,
            // so 0 is reported.
            if (isSameAccount) {
                event.restoredAuthenticatorTokensCount = unUploadedTokensCount
            } else {
                event.restoredAuthenticatorTokensCount = 0
            }
            analyticsController.sendDeviceInvalidationEvent(event)
            emit(Unit)
        }
    }
}
