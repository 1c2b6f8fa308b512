package com.zendetra.authy;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host's part of the start, for the tests and the start command (robolectric.properties).
 * On a device the libraries' content providers initialise WorkManager and Firebase before the
 * application's onCreate; Robolectric starts no provider, so this runs when Authy.onCreate calls
 * super.onCreate(). The Firebase project values are the host's: its servers are not reached here.
 * A device's runtime also installs the default handler for uncaught exceptions; this host's prints
 * them, so that Crashlytics hands on to it instead of ending the test JVM.
 */
@Implements(Application.class)
public class HostShadowApplication extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(application, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(application, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("host").setApiKey("AIza00000000000000000000000000000000000").build());
    }
}
