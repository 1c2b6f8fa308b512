/*
 * Base binder for approval requests that narrows the collection to one account and one status:
 * getDataList filters the TransactionsCollection by the two values set through the setters.
 */
package com.zendetra.authy.adapters;

import android.content.Context;

import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.models.TransactionsCollection;
import com.zendetra.hit.model.ApprovalRequest;

import java.util.List;

public abstract class TransactionsBinder extends ModelBinder<ApprovalRequest> {

	private String accountId;
	private ApprovalRequest.Status status;

	public TransactionsBinder(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public List<ApprovalRequest> getDataList(BaseCollection<ApprovalRequest> model) {
		
		// Both setters must have been called before data is read; a missing value throws here
		// rather than filtering on null.
		if(accountId == null || status == null){
			throw new IllegalStateException("accountId and status cannot be null");
		}
		
		// The model must be a TransactionsCollection; any other collection fails the cast with a
		// ClassCastException.
		return ((TransactionsCollection) model).filter(accountId, status);
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setStatus(ApprovalRequest.Status status) {
		this.status = status;
	}
}
