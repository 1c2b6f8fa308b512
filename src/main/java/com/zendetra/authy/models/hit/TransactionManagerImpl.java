/*
 * Manages approval requests on top of a OneTouch client, an account collection and an event bus.
 * Fetches merge every status group of each server response into one list; a
 * FetchApprovalRequestsFinishedEvent arriving on the bus feeds sync, which rebuilds the request
 * cache that the query methods read after overdue pending entries are switched to expired. Approve
 * and deny set the new status locally and send the update; on success the account's pending count
 * is recomputed and TransactionUpdatedEvent posted, on failure the old status is restored and the
 * caller's callback either retries or TransactionUpdateFailedEvent is posted.
 */
package com.zendetra.authy.models.hit;

import android.content.Context;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.TimeUtils;
import com.zendetra.onetouch.Callback;
import com.zendetra.onetouch.OneTouch;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.zendetra.onetouch.models.ApprovalRequestsResponse;
import com.zendetra.onetouch.models.DefaultApprovalRequest;
import com.zendetra.onetouch.models.PublicKeyResponse;
import com.zendetra.onetouch.models.UpdateApprovalRequestResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TransactionManagerImpl implements TransactionManager {

  private static final String TAG = "TransactionManager";

  private OneTouchAccountCollection oneTouchAccounts;

  private Bus bus;

  private Context context;

  /**
   * Cache of known approval requests, changed by sync and addApprovalRequestToCacheIfNecessary and
   * read by getApprovalRequests, findApprovalRequest and the pending recount after an update.
   */
  private List<ApprovalRequest> requestCache;

  private DeviceIdProvider deviceIdProvider;

  private OneTouch hit;

  public TransactionManagerImpl(Context context, Bus bus, OneTouchAccountCollection oneTouchAccounts, DeviceIdProvider deviceIdProvider, OneTouch hit) {
    this.bus = bus;
    this.oneTouchAccounts = oneTouchAccounts;
    this.context = context;
    this.deviceIdProvider = deviceIdProvider;
    this.requestCache = new ArrayList<>();
    this.bus.register(this);
    this.hit = hit;
  }

  @Override
  public List<ApprovalRequest> fetchApprovalRequests(List<OneTouchAccountModel> oneTouchAccountModelList, List<ApprovalRequestStatusOption> statuses, Long startTimestamp, Long endTimestamp) throws IOException {
    ArrayList<ApprovalRequest> approvalRequestList = new ArrayList<>();
    try {
      final String uuid = deviceIdProvider.getDeviceId();
      // A null account list means one request with a null serial id rather than one per account;
      // every response is appended to the same list.
      if (oneTouchAccountModelList == null) {
        processResult(approvalRequestList, hit.getApprovalRequests(uuid, statuses, null, startTimestamp, endTimestamp));
      } else {
        for (OneTouchAccountModel oneTouchAccountModel : oneTouchAccountModelList) {
          processResult(approvalRequestList, hit.getApprovalRequests(uuid, statuses, oneTouchAccountModel.getSerialId(), startTimestamp, endTimestamp));
        }
      }
    } catch (Exception e) {
      Log.e(TransactionManagerImpl.class, "Error while retreiving approval requests", e);
      // Any failure, including an unsuccessful response rejected by processResult, is logged and
      // makes the whole result null, dropping requests already gathered from earlier accounts.
      return null;
    }
    return approvalRequestList;
  }

  /**
   * Throws on an unsuccessful response so fetchApprovalRequests abandons the entire fetch.
   */
  private void processResult(List<ApprovalRequest> approvalRequestList, ApprovalRequestsResponse approvalRequestsResponse) throws Exception {
    if (approvalRequestsResponse.isSuccess()) {
      addAllApprovalRequests(approvalRequestList, approvalRequestsResponse);
    } else {
      throw new Exception("Error while retreiving approval requests");
    }
  }

  /**
   * Appends the groups in the order approved, denied, expired, pending, stamping each request with
   * the status of its group so that every returned request carries a status matching it; a null
   * group is skipped.
   */
  private void addAllApprovalRequests(List<ApprovalRequest> approvalRequestList, ApprovalRequestsResponse approvalRequestsResponse) {
    if (approvalRequestsResponse.getApprovalRequests().getApproved() != null) {
      DefaultApprovalRequest[] approvedRequests = approvalRequestsResponse.getApprovalRequests().getApproved();
      ApprovalRequestsExtensionsKt.setStatus(approvedRequests, ApprovalRequest.Status.approved);
      approvalRequestList.addAll(Arrays.asList(approvedRequests));
    }
    if (approvalRequestsResponse.getApprovalRequests().getDenied() != null) {
      DefaultApprovalRequest[] deniedRequests = approvalRequestsResponse.getApprovalRequests().getDenied();
      ApprovalRequestsExtensionsKt.setStatus(deniedRequests, ApprovalRequest.Status.denied);
      approvalRequestList.addAll(Arrays.asList(deniedRequests));
    }
    if (approvalRequestsResponse.getApprovalRequests().getExpired() != null) {
      DefaultApprovalRequest[] expiredRequests = approvalRequestsResponse.getApprovalRequests().getExpired();
      ApprovalRequestsExtensionsKt.setStatus(expiredRequests, ApprovalRequest.Status.expired);
      approvalRequestList.addAll(Arrays.asList(expiredRequests));
    }
    if (approvalRequestsResponse.getApprovalRequests().getPending() != null) {
      DefaultApprovalRequest[] pendingRequests = approvalRequestsResponse.getApprovalRequests().getPending();
      ApprovalRequestsExtensionsKt.setStatus(pendingRequests, ApprovalRequest.Status.pending);
      approvalRequestList.addAll(Arrays.asList(pendingRequests));
    }
  }

  @Override
  public List<ApprovalRequest> getApprovalRequests(ArrayList<OneTouchAccountModel> oneTouchAccountModelList, ArrayList<ApprovalRequest.Status> statuses) {
    // Filters the expiration-refreshed cache by account and status, so an overdue pending request
    // comes back as expired.
    return BaseCollection.filter(getUpdatedApprovalRequestCache(), new AccountFilter(oneTouchAccountModelList), new StatusFilter(statuses));
  }

  private List<ApprovalRequest> getUpdatedApprovalRequestCache() {
    updateStatusDependingOnExpirationDate();
    return requestCache;
  }

  private void updateStatusDependingOnExpirationDate() {
    // Pending requests whose expiration time has passed are marked as expired
    for (ApprovalRequest request : requestCache) {
      // A positive difference is treated as an expiration time already passed; the change is made
      // on the cached objects themselves, so anyone holding them sees it.
      if (request.getStatus() == ApprovalRequest.Status.pending && TimeUtils.differenceWithMovingFactorToDate(request.getExpirationTimestamp()) > 0) {
        request.setStatus(ApprovalRequest.Status.expired);
      }
    }
  }

  @Override
  public int getPendingApprovalRequestsNumber(List<ApprovalRequest> approvalRequestList, List<OneTouchAccountModel> oneTouchAccountModelList) {
    ArrayList<ApprovalRequest.Status> pendingStatus = new ArrayList<>();
    pendingStatus.add(ApprovalRequest.Status.pending);
    // Counts pending entries of the given list, not the cache, that belong to any given account;
    // the accounts are copied into the ArrayList that AccountFilter takes, and a null account list
    // throws NullPointerException at that copy.
    return BaseCollection.filter(approvalRequestList, new AccountFilter(new ArrayList<>(oneTouchAccountModelList)), new StatusFilter(pendingStatus)).size();
  }

  @Override
  public void removeAccount(OneTouchAccountModel oneTouchAccountModel) {
    if(oneTouchAccountModel != null)
      oneTouchAccounts.remove(oneTouchAccountModel);
  }

  @Subscribe
  public void onTransactionsLoaded(FetchApprovalRequestsFinishedEvent event) {
    // Replaces the cached requests for the statuses this fetch covered with the fetched ones.
    sync(event.getRequests(), event.getStatuses());
  }

  @Override
  public List<OneTouchAccountModel> getAccounts() {
    return oneTouchAccounts.getList();
  }

  @Override
  public OneTouchAccountModel findAccountBySerialId(Long serialId) {
    return oneTouchAccounts.findBySerialId(serialId);
  }

  /**
   * Keeps transactions whose serial id, as text, equals accountId; a null serial id becomes
   * "null", and a null accountId throws because equals is called on it.
   */
  public List<ApprovalRequest> filterByAccount(List<ApprovalRequest> transactions, final String accountId) {
    return BaseCollection.filter(transactions, new BaseCollection.Filter<ApprovalRequest>() {
      @Override
      public boolean include(ApprovalRequest src) {
        return accountId.equals(String.valueOf(src.getSerialId()));
      }
    });
  }

  @Override
  public OneTouchAccountModel uploadOneTouchPublicKey(AuthyToken.AppId appId, Long applicationId) {
    String uuid = deviceIdProvider.getDeviceId();
    // The model is built first so its public key can be sent; it is returned only on a successful
    // response and is not added to oneTouchAccounts here.
    OneTouchAccountModel oneTouchAccountModel = new OneTouchAccountModel.Builder().setAppId(appId).setSerialId(applicationId).build();
    PublicKeyResponse publicKeyResponse;
    try {
      publicKeyResponse = hit.uploadPublicKey(uuid, applicationId, oneTouchAccountModel.getPublicKey());
    } catch (Exception e) {
      // Exceptions are logged and end in a failure event and a null return; throwables outside
      // Exception post the same event and are then rethrown.
      Log.e(TransactionManagerImpl.class, "Error uploading public key", e);
      bus.post(new KeyUploadFailedEvent(OneTouchException.network("Error uploading public key")));
      return null;
    } catch (Throwable e) {
      bus.post(new KeyUploadFailedEvent(OneTouchException.network("Error uploading public key")));
      throw e;
    }
    // A null response and an unsuccessful one both post a failure event and return null, so
    // callers must check for null.
    if (publicKeyResponse != null && publicKeyResponse.isSuccess()) {
      bus.post(new KeyUploadSuccessfulEvent());
      return oneTouchAccountModel;
    } else {
      bus.post(new KeyUploadFailedEvent(OneTouchException.network("Error uploading public key")));
      return null;
    }
  }

  @Override
  public ApprovalRequest findApprovalRequest(String uuid) {
    // Linear search of the cache by uuid; returns null when nothing matches, for example before
    // any sync has filled the cache.
    for (ApprovalRequest approvalRequest : requestCache) {
      if (approvalRequest.getUuid().equals(uuid))
        return approvalRequest;
    }
    return null;
  }

  @Override
  public void approve(final ApprovalRequest approvalRequest, OneTouchAccountModel account, List<String> selectedOptions, String destroyerToken, Long longDate, final RetryUpdateOnError retryUpdateOnErrorCallback) {
    update(ApprovalRequest.Status.approved, approvalRequest, account, selectedOptions, destroyerToken, longDate, retryUpdateOnErrorCallback);
  }

  @Override
  public void deny(final ApprovalRequest approvalRequest, OneTouchAccountModel account, List<String> selectedOptions, String destroyerToken, Long longDate, final RetryUpdateOnError retryUpdateOnErrorCallback) {
    update(ApprovalRequest.Status.denied, approvalRequest, account, selectedOptions, destroyerToken, longDate, retryUpdateOnErrorCallback);
  }

  private void update(final ApprovalRequest.Status newStatus, final ApprovalRequest approvalRequest, final OneTouchAccountModel account, final List<String> selectedOptions, final String destroyerToken, final Long longDate, final RetryUpdateOnError retryUpdateOnErrorCallback) {
    // approve and deny only pass approved or denied; pending is rejected before any state changes.
    if (newStatus == ApprovalRequest.Status.pending) {
      throw new IllegalArgumentException("Status cannot be updated to pending");
    }
    // Kept so the request can be put back to its earlier status if the server call fails.
    final ApprovalRequest.Status oldStatus = approvalRequest.getStatus();

    String uuid = deviceIdProvider.getDeviceId();
    // The request is changed before the call is made, so holders of this object see the decision
    // while it is in flight; signing time is set to now, the flag cleared and the reason emptied.
    approvalRequest.setStatus(newStatus);
    approvalRequest.setSigningTime(new Date());
    approvalRequest.setFlagged(false);
    approvalRequest.setReason("");
    hit.updateApprovalRequest(uuid, approvalRequest, account.getPrivateKey(), selectedOptions, destroyerToken, longDate,
            new Callback<UpdateApprovalRequestResponse>() {
              @Override
              public void onSuccess(UpdateApprovalRequestResponse updateAuthyRequestResponse) {
                approvalRequest.setStatus(newStatus);
                // Recounts pending cached requests of this account; if this request was one of
                // three pending cached ones for the serial id, the account is saved with two.
                int numberPendings = BaseCollection.filter(requestCache, new BaseCollection.Filter<ApprovalRequest>() {
                  @Override
                  public boolean include(ApprovalRequest src) {
                    return src.isPending() && src.getSerialId().equals(account.getSerialId());
                  }
                }).size();

                account.setNumPending(numberPendings);
                account.save();
                bus.post(new TransactionUpdatedEvent());
              }

              @Override
              public void onFail(OneTouchException e) {
                Log.e(TransactionManagerImpl.class, "Error while updating approval request", e);
                // Rolling back first means a retried update again records the earlier status as
                // its restore point.
                approvalRequest.setStatus(oldStatus);
                // With no callback, or when it declines, the failure is posted and a present
                // callback is told through finishRetry that attempts have ended.
                if(retryUpdateOnErrorCallback != null && retryUpdateOnErrorCallback.shouldRetry(e)){
                  retry(newStatus, approvalRequest, account, selectedOptions, destroyerToken, longDate, retryUpdateOnErrorCallback);
                } else {
                  bus.post(new TransactionUpdateFailedEvent(e));
                  if(retryUpdateOnErrorCallback != null)
                    retryUpdateOnErrorCallback.finishRetry();
                }
              }
            }
    );
  }

  private void retry(final ApprovalRequest.Status newStatus, final ApprovalRequest approvalRequest, final OneTouchAccountModel account, final List<String> selectedOptions, final String destroyerToken, final Long longDate, final RetryUpdateOnError retryUpdateOnErrorCallback) {
    // The callback decides when the runnable runs; at run time the account is looked up again by
    // serial id so the update uses the currently stored account, and if none is found the runnable
    // passes itself to postpone.
    retryUpdateOnErrorCallback.executeRetry(new Runnable() {
      @Override
      public void run() {
        if (findAccountBySerialId(account.getSerialId()) == null) {
          retryUpdateOnErrorCallback.postpone(this);
        } else {
          update(newStatus, approvalRequest, findAccountBySerialId(account.getSerialId()), selectedOptions, destroyerToken, longDate, retryUpdateOnErrorCallback);
        }
      }
    });
  }

  /**
   * For each fetched status, cached requests now holding it after the expiration refresh are
   * removed, then each fetched request is merged; after a pending-only fetch, a cached pending
   * request missing from the result disappears while cached approved ones stay.
   */
  public void sync(List<ApprovalRequest> approvalRequestList, List<ApprovalRequestStatusOption> approvalRequestStatusOptionList) {
    for (ApprovalRequestStatusOption approvalRequestStatusOption: approvalRequestStatusOptionList){
      List<ApprovalRequest> requests = BaseCollection.filter(getUpdatedApprovalRequestCache(), new StatusFilter (new ArrayList<>(Collections.singletonList(approvalRequestStatusOption.getStatus()))));
      requestCache.removeAll(requests);
    }
    for(ApprovalRequest approvalRequest : approvalRequestList){
      addApprovalRequestToCacheIfNecessary(approvalRequest);
    }
  }

  public void addApprovalRequestToCacheIfNecessary(ApprovalRequest approvalRequest){
    // Matches by uuid: an unknown uuid is appended, a known one with a different status is
    // replaced at index i, and one with the same status keeps the cached object; the loop stops at
    // the first match.
    int i = 0;
    Boolean isNew = true;
    for(ApprovalRequest approvalRequestInCache : requestCache){
      if(approvalRequestInCache.getUuid().equals(approvalRequest.getUuid())){
        isNew = false;
        if(!approvalRequestInCache.getStatus().equals(approvalRequest.getStatus())){
          requestCache.set(i, approvalRequest);
        }
        break;
      }
      i++;
    }
    if(isNew) requestCache.add(approvalRequest);
  }

  /**
   * Accepts a request whose status is identical to any listed status; an empty list accepts
   * nothing.
   */
  public static final class StatusFilter implements BaseCollection.Filter<ApprovalRequest>{

    private ArrayList<ApprovalRequest.Status> statuses;

    public StatusFilter(ArrayList<ApprovalRequest.Status> statuses){
      this.statuses = statuses;
    }

    @Override
    public boolean include(ApprovalRequest approvalRequest) {
      ApprovalRequest.Status status = approvalRequest.getStatus();
      for(ApprovalRequest.Status statusInFilter : statuses){
        if(status == statusInFilter) return true;
      }
      return false;
    }
  }

  /**
   * Accepts a request whose serial id equals that of any listed account; an empty list accepts
   * nothing, and an account with a null serial id throws NullPointerException.
   */
  public static final class AccountFilter implements BaseCollection.Filter<ApprovalRequest>{

    private ArrayList<OneTouchAccountModel> oneTouchAccounts;

    public AccountFilter(ArrayList<OneTouchAccountModel> oneTouchAccounts){
      this.oneTouchAccounts = oneTouchAccounts;
    }

    @Override
    public boolean include(ApprovalRequest approvalRequest) {
      Long serialId = approvalRequest.getSerialId();
      for(OneTouchAccountModel oneTouchAccountModel: oneTouchAccounts){
        if(oneTouchAccountModel.getSerialId().equals(serialId)) return true;
      }
      return false;
    }
  }

}
