/*
 * Pairs each approval request with the token OTBridge returns for it, emitting the whole list once
 * as LiveData in input order.
 */
package com.zendetra.authy.activities.hit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.ui.adapters.ApprovalRequestWrapper
import com.zendetra.onetouch.models.ApprovalRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

@HiltViewModel
class TransactionsListViewModel @Inject constructor(private val otBridge: OTBridge) : ViewModel() {
	fun buildWrappedApprovalRequests(requests: List<ApprovalRequest>): LiveData<List<ApprovalRequestWrapper>> = flow {
		// Presized to the request count, so an empty input emits an empty list.
		val list = ArrayList<ApprovalRequestWrapper>(requests.size)
		for (request in requests) {
			val token = otBridge.getToken(request)
			list.add(ApprovalRequestWrapper(request, token))
		}
		emit(list)
	}.asLiveData()
}
