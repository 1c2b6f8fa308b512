/*
 * Registers AuthyModule with the Dagger object graph. It gives the graph the keys of types the
 * module may inject, no static injections, the modules it includes, and the validation flags. It
 * also supplies a fresh module instance on request.
 */
package com.zendetra.authy.modules;

import dagger.internal.ModuleAdapter;

/**
 * The graph reads this adapter rather than the annotation on AuthyModule, so the two lists have to
 * agree.
 */
public final class AuthyModule$$ModuleAdapter extends ModuleAdapter<AuthyModule> {
  /**
   * A key starting with "members/" allows members injection into that class, for example through
   * Authy.inject from LockManager's constructor. The TokensStorage key has no such prefix, so it
   * names a binding for the type itself. The order follows the injects list in AuthyModule.
   */
  private static final String[] INJECTS = { "members/com.zendetra.authy.Authy", "members/com.zendetra.authy.services.TimeSyncService", "members/com.zendetra.authy.services.TokensSyncService", "members/com.zendetra.authy.services.SyncAssetService", "members/com.zendetra.authy.services.FetchTransactionsService", "members/com.zendetra.authy.services.OneTouchRegistrationService", "members/com.zendetra.authy.services.OneTouchRegistrationService", "members/com.zendetra.authy.services.FirebasePushNotificationService", "members/com.zendetra.authy.models.push.messaging.AlertMessageHandler", "members/com.zendetra.authy.activities.InitializationActivity", "members/com.zendetra.authy.activities.TokensActivity", "members/com.zendetra.authy.activities.authenticator.CreateAuthenticatorTokenActivity", "members/com.zendetra.authy.activities.authenticator.SelectLogoActivity", "members/com.zendetra.authy.activities.settings.SettingsActivity", "members/com.zendetra.authy.activities.settings.ChangePhoneActivity", "members/com.zendetra.authy.activities.settings.ChangeEmailActivity", "members/com.zendetra.authy.activities.ChangePinActivity", "members/com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity", "members/com.zendetra.authy.activities.settings.ProtectionPinConfigActivity", "members/com.zendetra.authy.models.LockManager", "members/com.zendetra.authy.activities.authenticator.DecryptAccountsActivity", "members/com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity", "members/com.zendetra.authy.activities.authenticator.ModifyAuthenticatorTokenActivity", "members/com.zendetra.authy.activities.LearnMoreActivity", "members/com.zendetra.authy.activities.UnlockWidgetActivity", "members/com.zendetra.authy.activities.ConfirmNewDeviceActivity", "members/com.zendetra.authy.activities.registration.OpenTokenFilterActivity", "members/com.zendetra.authy.activities.PinActivity", "members/com.zendetra.authy.activities.registration.PinRegistrationFilterActivity", "members/com.zendetra.authy.activities.hit.TransactionsListActivity", "members/com.zendetra.authy.activities.hit.TransactionShowActivity", "members/com.zendetra.authy.activities.registration.RegistrationActivity", "members/com.zendetra.authy.models.push.AddDeviceMatcher", "members/com.zendetra.authy.receivers.PushNotificationReceiver", "members/com.zendetra.authy.widget.AuthyWidgetProvider", "members/com.zendetra.authy.widget.AuthyWidgetService", "members/com.zendetra.authy.widget.AuthyWidgetService$AppRemoteViewsServiceFactory", "members/com.zendetra.authy.activities.settings.AccountsFragment", "members/com.zendetra.authy.activities.settings.DevicesFragment", "members/com.zendetra.authy.activities.settings.UserInfoFragment", "members/com.zendetra.authy.ui.viewholders.hit.TransactionsTab", "members/com.zendetra.authy.activities.settings.DeviceDetailsFragment", "members/com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog", "members/com.zendetra.authy.ui.dialogs.ValidateFingerprintDialog", "members/com.zendetra.authy.models.data.sync.AuthyToken", "members/com.zendetra.authy.models.AuthenticatorToken", "members/com.zendetra.authy.models.DevicesCollection", "members/com.zendetra.authy.models.tokens.TokensCollection", "members/com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask", "members/com.zendetra.authy.models.AuthyAssetData", "members/com.zendetra.authy.models.AuthenticatorAssetData", "members/com.zendetra.authy.models.badges.BadgeSpec", "members/com.zendetra.authy.models.AuthyTokensFactory", "members/com.zendetra.authy.models.MasterTokenChecker", "members/com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder", "members/com.zendetra.authy.ui.viewholders.tokens.DecryptAccountsViewHolder", "members/com.zendetra.authy.ui.viewholders.tokens.restoreAccount.TokensCorruptedViewHolder", "com.zendetra.authy.storage.TokensStorage", "members/com.zendetra.authy.models.tasks.SyncAssetsTask", "members/com.zendetra.authy.models.tasks.AuthySyncTask", "members/com.zendetra.authy.models.push.FetchApprovalRequestsTask", "members/com.zendetra.authy.ui.adapters.SelectLogoAdapter", "members/com.zendetra.authy.ui.adapters.TransactionsAdapter", "members/com.zendetra.authy.ui.viewholders.hit.AccountsViewHolder", "members/com.zendetra.authy.models.routingRules.RegistrationRule", "members/com.zendetra.authy.models.RegistrationProcess", "members/com.zendetra.authy.util.AuthyAssetsManager", "members/com.zendetra.authy.models.analytics.AnalyticsControllerImpl", "members/com.zendetra.authy.models.AuthyDataProvider$Factory", "members/com.zendetra.authy.ui.common.LinkButton", };
  /**
   * Empty, so the graph sets no static fields for this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Bindings from these modules are merged into the same graph, and AuthyModule itself supplies
   * none.
   */
  private static final Class<?>[] INCLUDES = { AndroidModule.class, BusModule.class, ModelsModule.class, TokensModule.class, ApiModule.class, GsonModule.class, PushAuthenticationModule.class, };

  public AuthyModule$$ModuleAdapter() {
    // In Dagger's ModuleAdapter the flags are, in order: overrides false, so the module does not
    // replace other bindings; complete true, so every dependency must be met within this module
    // and its includes; library false, so its bindings are not treated as a library's optional
    // extras.
    super(AuthyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * Returns a new instance each time. AuthyModule is empty, so the instance is only a root that
   * carries the includes.
   */
  @Override public AuthyModule newModule() {
    return new AuthyModule();
  }
}
