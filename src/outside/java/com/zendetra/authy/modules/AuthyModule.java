/*
 * Declares the root Dagger module: it pulls the bindings from seven included modules and names
 * every class the resulting graph may inject. Activities, services, fragments, dialogs, widgets,
 * view holders, tasks and model classes are grouped under labelled sections. Any listed class can
 * call the graph's inject on itself, as LockManager does in its constructor to receive its
 * FingerprintHelper. The class body is empty, so every binding comes from the included modules.
 */
package com.zendetra.authy.modules;

import com.zendetra.authy.Authy;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.activities.LearnMoreActivity;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.activities.UnlockWidgetActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.activities.authenticator.CreateAuthenticatorTokenActivity;
import com.zendetra.authy.activities.authenticator.DecryptAccountsActivity;
import com.zendetra.authy.activities.authenticator.ModifyAuthenticatorTokenActivity;
import com.zendetra.authy.activities.authenticator.SelectLogoActivity;
import com.zendetra.authy.activities.hit.TransactionShowActivity;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity;
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity;
import com.zendetra.authy.activities.registration.RegistrationActivity;
import com.zendetra.authy.activities.settings.AccountsFragment;
import com.zendetra.authy.activities.settings.ChangeEmailActivity;
import com.zendetra.authy.activities.settings.ChangePhoneActivity;
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity;
import com.zendetra.authy.activities.settings.DeviceDetailsFragment;
import com.zendetra.authy.activities.settings.DevicesFragment;
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.activities.settings.UserInfoFragment;
import com.zendetra.authy.models.AuthenticatorAssetData;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthyAssetData;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.models.MasterTokenChecker;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.models.badges.BadgeSpec;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.push.AddDeviceMatcher;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.models.push.messaging.AlertMessageHandler;
import com.zendetra.authy.models.routingRules.RegistrationRule;
import com.zendetra.authy.models.tasks.AuthySyncTask;
import com.zendetra.authy.models.tasks.SyncAssetsTask;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.receivers.PushNotificationReceiver;
import com.zendetra.authy.services.FetchTransactionsService;
import com.zendetra.authy.services.FirebasePushNotificationService;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.services.SyncAssetService;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.services.TokensSyncService;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.ui.adapters.SelectLogoAdapter;
import com.zendetra.authy.ui.adapters.TransactionsAdapter;
import com.zendetra.authy.ui.common.LinkButton;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.ui.dialogs.ValidateFingerprintDialog;
import com.zendetra.authy.ui.viewholders.hit.AccountsViewHolder;
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab;
import com.zendetra.authy.ui.viewholders.tokens.DecryptAccountsViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.restoreAccount.TokensCorruptedViewHolder;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.widget.AuthyWidgetProvider;
import com.zendetra.authy.widget.AuthyWidgetService;

import dagger.Module;

@Module(
        includes = { AndroidModule.class, BusModule.class, ModelsModule.class, TokensModule.class, ApiModule.class, GsonModule.class, PushAuthenticationModule.class },
        injects = {

            /* core */
            Authy.class,

            /* services */
            TimeSyncService.class,
            TokensSyncService.class,
            SyncAssetService.class,
            FetchTransactionsService.class,
            OneTouchRegistrationService.class,
            OneTouchRegistrationService.class,
            FirebasePushNotificationService.class,
            AlertMessageHandler.class,

            /* Activities */
		    InitializationActivity.class,
            TokensActivity.class,
            CreateAuthenticatorTokenActivity.class,
            SelectLogoActivity.class,
            SettingsActivity.class,
            ChangePhoneActivity.class,
            ChangeEmailActivity.class,
            ChangePinActivity.class,
            ConfirmChangePhoneActivity.class,
            ProtectionPinConfigActivity.class,
            LockManager.class,
            DecryptAccountsActivity.class,
            ChangeBackupPasswordActivity.class,
            ModifyAuthenticatorTokenActivity.class,
            LearnMoreActivity.class,
            UnlockWidgetActivity.class,
            ConfirmNewDeviceActivity.class,
            OpenTokenFilterActivity.class,
            PinActivity.class,
            PinRegistrationFilterActivity.class,
            TransactionsListActivity.class,
            TransactionShowActivity.class,
            RegistrationActivity.class,
            AddDeviceMatcher.class,
            PushNotificationReceiver.class,

            /* Providers */
            AuthyWidgetProvider.class,
            AuthyWidgetService.class,
            AuthyWidgetService.AppRemoteViewsServiceFactory.class,

            /* Fragments */
            AccountsFragment.class,
            DevicesFragment.class,
            UserInfoFragment.class,
            TransactionsTab.class,
            DeviceDetailsFragment.class,

            /* Dialogs */
            RememberBackupsPasswordDialog.class,
            ValidateFingerprintDialog.class,

            /* Models */
            AuthyToken.class,
            AuthenticatorToken.class,
            DevicesCollection.class,
            TokensCollection.class,
            SyncAuthenticatorAssetsTask.class,
            AuthyAssetData.class,
            AuthenticatorAssetData.class,
            BadgeSpec.class,
            AuthyTokensFactory.class,
            MasterTokenChecker.class,

            NoAccountsViewHolder.class,
            DecryptAccountsViewHolder.class,
            TokensCorruptedViewHolder.class,
            TokensStorage.class,
            SyncAssetsTask.class,
            AuthySyncTask.class,
            FetchApprovalRequestsTask.class,

            SelectLogoAdapter.class,
            TransactionsAdapter.class,
            AccountsViewHolder.class,

            /* Rules */
            RegistrationRule.class,
            RegistrationProcess.class,

            /* Assets */
            AuthyAssetsManager.class,
            AnalyticsControllerImpl.class,

            /* Data provider */
            AuthyDataProvider.Factory.class,

            LinkButton.class
        }
)
public class AuthyModule {}
