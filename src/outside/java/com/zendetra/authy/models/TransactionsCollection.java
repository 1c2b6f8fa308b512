/*
 * Holds the approval requests fetched through one AuthyHit client, saved as JSON and announced on
 * the Otto bus. sync pulls the server's requests and hands them on as a list; approve and deny
 * send the decision to the server and, only on success, update the request's status, post a
 * StatusChanged event and then a collection change event. The id, account and status filters back
 * find, filter and getPending, which HitAccount uses to count pending requests.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.events.DataEvent;
import com.zendetra.authy.storage.CollectionJsonStorage;
import com.zendetra.hit.AuthyHit;
import com.zendetra.hit.model.ApprovalRequest;
import com.zendetra.hit.model.api.AsyncCallback;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TransactionsCollection extends BaseCollection<ApprovalRequest> {
	private AuthyHit client;
	
	/**
	 * Assigns the inherited storage and bus fields directly; every instance gets a
	 * TransactionsStorage at the same fixed location.
	 */
	public TransactionsCollection(AuthyHit client, Context context, Bus bus){
		this.client = client;
		this.storage = new TransactionsStorage(context);
		this.bus = bus;
	}

	@Override
	protected void sync(final Callback<Collection<ApprovalRequest>> cb) {
		client.getRequests(new AsyncCallback<ApprovalRequest.ApprovalRequests>(){
			
			@Override
			public void onSuccess(ApprovalRequest.ApprovalRequests data) {
				ArrayList<ApprovalRequest> reqs = new ArrayList<ApprovalRequest>();
				for(ApprovalRequest data2: data){
					reqs.add(data2);
				}
				cb.onFinish(reqs);				
			}
			
			@Override
			public void onFail(Throwable e) {
				notifyError(e);
			}
		});		
	}
	
	@Override
	public void add(ApprovalRequest el, boolean notifyChanges) {
		if(!contains(el)){
			super.add(el, notifyChanges);
		}
	}

	public void notifyStatusChanged(ApprovalRequest request){
		// The event carries only the new status, not the request itself.
		notify(new StatusChanged(request.getStatus()));
	}

	public void approve(String requestId) {
		approve(find(requestId));
	}

	public void deny(String requestId){
		deny(find(requestId));
	}

	
	/**
	 * The local status changes only after the server accepts the approval, and the status event is
	 * posted before the change event.
	 */
	public void approve(final ApprovalRequest req) {
		client.approve(req, new ModelCallback<Void>(){
			@Override
			public void onSuccess(Void data) {
				req.setStatus(ApprovalRequest.Status.approved);
				notifyStatusChanged(req);
				notifyChanges();
			}
		});
	}
	
	public void deny(final ApprovalRequest req) {
		client.deny(req, new ModelCallback<Void>(){
			@Override
			public void onSuccess(Void data) {
				req.setStatus(ApprovalRequest.Status.denied);
				notifyStatusChanged(req);
				notifyChanges();
			}			
		});
	}
	
	public static class StatusChanged extends DataEvent<ApprovalRequest.Status> {
		public StatusChanged(ApprovalRequest.Status data) {
			super(data);
		}
		
		public boolean isApproved(){
			// Comparing from the constant avoids a NullPointerException when the event holds no
			// status.
			return ApprovalRequest.Status.approved.equals(getData());
		}
	}

	public ApprovalRequest find(String requestId) {
		return filterFirst(new IdFilter(requestId));
	}

	class AccountFilter extends DefFilter {
		public AccountFilter(String accountId) {
			super(accountId);
		}

		@Override
		public boolean include(ApprovalRequest el) {
			return el.getAccountId().equals(value);
		}
	}
	
	class StatusFilter extends DefFilter {
		public StatusFilter(ApprovalRequest.Status status) {
			super(status);
		}
		
		@Override
		public boolean include(ApprovalRequest el) {
			return value.equals(el.getStatus());
		}
	}
	
	/**
	 * Hands both filters, keyed on account id and status, to the inherited filter; getPending
	 * fixes the status to pending.
	 */
	public List<ApprovalRequest> filter(String accountId, ApprovalRequest.Status status) {
		AccountFilter accountFilter = new AccountFilter(accountId);
		StatusFilter statusFilter = new StatusFilter(status);
		return filter(accountFilter, statusFilter);
	}
	
	public List<ApprovalRequest> getPending(String accountId) {
		return filter(accountId, ApprovalRequest.Status.pending);
	}
	
	@Override
	public TransactionsChangedEvent getModelChangeEventInstance() {
		return new TransactionsChangedEvent(this);
	}
	
	public static class TransactionsChangedEvent extends ModelChangedEvent<ApprovalRequest, BaseCollection<ApprovalRequest>> {
		public TransactionsChangedEvent(BaseCollection<ApprovalRequest> data) {
			super(data);
		}		
	}

	static class TransactionsStorage extends CollectionJsonStorage<ApprovalRequest> {
		public static final String STORAGE_LOCATION = "com.zendetra.storage.approval_requests_transactions_storage";

		public TransactionsStorage(Context context) {
			super(context, getTypeToken(), STORAGE_LOCATION);
		}
		
		private static TypeToken<List<ApprovalRequest>> getTypeToken(){
			// The anonymous subclass keeps List<ApprovalRequest> at runtime so Gson can rebuild
			// the element type.
			return new TypeToken<List<ApprovalRequest>>() { };
		}
	}
	
	class IdFilter extends DefFilter {
        public IdFilter(Object value) {
            super(value);
        }

        @Override
        public boolean include(ApprovalRequest el) {
            // Compares from the given id, so a request whose own id is null simply fails to match.
            return value.equals(el.getId());
        }
    }


}
