/*
 * Connects a flow of priority data to the view result collector by collecting it through
 * VerificationMethodsCollector, which maps each emission to a methods result.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.models.verification.VerificationPriorityEntity
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VerificationMethodsTransform(
    private val flow: Flow<VerificationPriorityEntity>,
    private val currentVerificationMethod: VerificationMethod
) {
    suspend fun invoke(
        flowCollector: FlowCollector<UserVerificationProcessViewResult>
    ) {

        // collect suspends until the source flow completes, so each upstream value becomes exactly
        // one downstream result while invoke runs.
        flow.collect(VerificationMethodsCollector(flowCollector, currentVerificationMethod))
    }
}
