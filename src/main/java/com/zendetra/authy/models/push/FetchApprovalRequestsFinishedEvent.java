/*
 * Result of an approval request fetch, built by FetchApprovalRequestsTask.run from the statuses
 * and account list it was given plus the requests it fetched. The getters return the stored lists
 * themselves, so a caller that changes them changes the event.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.util.ArrayList;
import java.util.List;

public class FetchApprovalRequestsFinishedEvent {
    private List<ApprovalRequestStatusOption> statuses;
    private List<ApprovalRequest> requests;
    private List<OneTouchAccountModel> oneTouchAccountModels;

    public FetchApprovalRequestsFinishedEvent(List<ApprovalRequestStatusOption> statuses, List<OneTouchAccountModel> oneTouchAccountModels, List<ApprovalRequest> requests) {
        this.statuses = statuses;
        // A null request list becomes an empty list, so getRequests never returns null. The
        // statuses and account lists are kept as given and may be null.
        this.requests = requests == null ? new ArrayList<>() : requests;
        this.oneTouchAccountModels = oneTouchAccountModels;
    }

    public List<ApprovalRequestStatusOption> getStatuses() {
        return statuses;
    }

    public List<ApprovalRequest> getRequests() {
        return requests;
    }

    public List<OneTouchAccountModel> getOneTouchAccountModels() {
        return oneTouchAccountModels;
    }
}
