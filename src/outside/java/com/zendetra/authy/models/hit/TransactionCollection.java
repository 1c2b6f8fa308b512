/*
 * Bus-connected collection of approval requests that lists the requests holding one status and
 * syncs a batch by removing and then re-adding the given requests.
 */
package com.zendetra.authy.models.hit;

import com.zendetra.authy.models.BaseCollection;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.squareup.otto.Bus;

import java.util.List;

public class TransactionCollection extends BaseCollection<ApprovalRequest> {
    public TransactionCollection(Bus eventBus) {
        setEventBus(eventBus);
    }

    public List<ApprovalRequest> filter(final ApprovalRequest.Status status) {
        return filter(new Filter<ApprovalRequest>() {
            @Override
            public boolean include(ApprovalRequest src) {
                return (src.getStatus() == status);
            }
        });
    }

    public void sync(List<ApprovalRequest> transactions) {
        // Both steps run under the shared lock, so code synchronized on the same lock cannot run
        // between removal and re-adding.
        synchronized (lock) {
            removeAll(transactions);
            addAll(transactions, false);
        }
    }
}
