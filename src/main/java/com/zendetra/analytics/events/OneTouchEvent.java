/*
 * An AccountEvent with the same level rules that also records one-touch details in the app
 * section.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class OneTouchEvent extends AccountEvent {

    public OneTouchEvent(EventType eventType) {
        super(eventType);
    }

    /**
     * This writes the same app id field that setInfoFromToken fills from an AuthyToken serialId,
     * so whichever call runs last wins.
     */
    public void setOneTouchAccountModelId(String accountModelId) {
        getEventDTO().getObjects().getApp()
                .setId(accountModelId);
    }

    public void setOneTouchRequestUUID(String uuid) {
        getEventDTO().getObjects().getApp()
                .setOneTouchRequestUUID(uuid);
    }
}
