/*
 * Analytics event that reports how long registration took after an auth type was selected, and
 * whether it arrived via a link. The duration is fixed when the object is built, not when it is
 * sent.
 */
package com.zendetra.authy.models.analytics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FinishRegistrationEvent extends Event {
    public static final String EVENT_NAME="finish_registration";
    @SerializedName("time_since_auth_type")
    private final long registrationTime;
    @SerializedName("via_link")
    private final boolean intentFilter;

    public FinishRegistrationEvent(Date selectRegistrationType, boolean isIntentFilter) {
        if (selectRegistrationType == null){
            // A null start time is replaced with now, so the duration comes out near zero instead
            // of throwing.
            selectRegistrationType = new Date();
        }
        // Elapsed milliseconds from selection to construction. For example, selected at 10,000 and
        // built at 25,000 gives 15,000.
        this.registrationTime = new Date().getTime()-selectRegistrationType.getTime();
        this.intentFilter = isIntentFilter;
    }

    public FinishRegistrationEvent(Date selectRegistrationType) {
        // Defaults to not arriving via a link.
        this(selectRegistrationType, false);
    }



    public long getRegistrationTime() {
        return registrationTime;
    }

    public boolean isIntentFilter() {
        return intentFilter;
    }

    @Override
    public String getName() {
        return EVENT_NAME;
    }
}
