/*
 * Callback contract for an asynchronous result: a value on success, or a Throwable on failure.
 */
package com.zendetra.authy.api.callbacks;

public interface AsyncCallback<T> {

  void onSuccess(T t);

  void onFail(Throwable t);
}
