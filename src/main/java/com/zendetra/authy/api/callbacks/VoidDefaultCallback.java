/*
 * Callback that ignores both outcomes, for callers that need no result handling.
 */
package com.zendetra.authy.api.callbacks;

public class VoidDefaultCallback<T> extends DefaultCallback<T> {

  @Override
  public void onSuccess(T each) {

  }

  @Override
  public void onFail(Throwable t) {

  }
}
