/*
 * Carries no data; only its type distinguishes it from other events.
 */
package com.zendetra.authy.models.events;

public class UpdateAvailableEvent {

    public UpdateAvailableEvent() {
    }
}
