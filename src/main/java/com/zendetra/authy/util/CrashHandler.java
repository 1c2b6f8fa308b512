/*
 * Construction tags Crashlytics with the device's anonymous id and installs this object as the
 * process-wide default uncaught exception handler. On a crash it logs the exception and sends a
 * CRASH analytics event carrying the full stack trace. It then passes the exception to the handler
 * that was installed before it, so that handler still runs.
 */
package com.zendetra.authy.util;

import android.content.Context;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.ErrorEvent;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.models.analytics.DeviceInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final AnalyticsController analyticsController;
    private final DeviceInfo analyticsDeviceInfo;
    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;

    public CrashHandler(Context context, AnalyticsController analyticsController) {
        this.analyticsController = analyticsController;
        analyticsDeviceInfo = DeviceHelper.getAnalyticsDeviceInfo(context);
        init();
    }

    private void init() {
        FirebaseCrashlytics.getInstance().setUserId(analyticsDeviceInfo.getDeviceAnonymousId());
        // The previous handler must be saved before replacing it. In the reverse order this object
        // would save itself and then call itself again without end.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashHandler", e.getMessage(),  e);
        // The cast relies on EventFactory returning an ErrorEvent for EventType.CRASH.
        ErrorEvent event = (ErrorEvent) EventFactory.createEvent(EventType.CRASH);
        event.setCrashMessage(android.util.Log.getStackTraceString(e));
        analyticsController.sendErrorEvent(event);

        // When no handler was installed earlier, the crash ends here after reporting.
        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(t, e);
        }
    }
}
