/*
 * Analytics event for starting registration. It carries the phone number, the country code and
 * whether the registration is new. When sent, it also updates the user's People profile.
 */
package com.zendetra.authy.models.analytics;

import com.google.gson.annotations.SerializedName;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Date;

public class InitializeRegistrationEvent extends Event{
    /**
     * EVENT_NAME and REGISTRATION_COUNT are both declared in this one statement.
     */
    public static final String EVENT_NAME="init_registration",
    REGISTRATION_COUNT="registration_count"
    ;
    @SerializedName("cellphone")
    final String cellphone;

    @SerializedName("country_code")
    final String countryCode;

    @SerializedName("is_new")
    boolean isNew;

    @Override
    public String getName() {
        return EVENT_NAME;
    }

    public InitializeRegistrationEvent(String cellphone, String countryCode, boolean isNew) {
        this.cellphone = cellphone;
        this.countryCode = countryCode;
        this.isNew = isNew;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public void runAdditional(MixpanelAPI mixpanelApi) {
        super.runAdditional(mixpanelApi);
        MixpanelAPI.People people = mixpanelApi.getPeople();
        // Adds one to the profile counter on every send, so repeated registrations accumulate
        // instead of overwriting.
        people.increment(REGISTRATION_COUNT, 1.0);
        // Records the time of sending, since this hook runs inside sendEvent, not at construction.
        people.set("last_register_date", new Date());
    }
}
