/*
 * Fetches approval requests for the current device from the OneTouch client and maps them to
 * domain data. The device id is read from DeviceRepository on each call, the status set is turned
 * into a list, and the three trailing arguments are passed as null. Any exception along the way is
 * rethrown as RetrieveApprovalRequestsException.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.token.ApprovalRequestMapper
import com.zendetra.authy.domain.token.ApprovalRequestsData
import com.zendetra.authy.domain.token.use_case.RetrieveApprovalRequestsException
import com.zendetra.onetouch.OneTouch
import com.zendetra.onetouch.models.ApprovalRequestStatusOption

class ConcreteApprovalRequestRepository(
    private val deviceRepository: DeviceRepository,
    private val oneTouch: OneTouch,
    private val approvalRequestMapper: ApprovalRequestMapper,
) : ApprovalRequestRepository {

    @Throws(RetrieveApprovalRequestsException::class)
    override fun fetchApprovalRequestsData(statusOptions: Set<ApprovalRequestStatusOption>): ApprovalRequestsData {
        return try {
            // The !! turns a null result into a NullPointerException, which the catch below
            // converts like any other failure.
            approvalRequestMapper.mapToApprovalRequestData(
                oneTouch.getApprovalRequests(
                    deviceRepository.getDeviceId(),
                    statusOptions.toList(),
                    null,
                    null,
                    null,
                )!!
            )
        } catch (e: Exception) {
            // The new exception carries no cause, so callers learn only that retrieval failed.
            throw RetrieveApprovalRequestsException()
        }
    }
}
