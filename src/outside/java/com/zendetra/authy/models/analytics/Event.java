/*
 * Base for analytics events: subclasses supply a name and may override a Mixpanel hook that does
 * nothing by default.
 */
package com.zendetra.authy.models.analytics;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public abstract class Event {

    public abstract String getName();

    public void runAdditional(MixpanelAPI mixpanelApi) {

    }
}
