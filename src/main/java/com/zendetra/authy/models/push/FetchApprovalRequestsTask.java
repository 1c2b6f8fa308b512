package com.zendetra.authy.models.push;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.util.List;

import javax.inject.Inject;

/**
 * Fetches approval requests with the given statuses, optionally narrowed to some OneTouch
 * accounts.
 */
public class FetchApprovalRequestsTask extends BackgroundTask<FetchApprovalRequestsFinishedEvent> {

    public static final String TAG = "FetchApprovalRequestsTask";
    private final List<ApprovalRequestStatusOption> statuses;
    private final List<OneTouchAccountModel> oneTouchAccounts;

    @Inject
    TransactionManager txManager;

    @Inject
    OTBridge otBridge;

    public FetchApprovalRequestsTask(Context context, DefaultCallback<FetchApprovalRequestsFinishedEvent> callback, List<ApprovalRequestStatusOption> statuses, List<OneTouchAccountModel> oneTouchAccounts) {
        super(callback);
        this.statuses = statuses;
        this.oneTouchAccounts = oneTouchAccounts;

        // Injection runs in the constructor, so txManager and otBridge are set before run is
        // called.
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public FetchApprovalRequestsFinishedEvent run() throws Exception {
        Log.d(TAG, "for account: " + oneTouchAccounts);

        // An empty account list is passed on as null, so it is never sent as an empty account
        // filter.
        List<ApprovalRequest> transactions = oneTouchAccounts != null && oneTouchAccounts.size() > 0 ?
                fetchApprovalRequests(oneTouchAccounts, statuses, null, null) :
                fetchApprovalRequests(null, statuses, null, null);

        // The event gets the account list as given, not the null used for the fetch.
        return new FetchApprovalRequestsFinishedEvent(statuses, oneTouchAccounts, transactions);
    }

    /**
     * Fetches approval requests for the given accounts. When no accounts are given, or the given
     * accounts are as many as all known accounts, the fetch is done without an account filter.
     *
     * @param accounts
     * @param statuses
     * @param pageToken
     * @param transactionId
     * @return List&lt;ApprovalRequest&gt; approval requests
     */
    public List<ApprovalRequest> fetchApprovalRequests(
            List<OneTouchAccountModel> accounts,
            List<ApprovalRequestStatusOption> statuses,
            Long pageToken,
            Long transactionId) throws Exception {

        boolean isSingleOtpOnly = accounts != null;

        // Only the counts are compared: a list as long as all known accounts is treated as all of
        // them and the filter is dropped.
        isSingleOtpOnly = isSingleOtpOnly && otBridge.getAccounts().size() != accounts.size();

        if (isSingleOtpOnly) {
            // only a subset of the accounts: fetch for these accounts
            return txManager.fetchApprovalRequests(accounts, statuses, pageToken, transactionId);
        }

        // no accounts given or all of them: fetch with "accounts == null"
        return txManager.fetchApprovalRequests(null, statuses, pageToken, transactionId);
    }

}
