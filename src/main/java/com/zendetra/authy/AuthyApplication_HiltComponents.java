/*
 * Declares the dependency graph for the application as a Dagger/Hilt component tree, with one
 * singleton root and a nested subcomponent for each shorter Android lifetime. Children are
 * attached through the builder modules: SingletonC installs the ActivityRetainedC and ServiceC
 * builder modules, ActivityRetainedC installs the ActivityC and ViewModelC ones, ActivityC
 * installs the FragmentC and ViewC ones, and FragmentC installs the ViewWithFragmentC one. A child
 * can be built only from a live instance of its parent, so the order is singleton, then retained,
 * then activity, then fragment, then view. Hilt's component managers reach each child's builder
 * through the builder entry-point interfaces that the parent implements. The injector interfaces
 * on each component give that component the member-injection methods for specific application,
 * activity and fragment classes.
 */
package com.zendetra.authy;

import com.jalnorex.data.secure_storage_authy_token.di.AuthyTokenSecureStorageModule;
import com.zendetra.analytics.di.AnalyticsModule;
import com.zendetra.authy.activities.hit.TransactionShowActivity_GeneratedInjector;
import com.zendetra.authy.activities.hit.TransactionsListActivity_GeneratedInjector;
import com.zendetra.authy.activities.hit.TransactionsListViewModel_HiltModules;
import com.zendetra.authy.activities.hit.TransactionsViewModel_HiltModules;
import com.zendetra.authy.activities.settings.AccountsFragment_GeneratedInjector;
import com.zendetra.authy.activities.settings.AccountsViewModel_HiltModules;
import com.zendetra.authy.activities.settings.SettingsActivity_GeneratedInjector;
import com.zendetra.authy.api.NetworkModule;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule;
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule;
import com.zendetra.authy.apps.config.di.ConfigModule;
import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule;
import com.zendetra.authy.di.modules.AndroidModule;
import com.zendetra.authy.di.modules.ApiModule;
import com.zendetra.authy.di.modules.BusModule;
import com.zendetra.authy.di.modules.DiComponent;
import com.zendetra.authy.di.modules.GsonModule;
import com.zendetra.authy.di.modules.ModelsModule;
import com.zendetra.authy.di.modules.PushAuthenticationModule;
import com.zendetra.authy.di.modules.SecureStorageMigrationModule;
import com.zendetra.authy.di.modules.SecurityModule;
import com.zendetra.authy.di.modules.ShowSwipeEducationSessionModule;
import com.zendetra.authy.di.modules.StorageCoordinatorModule;
import com.zendetra.authy.di.modules.TokensModule;
import com.zendetra.authy.di.modules.token.TokenModule;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.presentation.backup_password.di.BackupPasswordPresentationModule;
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity_GeneratedInjector;
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeViewModel_HiltModules;
import com.zendetra.authy.presentation.settings.di.SettingsPresentationModule;
import com.zendetra.authy.presentation.settings.di.SettingsViewModelModule;
import com.zendetra.authy.presentation.token.di.DeviceModule;
import com.zendetra.authy.presentation.token.di.SyncModule;
import com.zendetra.authy.presentation.token.di.TokenNetworkModule;
import com.zendetra.authy.presentation.token.di.TokensPresentationModule;
import com.zendetra.authy.presentation.token.di.UserModule;
import com.zendetra.authy.presentation.token.ui.NewTokensActivity_GeneratedInjector;
import com.zendetra.authy.presentation.token.ui.TokenViewModel_HiltModules;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule;
import com.zendetra.authy.report_token.di.ReportTokenModule;
import com.zendetra.authy.scan.di.CamModule;
import com.zendetra.authy.scan.di.ScanModule;
import com.zendetra.authy.scan.view.ScanActivity_GeneratedInjector;
import com.zendetra.authy.scan.view.ScanViewModel_HiltModules;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule;
import com.zendetra.common.cryptography.di.CryptographyModule;
import com.zendetra.common.feature_flag.FeatureFlagModule;
import com.zendetra.common.utils.DispatcherModule;
import com.zendetra.data.authy_token.di.AuthyTokenDataModule;
import com.zendetra.data.gesture_education.di.GestureEducationDataModule;
import com.zendetra.data.last_sync_time.di.LastSyncTimeDataModule;
import com.zendetra.data.secure_storage_authenticator_token.di.AuthenticatorTokenSecureStorageModule;
import com.zendetra.data.session.di.SessionDataModule;
import com.zendetra.data.time_corrector.di.TimeCorrectorDataModule;
import com.zendetra.database.di.DaoModule;
import com.zendetra.database.di.DatabaseModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested modules and components; nothing here keeps runtime state.
 */
public final class AuthyApplication_HiltComponents {
  /**
   * Private and empty, so the outer class can't be instantiated; only its nested types are used.
   */
  private AuthyApplication_HiltComponents() {
  }

  /**
   * Listing ActivityC as a subcomponent makes it a child of whichever component installs this
   * module, which here is ActivityRetainedC.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets code that asks for Hilt's library-level ActivityComponentBuilder receive
     * ActivityC.Builder; ActivityRetainedC hands it out through
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only in SingletonC, so there is one retained-component parent for every activity's
   * retained component.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds the concrete builder to the library interface that the retained component manager
     * requests through the builder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a fragment component can be created only under an existing activity
   * component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC exposes this binding through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint, which is how fragments obtain
     * their component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a plain view's component is a sibling of FragmentC and has no
   * fragment bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Served to views through ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so view model components are children of the retained
   * component rather than of ActivityC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory uses this builder to create a fresh ViewModelC for each view model it
     * constructs.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so this view variant can be created only when a fragment is
   * present.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC provides this binding through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components hang directly off the application graph with no
   * activity in between.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * SingletonC returns this builder through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Child of ActivityC, so fragment-scoped bindings see everything the activity, retained and
   * singleton components bind. DefaultViewModelFactories.FragmentEntryPoint supplies the view
   * model factory that fragments use. AccountsFragment_GeneratedInjector adds the inject method
   * for AccountsFragment, and it is the only fragment injector listed on this component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public static abstract class FragmentC implements DefaultViewModelFactories.FragmentEntryPoint,
      FragmentComponent,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      AccountsFragment_GeneratedInjector,
      GeneratedComponent {
    // Dagger implements this builder; it receives the fragment through the inherited
    // FragmentComponentBuilder methods before build().
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public static abstract class ActivityC implements DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      ActivityComponent,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      SettingsActivity_GeneratedInjector,
      NewTokensActivity_GeneratedInjector,
      TransactionsListActivity_GeneratedInjector,
      BackupPasswordComposeActivity_GeneratedInjector,
      ScanActivity_GeneratedInjector,
      TransactionShowActivity_GeneratedInjector,
      com.zendetra.authy.presentation.verify_token_challenge.VerifyTokenChallengeActivity_GeneratedInjector,
      GeneratedComponent {
    // Its inherited ActivityComponentBuilder methods take the activity instance and then build the
    // component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The KeyModules here are paired with the seven BindsModules in ViewModelC, one pair per view
   * model, so both lists must be changed together. Because this component is retained across
   * configuration changes, view models built from its child ViewModelC outlive a single activity
   * instance. The lifecycle module supplies the retained lifecycle that
   * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint exposes.
   */
  @Subcomponent(
      modules = {
          AccountsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BackupPasswordComposeViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          ScanViewModel_HiltModules.KeyModule.class,
          TokenViewModel_HiltModules.KeyModule.class,
          TransactionsListViewModel_HiltModules.KeyModule.class,
          TransactionsViewModel_HiltModules.KeyModule.class,
          com.zendetra.authy.presentation.verify_token_challenge.VerifyTokenChallengeViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built by the retained component manager from SingletonC before any ActivityC can exist.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Each BindsModule puts one view model into the map that the factory reads. It must be paired
   * with the matching KeyModule in ActivityRetainedC. Because ViewModelC is a child of
   * ActivityRetainedC, it also sees the bindings from HiltWrapper_ActivitySavedStateHandleModule.
   */
  @Subcomponent(
      modules = {
          AccountsViewModel_HiltModules.BindsModule.class,
          BackupPasswordComposeViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ScanViewModel_HiltModules.BindsModule.class,
          TokenViewModel_HiltModules.BindsModule.class,
          TransactionsListViewModel_HiltModules.BindsModule.class,
          TransactionsViewModel_HiltModules.BindsModule.class,
          com.zendetra.authy.presentation.verify_token_challenge.VerifyTokenChallengeViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public static abstract class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    // HiltViewModelFactory passes the SavedStateHandle and view model lifecycle through this
    // builder for each view model, so one ViewModelC serves one view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs no modules, so a view sees only the bindings it inherits from ActivityC and its
   * ancestors.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * ActivityC exposes this builder, which takes the view instance before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Only FragmentC binds this builder, so calling it needs an existing fragment component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Its inherited ServiceComponentBuilder methods take the service instance before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AddAuthenticatorModule.class,
          AnalyticsModule.class,
          com.zendetra.authy.di.modules.AnalyticsModule.class,
          AndroidModule.class,
          ApiModule.class,
          ApplicationContextModule.class,
          AuthenticatorAppsModule.class,
          AuthenticatorTokenSecureStorageModule.class,
          AuthyTokenDataModule.class,
          AuthyTokenSecureStorageModule.class,
          BackupPasswordPresentationModule.class,
          BusModule.class,
          CamModule.class,
          com.zendetra.authy.di.modules.ClearSyncTimeModule.class,
          com.zendetra.authy.di.modules.ClearTokensMarkedAsNewModule.class,
          ConfigModule.class,
          CryptographyModule.class,
          DaoModule.class,
          DatabaseModule.class,
          DecryptModule.class,
          DeviceModule.class,
          DispatcherModule.class,
          FeatureFlagModule.class,
          GestureEducationDataModule.class,
          GsonModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LastSyncTimeDataModule.class,
          ModelsModule.class,
          NetworkModule.class,
          com.zendetra.network.di.NetworkModule.class,
          PushAuthenticationModule.class,
          RegistrationAuthenticationModule.class,
          ReportTokenModule.class,
          ScanModule.class,
          ScanTransactionPayloadModule.class,
          SecureStorageMigrationModule.class,
          SecurityModule.class,
          SessionDataModule.class,
          SettingsPresentationModule.class,
          SettingsViewModelModule.class,
          ShowSwipeEducationSessionModule.class,
          ShowTransactionalOtpModule.class,
          StorageCoordinatorModule.class,
          SyncModule.class,
          TimeCorrectorDataModule.class,
          TokenModule.class,
          TokenNetworkModule.class,
          TokensModule.class,
          TokensPresentationModule.class,
          UserModule.class,
          com.zendetra.authy.user.di.UserModule.class,
          com.zendetra.data.verify_token.di.VerityTokenDataModule.class,
          ViewModelFactoryModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      DiComponent,
      HiltWrapper_Authy_AuthyEntryPoint,
      AuthyApplication_GeneratedInjector,
      AuthyDataProvider.AuthyDataProviderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }
}
