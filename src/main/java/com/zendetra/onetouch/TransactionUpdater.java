package com.zendetra.onetouch;

import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.CustomerAccount;

/**
 * Signs a status change on an approval request for one account and sends it; the outcome arrives
 * only through the callback.
 */
public interface TransactionUpdater {

  /**
   * Approves a transaction
   * @param approvalRequest Transaction to be approved
   * @param account CustomerAccount that will sign the transaction
   * @param callback Callback triggered when the response is done or throws an exception
   */
  void approve(ApprovalRequest approvalRequest, CustomerAccount account, Callback<Void> callback);

  /**
   * Denies a transaction
   * @param approvalRequest Transaction to be denied
   * @param account CustomerAccount that will sign the transaction
   * @param callback Callback triggered when the response is done or throws an exception
   */
  void deny(ApprovalRequest approvalRequest, CustomerAccount account, Callback<Void> callback);

  /**
   * Updates a transaction
   * @param status Status of the transaction, Status.APPROVED or STATUS.DENIED
   * @param approvalRequest Transaction to be udpated
   * @param account CustomerAccount that will sign the transaction
   * @param callback Callback triggered when the response is done or throws an exception
   */
  void update(ApprovalRequest.Status status, ApprovalRequest approvalRequest, CustomerAccount account, Callback<Void> callback);


}
