package com.zendetra.onetouch.models;

import java.io.Serializable;

/**
 * Limits the approval requests returned by
 * filtering by status and by the time they were created.
 * The time they were created is specified as timestamps.
 * You can define a starting time to get approval requests since or
 * an ending time to get approval requests until, or both.
 */
public class ApprovalRequestStatusOption implements Serializable {
    /**
     * A timestamp of 0 means unset and is left out of the query built by UrlUtils.
     */
    private ApprovalRequest.Status status;
    private long sinceTimestamp;
    private long untilTimestamp;

    public ApprovalRequest.Status getStatus() {
        return status;
    }

    public void setStatus(ApprovalRequest.Status status) {
        this.status = status;
    }

    public long getSinceTimestamp() {
        return sinceTimestamp;
    }

    public void setSinceTimestamp(long sinceTimestamp) {
        this.sinceTimestamp = sinceTimestamp;
    }

    public long getUntilTimestamp() {
        return untilTimestamp;
    }

    public void setUntilTimestamp(long untilTimestamp) {
        this.untilTimestamp = untilTimestamp;
    }

    /**
     * Instances can only be made through the Builder.
     */
    private ApprovalRequestStatusOption(Builder builder) {
        status = builder.status;
        sinceTimestamp = builder.sinceTimestamp;
        untilTimestamp = builder.untilTimestamp;
    }

    public static class Builder {
        private ApprovalRequest.Status status;
        private long sinceTimestamp, untilTimestamp;

        /**
         * With no status given, the filter matches all statuses.
         */
        public Builder() {
            status = ApprovalRequest.Status.all;
        }

        /**
         * The status must not be null, since the query builder calls name() on it.
         */
        public Builder(ApprovalRequest.Status status) {
            this.status = status;
        }

        public Builder sinceTimestamp(long sinceTimestamp) {
            this.sinceTimestamp = sinceTimestamp;
            return this;
        }

        public Builder untilTimestamp(long untilTimestamp) {
            this.untilTimestamp = untilTimestamp;
            return this;
        }

        public ApprovalRequestStatusOption build() {
            return new ApprovalRequestStatusOption(this);
        }
    }
}
