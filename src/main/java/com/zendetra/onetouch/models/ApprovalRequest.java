package com.zendetra.onetouch.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A request's state is one of pending, approved, denied or expired; the status value all is only
 * used as a filter.
 */
public interface ApprovalRequest extends Serializable {

    String getUuid();

    String getMessage();

    Map<String, String> getDetails();

    void setStatus(Status status);

    Status getStatus();

    Long getSerialId();

    void setFlagged(boolean flagged);

    void setReason(String reason);

    boolean isFlagged();

    boolean isExpired();

    boolean isApproved();

    boolean isDenied();

    boolean isPending();

    String getDeviceUuid();

    boolean isEncrypted();

    Date getSigningTime();

    void setSigningTime(Date date);

    long getExpirationTimestamp();

    String getReason();

    Date getCreationDate();

    String getLocation();

    void setLocation(String location);

    Map<String, String> getDeviceDetails();

    void setDeviceDetails(Map<String, String> deviceDetails);

    List<? extends Image> getImages();

    Map<String, String> getRequesterDetails();

    Map<String, String> getHiddenDetails();

    /**
     * Possible Status for a Authy Approval Request

     Possible values are:

     Pending: approval request has not yet been answered or expired
     Approved: approval request has been approved
     Denied: approval request has been denied
     Expired: approval request has expired
     */
    enum Status {

        /**
         * The approval request has not yet been answered or expired.
         */
        pending,

        /**
         * The approval request has been approved
         */
        approved,

        /**
         * The approval request has been denied
         */
        denied,

        /**
         * The approval request has expired
         */
        expired,
        /**
         * All of the statuses above
         */
        all;

        /**
         * Anything other than approve, including null, maps to denied.
         */
        public static Status from(Action action) {
            if (action == Action.approve) {
                return Status.approved;
            } else {
                return Status.denied;
            }
        }
    }
}
