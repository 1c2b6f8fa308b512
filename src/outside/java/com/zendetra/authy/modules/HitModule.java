/*
 * Dagger module that wires the approval-request parts: a TransactionManagerImpl, a OneTouch
 * account collection, an assets provider with fixed branding, and a OneTouch client that talks to
 * AuthyServer through Retrofit. Every provider is @Singleton, so the graph builds one instance of
 * each, and TransactionManagerImpl gets the same OneTouch and collection that other injection
 * points receive.
 */
package com.zendetra.authy.modules;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zendetra.authy.R;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.api.AuthyServer;
import com.zendetra.authy.models.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.api.ssl.ApacheSSLClient;
import com.zendetra.authy.models.hit.HitKeyProvider;
import com.zendetra.authy.models.hit.TransactionAssetsProvider;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.hit.TransactionManagerImpl;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.onetouch.OneTouch;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.DefaultOneTouch;
import com.zendetra.onetouch.models.api.NewOneTouchApi;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * library = true lets the module offer bindings that no injection point uses without failing graph
 * validation.
 */
@Module(includes = {BusModule.class, AndroidModule.class, ModelsModule.class}, library = true)
public class HitModule {

  @Provides @Singleton
  public TransactionManager providesAccountsCollection(Context context, Bus bus, OneTouchAccountCollection oneTouchAccountCollection, DeviceIdProvider deviceIdProvider, OneTouch oneTouch) {
    return new TransactionManagerImpl(context, bus, oneTouchAccountCollection, deviceIdProvider, oneTouch);
  }

  @Provides @Singleton
  public OneTouchAccountCollection providesOneTouchAccountCollection() {
    return new OneTouchAccountCollection();
  }

  @Provides @Singleton
  public HitKeyProvider providesHitKeyProvider() {
    return null;
  }

  @Provides @Singleton
  public TransactionAssetsProvider providesTransactionAssetsProvider(final Context context) {
    // Every request gets the same two drawables, and only the account name depends on the request:
    // serial id 42 gives "Customer: 42".
    return new TransactionAssetsProvider() {
      @Override
      public Drawable getLogo(ApprovalRequest transaction) {
        return context.getResources().getDrawable(R.drawable.authy_logo);
      }

      @Override
      public Drawable getSmallLogo(ApprovalRequest transaction) {
        return context.getResources().getDrawable(R.drawable.authy_sidebar);
      }

      @Override
      public String getAccountName(ApprovalRequest transaction) {
        return "Customer: " + transaction.getSerialId();
      }
    };
  }

  @Provides @Singleton
  public OneTouch providesOneTouch(Context context) {

    // Requests go to the AuthyServer endpoint through ApacheSSLClient, with logging turned off,
    // and each call passes through CompleteParamsRequestInterceptor.
    RestAdapter oneTouchBuilder = new RestAdapter.Builder()
        .setEndpoint(new AuthyServer())
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new ApacheSSLClient(context))
        .setRequestInterceptor(new CompleteParamsRequestInterceptor(context))
        .build();

    // Retrofit builds the NewOneTouchApi implementation from this adapter, and DefaultOneTouch is
    // then built around it.
    NewOneTouchApi newOneTouchApi = oneTouchBuilder.create(NewOneTouchApi.class);

    return new DefaultOneTouch.Builder(context)
        .setNewOneTouchApi(newOneTouchApi)
        .build();
  }

}
