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
 * Retrofit chooses its platform by the VM's name: on a device's VM ("Dalvik") it delivers Callback
 * results on the main looper; here it would deliver them on OkHttp's threads, where callbacks that
 * touch views throw. Its platform is therefore chosen once as on a device, before the app builds a client.
 */
@Implements(Application.class)
public class HostShadowApplication extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        devicePlatformForRetrofit();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(application, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(application, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("host").setApiKey("AIza00000000000000000000000000000000000").build());
    }

    private void devicePlatformForRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, application.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
