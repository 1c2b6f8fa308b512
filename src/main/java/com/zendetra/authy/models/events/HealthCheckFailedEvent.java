/*
 * Event that wraps an AuthyToken as its DataEvent payload, passed straight to the base
 * constructor.
 */
package com.zendetra.authy.models.events;

import com.zendetra.authy.models.data.sync.AuthyToken;

public class HealthCheckFailedEvent extends DataEvent<AuthyToken> {
    public HealthCheckFailedEvent(AuthyToken token) {
        super(token);
    }
}
