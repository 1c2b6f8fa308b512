/*
 * Wraps a password sync for the current user in a cold flow. The user id is read first and then
 * passed to the token repository, and the repository's result is the single emitted value. The
 * work runs on the injected dispatcher, which is IO unless another one is supplied.
 */
package com.zendetra.authy.domain.token.use_case

import android.util.Log
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.domain.token.SyncPassword
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteSyncPasswordUseCase(
  private val authenticatorTokenRepository: AuthenticatorTokenRepository,
  private val userRepository: UserRepository,
  private val analyticsController: AnalyticsController,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SyncPasswordUseCase {

  /**
   * A failure at either step is caught and reported to analytics with its stack trace, but it is
   * not rethrown. Collectors therefore see the flow finish with nothing emitted.
   */
  override suspend fun syncPassword(): Flow<SyncPassword> = flow {
    val userId = userRepository.getUserId()
    emit(authenticatorTokenRepository.syncPassword(userId))
  }.catch { e ->
    trackErrorEvent(Log.getStackTraceString(e))
  }.flowOn(dispatcher)

  private fun trackErrorEvent(errorMessage: String) {
    with(EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent) {
      this.errorMessage = errorMessage
      errorType = ErrorEvent.ErrorType.SYNC_PASSWORD_ERROR
      analyticsController.sendErrorEvent(this)
    }
  }
}
