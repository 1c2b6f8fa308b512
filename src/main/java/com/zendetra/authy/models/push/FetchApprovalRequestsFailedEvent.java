/*
 * Event that carries the Throwable from a failed approval request fetch, held through DataEvent.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.models.events.DataEvent;

public class FetchApprovalRequestsFailedEvent extends DataEvent<Throwable> {

    public FetchApprovalRequestsFailedEvent(Throwable data) {
        super(data);
    }
}
