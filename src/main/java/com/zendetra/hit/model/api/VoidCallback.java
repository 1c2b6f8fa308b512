package com.zendetra.hit.model.api;

/**
 * An {@link AsyncCallback} designed to log exceptions instead of forwarding them.
 *
 */
public class VoidCallback implements AsyncCallback<Void> {
	@Override
	public void onSuccess(Void data) {
		
	}
	
	@Override
	public void onFail(Throwable t) {
		t.printStackTrace();
	}
}
