package com.zendetra.authy.models.events;

/**
 * Posted when the server asks the device to check its secret keys.
 */
public class PerformHealthCheckEvent {
}
