package com.zendetra.hit.model.api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Purpose of this class is to chain the retrofit callback which needs a hard 
 * types and the new ones which require a more specific type
 * @param <T>
 */
public class ChainedCallback<T> implements Callback<T>, AsyncCallback<T> {
	private AsyncCallback<T> callback;
	
	public ChainedCallback(AsyncCallback<T> callback) {
		this.callback = callback;
	}
	
	@Override
	public void failure(RetrofitError error) {
		// RetrofitError is passed on as a plain Throwable, and the HTTP Response is dropped on
		// success.
		callback.onFail(error);
	}
	
	@Override
	public void success(T data, Response response) {
		callback.onSuccess(data);
	}
	
	@Override
	public void onSuccess(T data) {
		callback.onSuccess(data);
	}
	
	@Override
	public void onFail(Throwable t) {
		callback.onFail(t);
	}
}
