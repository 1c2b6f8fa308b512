/*
 * Fetches approval requests for the given status options and emits them newest first, on IO unless
 * another dispatcher is passed.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.ApprovalRequestRepository
import com.zendetra.authy.util.Log
import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.ApprovalRequestStatusOption
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetApprovalRequestsUseCase(
  private val getApprovalRequestRepository: ApprovalRequestRepository,
  private val dispatcher: CoroutineDispatcher
) {
  @Inject
  constructor(getApprovalRequestRepository: ApprovalRequestRepository) :
    this(getApprovalRequestRepository, Dispatchers.IO)

  operator fun invoke(options: Set<ApprovalRequestStatusOption>): Flow<List<ApprovalRequest>> =
    flow {
      try {
        val resource = getApprovalRequestRepository.fetchApprovalRequestsData(options)
        // An unsuccessful resource becomes a RetrieveApprovalRequestsException so that it reaches
        // the catch below, which logs it and emits an empty list. Collectors cannot tell this
        // failure apart from having no requests.
        if (resource.success) {
          val result =
            resource
              .approvalRequests
              .sortedByDescending { request -> request.creationDate }
          emit(result)
        } else {
          throw RetrieveApprovalRequestsException()
        }
      } catch (exception: RetrieveApprovalRequestsException) {
        Log.e(this.javaClass, exception.message, exception)
        emit(listOf())
      }
    }.flowOn(dispatcher)
}
