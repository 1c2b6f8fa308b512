/*
 * Declares the client operations for a service at a settable URL. Each network-style call reports
 * its outcome through an AsyncCallback rather than a return value, while the loaded and
 * key-generated flags and the key getters are read synchronously.
 */
package com.zendetra.hit;

import com.zendetra.hit.model.ApprovalRequest;
import com.zendetra.hit.model.Config;
import com.zendetra.hit.model.api.AsyncCallback;

/**
 * Authy Hit Interface
 */
public interface AuthyHit {

    void setUrl(String url);

    void updateKeys(AsyncCallback<Void> callback);

    void load(String securityId, AsyncCallback<Void> callback);

    boolean isLoaded();

    boolean isKeyGenerated();

    String getPublicKey();

    String getPrivateKey();

    void approve(ApprovalRequest request, AsyncCallback<Void> cb);

    void deny(ApprovalRequest request, AsyncCallback<Void> cb);

    void getPendingRequests(AsyncCallback<ApprovalRequest.ApprovalRequests> cb);

    void getRequests(AsyncCallback<ApprovalRequest.ApprovalRequests> cb);

    void getConfig(final AsyncCallback<Config> cb);
}
