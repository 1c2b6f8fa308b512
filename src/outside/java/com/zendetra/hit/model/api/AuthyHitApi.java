/*
 * Declares the device's REST calls for Retrofit, each passing the auth token and answering
 * asynchronously through a Retrofit Callback. Builder wraps RestAdapter.Builder so the endpoint
 * can be set and a proxy built in one chain.
 */
package com.zendetra.hit.model.api;

import com.zendetra.hit.model.ApprovalRequest;
import com.zendetra.hit.model.Config;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AuthyHitApi {
	
	@FormUrlEncoded
	@PUT("/users/devices/me")
	void updateKey(@Field("auth_token") String authToken, @Field("public_key") String publicKey, Callback<Void> callback);
	
	@GET("/users/devices/me/approval_requests?status=pending")
	void getPendingRequests(@Query("auth_token") String authToken, Callback<ApprovalRequest.ApprovalRequests> callback);
	
	@GET("/users/devices/me/approval_requests")
	void getRequests(@Query("auth_token") String authToken, Callback<ApprovalRequest.ApprovalRequests> callback);
	
	/**
	 * The action's enum name becomes the last path segment: uuid abc with deny goes to
	 * /users/devices/me/approval_requests/abc/deny.
	 */
	@FormUrlEncoded
	@PUT("/users/devices/me/approval_requests/{uuid}/{action}")
	void updateRequestStatus(@Field("auth_token") String authToken, @Field("signed_nonce") String signedNonce, @Path("uuid") String uuid, @Path("action") Action action, Callback<Void> callback);
	
	@GET("/users/devices/me/config")
	void getConfig(@Query("auth_token") String authToken, Callback<Config> callback);
	
	public static enum Action {
		approve,
		deny
	}
	
	public static class Builder extends RestAdapter.Builder {
		
		/**
		 * Returns this Builder rather than the base type so create can follow in the same chain.
		 */
		public Builder setUrl(String endpoint) {
			setEndpoint(endpoint);
			return this;
		}
		
		public AuthyHitApi create() {
			RestAdapter adapter = build();
			return adapter.create(AuthyHitApi.class);
		}
	}
}
