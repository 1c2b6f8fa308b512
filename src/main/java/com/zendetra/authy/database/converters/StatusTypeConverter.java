/*
 * Stores an ApprovalRequest.Status in a String column as its string form and restores it by
 * constant name.
 */
package com.zendetra.authy.database.converters;

import com.zendetra.onetouch.models.ApprovalRequest;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class StatusTypeConverter extends TypeConverter<String, ApprovalRequest.Status> {
    @Override
    public String getDBValue(ApprovalRequest.Status status) {
        return status.toString();
    }

    @Override
    public ApprovalRequest.Status getModelValue(String statusData) {
        // valueOf throws IllegalArgumentException for text that names no constant, and
        // NullPointerException for null. The round trip therefore needs toString to return the
        // constant's name.
        return ApprovalRequest.Status.valueOf(statusData);
    }
}
