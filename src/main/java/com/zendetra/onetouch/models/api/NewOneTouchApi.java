/*
 * Declares Retrofit 2 endpoints for device-scoped calls, each returning a Call that the caller
 * must execute or enqueue. Every path starts with a slash, so Retrofit resolves it against the
 * host of the base URL and drops any path the base URL carries. The device UUID fills the
 * device_id placeholder in all three endpoints.
 */
package com.zendetra.onetouch.models.api;

import com.zendetra.onetouch.models.ApprovalRequestsResponse;
import com.zendetra.onetouch.models.PublicKeyResponse;
import com.zendetra.onetouch.models.UpdateApprovalRequestResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewOneTouchApi {

  /**
   * Form-encoded POST that sends app_id and key as body fields; a null field value is left out of
   * the body.
   */
  @POST("/json/devices/{device_id}/public_key")
  @FormUrlEncoded
  Call<PublicKeyResponse> uploadPublicKey(@Path("device_id") String deviceUUID,
                                          @Field("app_id") Long appId,
                                          @Field("key") String key);

  /**
   * Each element of the status list becomes its own statuses[] query parameter, so two statuses a
   * and b give statuses[]=a&statuses[]=b. A null app_id, since or until is omitted from the query.
   */
  @GET("/json/devices/{device_id}/approval_requests")
  Call<ApprovalRequestsResponse> getApprovalRequests(@Path("device_id") String deviceUUID,
                                                     @Query("statuses[]") List<String> status,
                                                     @Query("app_id") Long appId,
                                                     @Query("since") Long createdSince,
                                                     @Query("until") Long createdUntil);

  /**
   * Form-encoded PUT; each enabled unlock method is sent as a repeated enabled_unlock_methods[]
   * field.
   */
  @PUT("/json/devices/{device_id}/approval_requests/{approvalRequestUUID}")
  @FormUrlEncoded
  Call<UpdateApprovalRequestResponse> updateApprovalRequest(@Path("device_id") String deviceUUID,
                                                            @Path("approvalRequestUUID") String approvalRequestUUID,
                                                            @Field("signature") String signature,
                                                            @Field("base64_one_touch_req") String oneTouchReq,
                                                            @Field("enabled_unlock_methods[]") List<String> enabledUnlockMethods,
                                                            @Field("last_unlock_method_used") String lastUnlockMethodUsed,
                                                            @Field("last_unlock_date") Long lastUnlockDate
  );
}
