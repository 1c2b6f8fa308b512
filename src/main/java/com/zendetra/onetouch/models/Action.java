/*
 * Maps an approval status to the action that produces it.
 */
package com.zendetra.onetouch.models;

public enum Action {
    approve, deny;

    public static Action from(ApprovalRequest.Status status) {
        if (status == ApprovalRequest.Status.approved){
            return Action.approve;
        } else if (status == ApprovalRequest.Status.denied) {
            return Action.deny;
        }

        // pending, expired, all and null all give null.
        return null;
    }
}
