/*
 * Contract for handling approval requests: approving or denying them, fetching them from the
 * server, filtering a locally held set by account and status, and managing the accounts and
 * public-key uploads they belong to. Outcomes of that work are announced with the event classes
 * nested here, which the implementation posts on a bus. The RetryUpdateOnError callback lets the
 * caller decide whether a failed approve or deny is attempted again and when.
 */
package com.zendetra.authy.models.hit;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.events.DataEvent;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public interface TransactionManager {

  public static final int PAGE_SIZE = 20;

  void deny(ApprovalRequest approvalRequest, OneTouchAccountModel account, List<String> selectedOptions, String destroyerToken, Long offset, RetryUpdateOnError retryCallback);

  void approve(ApprovalRequest approvalRequest, OneTouchAccountModel account, List<String> selectedOptions, String destroyerToken, Long offset, RetryUpdateOnError retryCallback);

  int getPendingApprovalRequestsNumber(List<ApprovalRequest> approvalRequestList, List<OneTouchAccountModel> oneTouchAccountModelList);

  List<ApprovalRequest> fetchApprovalRequests(List<OneTouchAccountModel> oneTouchAccountModelList, List<ApprovalRequestStatusOption> statuses, Long startTimestamp, Long endTimestamp) throws IOException;

  List<ApprovalRequest> getApprovalRequests(ArrayList<OneTouchAccountModel> oneTouchAccountModelList, ArrayList<ApprovalRequest.Status> statuses);

  List<OneTouchAccountModel> getAccounts();

  OneTouchAccountModel findAccountBySerialId(Long serialId);

  OneTouchAccountModel uploadOneTouchPublicKey(AuthyToken.AppId appId, Long applicationId);

  void removeAccount(OneTouchAccountModel oneTouchAccountModel);

  public ApprovalRequest findApprovalRequest(String uuid);

  /**
   * shouldRetry is asked after each failed update; executeRetry and postpone receive the runnable
   * that repeats it; finishRetry signals that no further attempt follows.
   */
  interface RetryUpdateOnError {
    boolean shouldRetry(OneTouchException e);

    void executeRetry(Runnable retryRunnable);

    void postpone(Runnable retryRunnable);

    void finishRetry();
  }

  /**
   * Posted without data after an approve or deny succeeds.
   */
  static class TransactionUpdatedEvent {}

  /**
   * Posted when a failed update is not retried, carrying the OneTouchException that ended it.
   */
  static class TransactionUpdateFailedEvent extends DataEvent<OneTouchException> {

    public TransactionUpdateFailedEvent(OneTouchException exception) {
      super(exception);
    }

  }

  static class KeyUploadFailedEvent extends DataEvent<String> {

    public KeyUploadFailedEvent(String message) {
      super(message);
    }

    /**
     * Uses the exception body as the message payload, so both constructors yield a String event.
     */
    public KeyUploadFailedEvent(OneTouchException exception) {
      super(exception.getBody());
    }
  }

  static class KeyUploadSuccessfulEvent {}

}
