/*
 * Declares the device endpoints under /users/devices as annotated Retrofit methods. Registration
 * comes in a blocking form that returns the response and a form that reports it through a
 * Callback. Both send the token under the same query name that RegistrationUri reads from the
 * setup URI.
 */
package com.zendetra.onetouch.models.api;

import com.zendetra.onetouch.models.Action;
import com.zendetra.onetouch.models.DefaultApprovalRequest;
import com.zendetra.onetouch.models.RegistrationResponse;
import com.zendetra.onetouch.models.RegistrationUri;

import java.util.Map;

import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OneTouchApi {
  @POST("/users/devices/register")
  RegistrationResponse registerDevice(@Query(RegistrationUri.REGISTRATION_TOKEN) String registrationToken, @Query("public_key") String pubKey, @QueryMap Map<String, String> params);

  @POST("/users/devices/register")
  void registerDevice(@Query(RegistrationUri.REGISTRATION_TOKEN) String registrationToken, @Query("public_key") String pubKey, @QueryMap Map<String, String> params, Callback<RegistrationResponse> callback);

  /**
   * Both maps are added to the query string, one parameter per entry.
   */
  @GET("/users/devices/approval_requests")
  DefaultApprovalRequest.Transactions getApprovalRequests(@QueryMap Map<String, String> queryMap, @QueryMap Map<String, String> params);

  /**
   * The approval request UUID, action and device UUID fill the three path placeholders, and the
   * action value is converted to a string to form the last path segment.
   */
  @PUT("/users/devices/{device_uuid}/approval_requests/{approval_request_uuid}/{action}")
  void updateTransaction(@Path("approval_request_uuid") String transactionUuid, @Path("action") Action action, @Path("device_uuid") String deviceUuid, @Query("signed_transaction") String signedTransaction, @Query("message") String message, @Query("uuid") String uuid, Callback<Void> callback);
}
