/*
 * Picks a push message handler for a payload and runs it.
 */
package com.zendetra.authy.models.push.messaging;

import android.os.Bundle;

import java.util.List;

public class PushMessageParser {
    private List<PushMessageHandler> messageHandlers;
    public PushMessageParser(List<PushMessageHandler> messageHandlers) {
        this.messageHandlers = messageHandlers;
    }

    public PushMessageHandler findMatch(Bundle extras) {
        // Handlers are checked in list order and the first match wins, so list order sets
        // priority. If none match, DEFAULT is used, so the result is never null.
        for(PushMessageHandler handler: messageHandlers) {
            if (handler.matches(extras)) return handler;
        }
        return PushMessageHandler.DEFAULT;
    }

    /**
     * Returns the handler that ran, which is DEFAULT when nothing matched.
     */
    public PushMessageHandler executeMatch(Bundle extras) {
        PushMessageHandler handler = findMatch(extras);
        handler.execute(extras);
        return handler;
    }
}
