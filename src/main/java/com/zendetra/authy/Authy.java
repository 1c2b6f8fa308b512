/*
 * Application subclass that boots the app process. On creation it initialises the database layer,
 * obtains the dependency component through an early entry point, starts a time-sync job, and
 * registers activity callbacks and a time-change receiver. It then uses a second early entry point
 * to install security, record app-open analytics, apply the night mode and reset the session. The
 * stored component and builder are read through static getters that cast the application context,
 * so those getters only work after onCreate has run. onTerminate undoes the database setup and the
 * receiver registration.
 */
package com.zendetra.authy;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.sender.AnalyticsSenderInjectable;
import com.zendetra.analytics.sender.AnalyticsSenderWorker;
import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.di.ComponentBuilder;
import com.zendetra.authy.di.modules.DiComponent;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;
import com.zendetra.authy.receivers.TimeChangedReceiver;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.common.cryptography.CryptographyManagerKt;
import com.zendetra.common.feature_flag.DebugConfig;
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource;
import com.zendetra.domain.session.ResetSessionUseCase;
import com.raizlabs.android.dbflow.config.FlowManager;

import dagger.hilt.android.EarlyEntryPoint;
import dagger.hilt.android.EarlyEntryPoints;

import kotlinx.coroutines.CoroutineScopeKt;

public class Authy extends MultiDexApplication implements AnalyticsSenderInjectable {

    /**
     * Set in onCreate; getAppContext returns null until then.
     */
    protected static Context appContext;

    static {
        // Runs once when the class is loaded, so the provider is added before onCreate or any
        // instance code runs.
        CryptographyManagerKt.addCryptographyProvider();
    }

    protected DiComponent diComponent;
    protected ComponentBuilder componentBuilder;

    private TimeChangedReceiver timeChangedReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // appContext has to be set before DebugConfig.initTasks below, which receives it.
        appContext = this;
        FlowManager.init(this);
        setGlobalContext();
        // diComponent has to be assigned here because inject, the callback loop and
        // inject(AnalyticsSenderWorker) all read it.
        diComponent = createComponent();
        diComponent.inject(this);
        startTimeSyncService();
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : diComponent.activityLifecycleCallbacks()) {
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        registerTimeChangeReceiver();
        DebugConfig.INSTANCE.initTasks(appContext);

        final AuthyEntryPoint authyEntryPoint = EarlyEntryPoints.get(this, AuthyEntryPoint.class);

        SecurityInstaller securityInstaller = new SecurityInstaller(authyEntryPoint.getAnalyticsController(), authyEntryPoint.getSecurePreferencesAvailability());
        // installIfNeeded gets a new main-thread coroutine scope, so its work is not tied to any
        // activity.
        securityInstaller.installIfNeeded(CoroutineScopeKt.MainScope(), getApplicationContext());

        authyEntryPoint.appReview().increaseAppOpenedCounter();
        authyEntryPoint.analyticsInfoStorage().setAppFirstOpenTime(System.currentTimeMillis());
        final String deviceAnonymousId = authyEntryPoint.deviceInfoProvider().getDeviceInfo().getDeviceAnonymousId();
        authyEntryPoint.firebaseAnalytics().logDeviceAnonymousId(deviceAnonymousId);

        setDefaultNightMode(authyEntryPoint);

        authyEntryPoint.resetSessionUseCase().invoke();
    }

    /**
     * Forces light mode only when a dark-mode value is stored and dark mode is disabled. Otherwise
     * it follows the system. Example: a stored MODE_NIGHT_YES with the flag false gives
     * MODE_NIGHT_NO. A stored MODE_NIGHT_UNSPECIFIED, or any stored value with the flag true,
     * takes the else branch and overwrites the stored value with the detected one.
     */
    private void setDefaultNightMode(AuthyEntryPoint authyEntryPoint) {
        int darkMode = authyEntryPoint.userPreferencesRepositoryContract().getDarkMode();
        boolean isDarkModeEnabled = authyEntryPoint.userPreferencesRepositoryContract().isDarkModeEnabled();

        if (darkMode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED && !isDarkModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            // Dark mode unset or enabled: follow the system setting and store it
            int systemDarkMode = detectSystemDarkMode();
            authyEntryPoint.userPreferencesRepositoryContract().saveDarkMode(systemDarkMode);
            AppCompatDelegate.setDefaultNightMode(systemDarkMode);
        }
    }

    /**
     * Returns only MODE_NIGHT_YES or MODE_NIGHT_NO. The configuration is checked when
     * UiModeManager is null, throws, or reports neither yes nor no (for example auto). Anything
     * other than night-yes in the configuration ends in NO.
     */
    private int detectSystemDarkMode() {
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                    return AppCompatDelegate.MODE_NIGHT_YES;
                } else if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_NO) {
                    return AppCompatDelegate.MODE_NIGHT_NO;
                }
            }
        } catch (Exception e) {
            // Fall through
        }

        // Fallback: check configuration
        try {
            // Masking keeps only the night bits of uiMode, so other UI-mode flags do not affect
            // the comparison.
            int nightMode = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
                return AppCompatDelegate.MODE_NIGHT_YES;
            }
        } catch (Exception e) {
            // Fall through
        }

        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    /**
     * Besides returning the component, this sets componentBuilder. An override that skips it
     * leaves getComponentBuilder returning null.
     */
    protected DiComponent createComponent() {
        DiComponent diComponent = EarlyEntryPoints.get(this, DiComponent.class);
        componentBuilder = new ComponentBuilder(diComponent);
        return diComponent;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices this cleanup does
        // not run.
        super.onTerminate();
        FlowManager.destroy();
        unregisterTimeChangeReceiver();
    }

    public DiComponent getDiComponent() {
        return diComponent;
    }

    /**
     * Casts the application context to Authy, so a different Application class throws
     * ClassCastException. The result is null before onCreate.
     */
    public static DiComponent getDiComponent(Context context) {
        return ((Authy) context.getApplicationContext()).diComponent;
    }

    public static ComponentBuilder getComponentBuilder(Context context) {
        return ((Authy) context.getApplicationContext()).componentBuilder;
    }

    public void startTimeSyncService() {
        //start service
        Intent intent = new Intent();
        TimeSyncService.enqueueWork(this, intent);
    }

    public void setGlobalContext() {
        ActivityHelper.setApplicationContext(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    protected void registerTimeChangeReceiver() {
        timeChangedReceiver = new TimeChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // Registered as exported so the system's ACTION_TIME_CHANGED broadcast reaches it. The
        // field keeps the instance so onTerminate can unregister the same one.
        ContextCompat.registerReceiver(this, timeChangedReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    private void unregisterTimeChangeReceiver() {
        // The null check covers the case where registration never ran.
        if (timeChangedReceiver != null) {
            unregisterReceiver(timeChangedReceiver);
        }
    }

    @Override
    public void inject(AnalyticsSenderWorker analyticsSenderWorker) {
        diComponent.inject(analyticsSenderWorker);
    }

    /**
     * Hilt early entry point, readable from Application.onCreate. It supplies the helpers that
     * onCreate and setDefaultNightMode use.
     */
    @EarlyEntryPoint
    interface AuthyEntryPoint {
        AppReview appReview();

        AnalyticsInfoStorage analyticsInfoStorage();

        DeviceInfoProvider deviceInfoProvider();

        FirebaseAnalyticsController firebaseAnalytics();

        SecurePreferencesAvailabilityLocalDataSource getSecurePreferencesAvailability();

        AnalyticsController getAnalyticsController();

        ResetSessionUseCase resetSessionUseCase();

        UserPreferencesRepositoryContract userPreferencesRepositoryContract();
    }
}
