/*
 * Supplies Android framework objects and app services to the Dagger graph, each derived from the
 * application Context or from other bindings. Unscoped methods run again on each injection. Only
 * the DeviceAttestationManager is scoped @Singleton, so one instance is shared within its
 * component. AppReview depends on the AppReviewAdapter binding supplied here, which wraps a Play
 * ReviewManager.
 */
package com.zendetra.authy.di.modules;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.work.WorkManager;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.app_review.AppReviewAdapter;
import com.zendetra.authy.app_review.AppReviewManager;
import com.zendetra.authy.app_review.ConcreteAppReviewAdapter;
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager;
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManagerImpl;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.ConcreteGoogleServicesManager;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.GoogleServicesManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

@Module
public class AndroidModule {

    /**
     * Exposes the application Context without a qualifier, so classes that inject a plain Context
     * receive the application one rather than an activity.
     */
    @Provides
    public Context providesContext(@ApplicationContext Context context) {
        return context;
    }

    @Provides
    public Resources providesResources(@ApplicationContext Context context) {
        return context.getResources();
    }

    @Provides
    public NotificationManager providesNotificationManager(@ApplicationContext Context context) {
        // getSystemService returns Object, so the result is cast to NotificationManager.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    public DisplayMetrics providesDisplayMetrics(@ApplicationContext Context context) {
        return context.getResources().getDisplayMetrics();
    }

    @Provides
    public WorkManager providesWorkManager(@ApplicationContext Context context) {
        // WorkManager.getInstance returns the process-wide instance, so repeated injections share
        // it even though this method has no scope.
        return WorkManager.getInstance(context);
    }

    @Provides
    public AppReviewAdapter providesAppReviewAdapter(@ApplicationContext Context context) {
        // ReviewManagerFactory.create builds a Play review manager from the context, and the
        // adapter wraps it.
        return new ConcreteAppReviewAdapter(ReviewManagerFactory.create(context));
    }

    @Provides
    public AppReview providesAppReview(UserPreferencesRepositoryContract userPreferencesRepositoryContract, AppReviewAdapter appReviewAdapter) {
        return new AppReviewManager(userPreferencesRepositoryContract, appReviewAdapter);
    }

    @Provides
    public GoogleServicesManager provideGoogleServicesManager(@ApplicationContext Context context) {
        // GoogleApiAvailability.getInstance returns a shared singleton, which is paired here with
        // the application context.
        return new ConcreteGoogleServicesManager(context, GoogleApiAvailability.getInstance());
    }

    @Provides
    @Singleton
    public DeviceAttestationManager providesDeviceAttestationManager(StandardIntegrityManager standardIntegrityManager, DeviceHelper2 deviceHelper2) {
        return new DeviceAttestationManagerImpl(standardIntegrityManager, deviceHelper2);
    }
}
