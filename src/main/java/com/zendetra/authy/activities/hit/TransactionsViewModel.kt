/*
 * Looks up the token for one approval request through OTBridge and exposes it as single-emission
 * LiveData.
 */
package com.zendetra.authy.activities.hit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.tokens.Token
import com.zendetra.onetouch.models.ApprovalRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

@HiltViewModel
class TransactionsViewModel @Inject constructor(private val otBridge: OTBridge) : ViewModel() {
	fun getToken(approvalRequest: ApprovalRequest): LiveData<Token?> = flow {
		val token = otBridge.getToken(approvalRequest)
		// Emitted even when null, so observers can tell the lookup found no token.
		emit(token)
	}.asLiveData()
}
