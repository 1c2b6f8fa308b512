/*
 * Declares how the push-authentication objects are built for the dependency graph, among them a
 * transaction manager, an account collection, an asset provider for approval-request screens, the
 * OneTouch client, a Firebase manager and a push-intent processor. BusModule is included so that
 * the Bus the transaction manager needs can be resolved. Every provider here is marked @Singleton.
 * The transaction manager is built from the OneTouchAccountCollection and OneTouch that this same
 * module provides.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.network.ApiUrlKt;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.R;
import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.hit.HitKeyProvider;
import com.zendetra.authy.models.hit.TransactionAssetsProvider;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.hit.TransactionManagerImpl;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.util.ConcretePushNotificationIntentProcessor;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.util.PushNotificationIntentProcessor;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.onetouch.OneTouch;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.DefaultOneTouch;
import com.zendetra.onetouch.models.api.NewOneTouchApi;
import com.squareup.otto.Bus;

import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module(includes = {BusModule.class})
public class PushAuthenticationModule {


    // Builds the TransactionManager, not a collection, from the Bus, the OneTouchAccountCollection
    // provided below, the device ID source and the OneTouch client. Its factory is
    // PushAuthenticationModule_ProvidesAccountsCollectionFactory.
    @Provides
    @Singleton
    public TransactionManager providesAccountsCollection(@ApplicationContext Context context, Bus bus, OneTouchAccountCollection accountCollection, DeviceIdProvider deviceIdProvider, OneTouch oneTouch) {
        return new TransactionManagerImpl(context, bus, accountCollection, deviceIdProvider, oneTouch);
    }

    @Provides
    @Singleton
    public OneTouchAccountCollection providesOneTouchAccountCollection() {
        return new OneTouchAccountCollection();
    }

    // The returned provider ignores the request argument for both logos, so every approval request
    // shows the same app artwork. Only the account name depends on the request.
    @Provides
    @Singleton
    public TransactionAssetsProvider providesTransactionAssetsProvider(@ApplicationContext final Context context) {
        return new TransactionAssetsProvider() {
            @Override
            public Drawable getLogo(ApprovalRequest account) {
                return context.getResources().getDrawable(R.drawable.ic_authy_color_full);
            }

            @Override
            public Drawable getSmallLogo(ApprovalRequest account) {
                return context.getResources().getDrawable(R.drawable.ic_authy_color_logo);
            }

            @Override
            public String getAccountName(ApprovalRequest account) {
                // The label is built from the request's serial ID. For example, a serial ID of 42
                // yields "Customer: 42".
                return "Customer: " + account.getSerialId();
            }
        };
    }

    // Builds the OneTouch client on its own Retrofit instance. The injected OkHttpClient is copied
    // through newBuilder, so the interceptors added here apply only to OneTouch calls and the
    // injected client is left unchanged.
    @Provides
    @Singleton
    public OneTouch providesOneTouch(@ApplicationContext Context context, OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Log verbosity comes from ApiBuilder.getLogLevel rather than being fixed here.
        loggingInterceptor.setLevel(ApiBuilder.getLogLevel());

        // Order matters here. OkHttp runs application interceptors in the order they are added, so
        // the logging interceptor sees each request only after CompleteParamsRequestInterceptor
        // has run, and the logs include whatever that interceptor adds.
        OkHttpClient.Builder builderHttpClient = okHttpClient.newBuilder()
                .addInterceptor(new CompleteParamsRequestInterceptor(context))
                .addInterceptor(loggingInterceptor);

        // The base URL comes from ApiUrlKt.apiUrl applied to a fixed host string, and response
        // bodies are decoded with Gson.
        builder.baseUrl(ApiUrlKt.apiUrl("https://api.service.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderHttpClient.build());

        // Retrofit creates the NewOneTouchApi implementation, and that API is the one handed to
        // the DefaultOneTouch builder.
        NewOneTouchApi api = builder.build().create(NewOneTouchApi.class);
        return new DefaultOneTouch.Builder(context)
                .setNewOneTouchApi(api)
                .build();
    }

    @Provides
    @Singleton
    public HitKeyProvider providesHitKeyProvider() {
        return null;
    }

    // This is a pass-through: FirebaseManager receives its five dependencies in the same order as
    // the method's parameters.
    @Provides
    @Singleton
    public FirebaseManager providesFirebaseManager(@ApplicationContext Context context,
                                                   AnalyticsController analyticsController,
                                                   NotificationHelper notificationHelper,
                                                   AnalyticsInfoStorage analyticsInfoStorage,
                                                   FeatureFlagUsecase usecase) {
        return new FirebaseManager(context, analyticsController, notificationHelper, analyticsInfoStorage, usecase);
    }

    // Binds the PushNotificationIntentProcessor interface to
    // ConcretePushNotificationIntentProcessor, built from the notification helper and the token
    // collection.
    @Provides
    @Singleton
    public PushNotificationIntentProcessor providePushNotificationIntentProcessor(NotificationHelper notificationHelper,
                                                                                  TokensCollection tokensCollection) {
        return new ConcretePushNotificationIntentProcessor(notificationHelper, tokensCollection);
    }
}
