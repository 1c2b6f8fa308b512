/*
 * Contract for a push payload handler: matches decides whether it takes the bundle and execute
 * acts on it.
 */
package com.zendetra.authy.models.push.messaging;

import android.os.Bundle;

public interface PushMessageHandler {
    /**
     * Fallback that matches every payload and does nothing.
     */
    PushMessageHandler DEFAULT = new PushMessageHandler() {
        @Override
        public boolean matches(Bundle extras) {
            return true;
        }

        @Override
        public void execute(Bundle extras) {}
    };
    boolean matches(Bundle extras);
    void execute(Bundle extras);
}
