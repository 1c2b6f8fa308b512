// Stand-in for the device-risk SDK's error reporter parts (not served): one exception of a Sentry event.
package com.caltenor.ai.mdisdk.sentry.core.protocol;

import java.util.List;

public class SentryException {
    private String type;
    private String value;
    private List<String> stacktrace;

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setStacktrace(List<String> stacktrace) {
        this.stacktrace = stacktrace;
    }
}
