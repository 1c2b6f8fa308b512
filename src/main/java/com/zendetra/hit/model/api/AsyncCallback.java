package com.zendetra.hit.model.api;

/**
 * 
 * Callback used by the AuthyHit interface.
 *
 * @param <T> the type of the object you want to receive on success.
 * @see AsyncCallback#onSuccess(Object)
 * @see AsyncCallback#onFail(Throwable)
 */
public interface AsyncCallback<T> {
	/**
	 * This will called when the operation completed successfully
	 * @param data
	 */
	public void onSuccess(T data);
	
	/**
	 * This will be invoked when an error occurred and the operation was not performed successfully
	 * @param exception
	 */
	public void onFail(Throwable exception);
}
