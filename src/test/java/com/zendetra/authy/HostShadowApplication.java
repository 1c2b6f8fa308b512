package com.zendetra.authy;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.zendetra.commonandroid.internal.crypto.storage.FakeAndroidKeyStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

import java.security.SecureRandom;
import java.security.Security;

/**
 * The host's part of the start, for the tests and the start command (robolectric.properties).
 * On a device the libraries' content providers initialise WorkManager and Firebase before the
 * application's onCreate; Robolectric starts no provider, so this runs when Authy.onCreate calls
 * super.onCreate(). The Firebase project values are the host's: its servers are not reached here.
 * A device's runtime also installs the default handler for uncaught exceptions, which ends the app; this
 * host's fails the test instead: it throws on the main (test) thread, and an error of another thread
 * is thrown on the main looper when the test next runs it. Crashlytics and the app's CrashHandler hand on to it.
 * A Firebase thread that outlives its test and no longer finds the app's package (Robolectric resets it) is the host's.
 * The runtime sets the user agent (http.agent) and the system the device's ANDROID_ID before the app runs,
 * and the system starts and binds the app's own services (Firebase's session service) when it binds them.
 * A device has a key store ("AndroidKeyStore"); Robolectric has none, so the tests' in-memory one stands in for it.
 * The Play Store, which answers the in-app update check on a device, is not here: PlayStore below hands the
 * app the update library's FakeAppUpdateManager (no update available) where it asks the factory for a manager.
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
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + " Build/" + Build.ID + ")");
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new SecureRandom().nextLong()));
        devicePlatformForRetrofit();
        Security.addProvider(new FakeAndroidKeyStore());
        System.setProperty("robolectric.bindRealServices", "true");
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (thread.getName().startsWith("Firebase") && ownPackageUnknown(error)) return;
            AssertionError crash = new AssertionError("uncaught on " + thread.getName() + ": a device ends the app", error);
            if (Looper.getMainLooper().isCurrentThread()) throw crash;
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> { throw crash; });
        });
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(application, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(application, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("host").setApiKey("AIza00000000000000000000000000000000000").build());
    }

    // A device always knows the app's own package; here Robolectric resets the package manager when a test ends,
    // and a Firebase session thread that outlived its test then fails to read the app's package info.
    private boolean ownPackageUnknown(Throwable error) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof PackageManager.NameNotFoundException
                    && application.getPackageName().equals(cause.getMessage())) return true;
        }
        return false;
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

    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        @Implementation
        protected static AppUpdateManager create(Context context) {
            return new FakeAppUpdateManager(context);
        }
    }
}
