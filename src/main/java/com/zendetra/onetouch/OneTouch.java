package com.zendetra.onetouch;

import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.zendetra.onetouch.models.ApprovalRequestsResponse;
import com.zendetra.onetouch.models.CustomerAccount;
import com.zendetra.onetouch.models.PublicKeyResponse;
import com.zendetra.onetouch.models.RegistrationResponse;
import com.zendetra.onetouch.models.UpdateApprovalRequestResponse;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.List;
import java.util.Map;

/**
 * Client entry point for registration and approval requests; it extends TransactionUpdater, so
 * approve, deny and update are available through it too.
 */
public interface OneTouch extends TransactionUpdater {

  /**
   * Registers a customer with the app
   *
   * @param account  RegistrationResponse used to authenticate requests. If the device is already linked with this account, register customer will return success
   * @param deviceId FCM or GCM device id
   */
  void registerCustomer(CustomerAccount account, String deviceId, Callback<RegistrationResponse> callback);

  /**
   * Registers a customer with the app
   *
   * @param account    RegistrationResponse used to authenticate requests. If the device is already linked with this account, register customer will return success
   * @param deviceId   FCM or GCM device id
   * @param extrasData Object with additional data that can be used from the server side, to identify the device.
   */
  void registerCustomer(CustomerAccount account, String deviceId,
                        Map<String, String> extrasData, Callback<RegistrationResponse> callback);

  /**
   * Registers a customer with the app
   *
   * @param account  RegistrationResponse used to authenticate requests. If the device is already linked with this account, register customer will return success
   * @param deviceId FCM or GCM device id
   */
  RegistrationResponse registerCustomer(CustomerAccount account, String deviceId, Map<String, String> extrasData) throws OneTouchException;

  /**
   * Check if the customer is already registered for the autlogin auth_token.
   * @param account CustomerAccount to check
   * @return true if the device is registered or false otherwise
   */
  boolean isRegistered(CustomerAccount account);

  /**
   * Updates the PublicKey. It should be done when unlinking devices and using the same account from another device
   *
   * @param deviceUuid uuid obtained from the RegistrationResponse
   * @param nonce      current nonce obtained from the RegistrationResponse
   * @param publicKey  Public key to be updated
   * @return Response about the the upload key transaction
   */
  PublicKeyResponse uploadPublicKey(String deviceUuid, Long nonce, PublicKey publicKey) throws OneTouchException;

  /**
   * Updates the transaction from an array of transaction uuids
   *
   * @param deviceUuid        uuid obtained from the RegistrationResponse
   * @param action            Type of the action for the transaction, either approved or denied
   * @param privateKey        User private key to sign transaction updates.
   * @param signFields        The fields to sign inside the approval request.
   * @param transactionUuid   Uuid of the transaction to update
   * @param nonce             nonce obtained from the RegistrationResponse
   * @param updateTransactionCallback Callback triggered when the response is done or throws an exception
   */
  void updateApprovalRequest(String deviceUuid,
                         ApprovalRequest action,
                         PrivateKey privateKey,
                         List<String> signFields,
                         String transactionUuid, Long nonce, Callback<UpdateApprovalRequestResponse> updateTransactionCallback);

  /**
   * Blocking fetch of one device's approval requests filtered by status; sortBy, order and limit
   * go through as Long values, and any failure surfaces as an exception.
   */
  ApprovalRequestsResponse getApprovalRequests(String deviceUuid, List<ApprovalRequestStatusOption> status, Long sortBy, Long order, Long limit) throws Exception;

  /**
   * Blocking fetch that gathers approval requests across several accounts into one list, filtered
   * by status.
   */
  List<ApprovalRequest> getApprovalRequests(List<CustomerAccount> accounts, List<ApprovalRequestStatusOption> status) throws Exception;
}
