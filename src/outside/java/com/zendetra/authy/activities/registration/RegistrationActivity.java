/*
 * Runs the phone-number registration screen. A RegistrationProcess created in onCreate holds the
 * flow's state, and this activity observes it. Each change arrives in update(), which swaps the
 * content of one shared RegistrationDialog to the view holder for the current step (method choice,
 * pin entry, waiting for approval, recovery, rate limit), or moves on to InitializationActivity
 * once registration succeeds. User actions come back through the handler callbacks, which call
 * into RegistrationProcess and send a RegistrationEvent to the analytics controller. The running
 * flag is set in onResume, unless the app is already configured, and cleared in onPause; it gates
 * every dialog show.
 */
package com.zendetra.authy.activities.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.extensions.PackageManagerExtensionsKt;
import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.feature_flags.entity.FeatureFlag;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;
import com.zendetra.authy.models.tasks.SyncAssetsTask;
import com.zendetra.authy.ui.dialogs.NetworkDialogFragment;
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment;
import com.zendetra.authy.ui.dialogs.RegistrationDialog;
import com.zendetra.authy.ui.viewholders.registration.AccountVerificationViewHolder;
import com.zendetra.authy.ui.viewholders.registration.ConfirmationCodeViewHolder;
import com.zendetra.authy.ui.viewholders.registration.EnterRegistrationPinViewHolder;
import com.zendetra.authy.ui.viewholders.registration.RecoveryViewHolder;
import com.zendetra.authy.ui.viewholders.registration.RegistrationViewHolder;
import com.zendetra.authy.ui.viewholders.registration.VerificationRateLimitViewHolder;
import com.zendetra.authy.ui.viewholders.registration.WaitingForApprovalViewHolder;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Log;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class RegistrationActivity extends AppCompatActivity implements RegistrationViewHolder.Handler,
        AccountVerificationViewHolder.Handler, EnterRegistrationPinViewHolder.PinHandler,
        DialogInterface.OnDismissListener, Observer, RegistrationProcess.Handler, DialogInterface.OnKeyListener, GoogleApiClient.OnConnectionFailedListener, RegistrationViewHolder.PhoneHintListener {

    @Inject
    MasterApp masterApp;
    @Inject
    FeatureFlagRepository featureFlagRepository;
    @Inject
    FeatureFlagTestFetcher featureFlagTestFetcher;
    @Inject
    FirebaseAnalyticsController firebaseAnalytics;
    @Inject
    AnalyticsController analyticsController;
    /**
     * Built once in onCreate from the activity and the analytics controller, saved in onPause and
     * reset in onDestroy.
     */
    protected RegistrationProcess registrationProcess;
    protected RegistrationViewHolder registrationViewHolder;
    /**
     * One dialog serves every step; setDialogView replaces its content view instead of creating a
     * new dialog.
     */
    private RegistrationDialog registrationDialog;
    /**
     * Checked before any dialog or progress fragment is shown, so state changes that arrive while
     * paused update views without showing them.
     */
    private boolean running;
    private AccountVerificationViewHolder accountVerificationViewHolder;
    private ConfirmationCodeViewHolder confirmationCodeViewHolder;
    private EnterRegistrationPinViewHolder enterRegistrationPinViewHolder;
    private WaitingForApprovalViewHolder waitingForApprovalViewHolder;
    private RecoveryViewHolder recoveryViewHolder;
    private VerificationRateLimitViewHolder verificationRateLimitViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything below, because firebaseAnalytics and analyticsController are
        // used a few lines later and stay null until injection.
        Authy.getDiComponent(this).inject(this);

        setContentView(R.layout.view_registration);

        firebaseAnalytics.logRegistrationEvent();

        registrationProcess = new RegistrationProcess(this, this, analyticsController);
        // update() can only run after this registration; onResume starts the first pass through
        // notifyChanges.
        registrationProcess.addObserver(this);
        // The Google API client is auto-managed by this activity and serves phone-number hints.
        registrationViewHolder = new RegistrationViewHolder(this, getGoogleApiClient());
        registrationViewHolder.setHandler(this);
        registrationViewHolder.inflate(this);

        registrationDialog = new RegistrationDialog(this);
        accountVerificationViewHolder = new AccountVerificationViewHolder(this);
        confirmationCodeViewHolder = new ConfirmationCodeViewHolder(this);
        enterRegistrationPinViewHolder = new EnterRegistrationPinViewHolder(this);
        waitingForApprovalViewHolder = new WaitingForApprovalViewHolder(this);
        recoveryViewHolder = new RecoveryViewHolder(this);
        verificationRateLimitViewHolder = new VerificationRateLimitViewHolder(this);

        // Dismiss and key events from the dialog come back to this activity; onKey turns the back
        // key into a step back in the process.
        registrationDialog.setOnDismissListener(this);
        accountVerificationViewHolder.setHandler(this);
        enterRegistrationPinViewHolder.setPinHandler(this);
        registrationDialog.setOnKeyListener(this);
        registrationViewHolder.setPhoneHintListener(this);

        // Stays false until onResume, so nothing triggered during creation can show a dialog.
        running = false;

        new SyncAssetsTask(getApplicationContext()).execute();

        initViews();
    }

    private void initViews() {
        TextView textView = findViewById(R.id.txtEnterYourCellphoneLabel);
        // The label is the format string filled with the app name, then upper-cased in the
        // device's default locale.
        textView.setText(getString(R.string.registration___enter_your_cellphone, getString(R.string.app_name)).toUpperCase());

        // Tapping the label forces a feature flag fetch.
        textView.setOnClickListener(v -> featureFlagTestFetcher.forceFeatureFlagFetch());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the app is already configured there is nothing to register, so the screen closes
        // and running is left false.
        if (masterApp.isConfigured()) {
            finish();
        } else {
            running = true;
            // Replays the current state through update(), which rebuilds the dialog that onPause
            // dismissed.
            registrationProcess.notifyChanges();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every onStart, so returning to the screen logs REGISTRATION_INIT again.
        RegistrationEvent event = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_INIT);
        analyticsController.sendRegistrationEvent(event);
    }

    @Override
    protected void onPause() {
        // Cleared first so that callbacks arriving during this teardown cannot reopen a dialog;
        // the process is saved before super.onPause.
        running = false;
        registrationDialog.dismiss();

        hideProgressDialog();
        hideErrorDialog();

        registrationProcess.save();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        registrationProcess.reset();
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any progress dialog is removed on every state change, before the state is inspected.
        ProgressDialogFragment.dismiss(getSupportFragmentManager());

        if (registrationProcess.isStarting()) {
            hideRegistrationDialog();
        } else if (registrationProcess.isSelectMethod()) {
            hideRegistrationDialog();
            registrationViewHolder.setValidatedPhoneNumber();
            // A new number gets the full account form through render(true). A known number gets
            // render(false) plus a verification dialog built from its device count, the OTT
            // enforcement flag and whether WhatsApp verification is offered.
            if (registrationProcess.isNew()) {
                registrationViewHolder.render(true);
            } else {
                registrationViewHolder.render(false);
                accountVerificationViewHolder.render(
                        registrationProcess.getNumDevices(),
                        registrationProcess.isOttEnforced(),
                        isWhatsAppVerificationEnabled()
                );
                registrationDialog.setView(accountVerificationViewHolder.getView());
                // The content is set even when not running, so the dialog already holds this step
                // when a later pass shows it.
                if (running) registrationDialog.show();
            }
        }

        // This chain is separate from the one above, so it is evaluated on every update whatever
        // branch ran there.
        if (registrationProcess.isWaitingForMultidevice()) {
            setDialogView(waitingForApprovalViewHolder.getView());
        } else if (registrationProcess.isWaitingForPhoneAuth() || registrationProcess.isWaitingForSMS() || registrationProcess.isWaitingForWhatsApp()) {
            // The waiting and the ready pin states show the same pin view; the waiting states use
            // the four-argument ViewState with a trailing false, the ready states the
            // three-argument form.
            enterRegistrationPinViewHolder.render(
                    new EnterRegistrationPinViewHolder.ViewState(
                            false, //It's called with false when it should not show the incorrect pin message.
                            registrationProcess.getPinLength(),
                            registrationProcess.getPinDialogMessage(),
                            false
                    )
            );
            setDialogView(enterRegistrationPinViewHolder.getView());
        } else if (registrationProcess.isPhoneAuthReady() || registrationProcess.isSMSAuthReady() || registrationProcess.isWhatsAppAuthReady()) {
            enterRegistrationPinViewHolder.render(
                    new EnterRegistrationPinViewHolder.ViewState(
                            false, //It's called with false when it should not show the incorrect pin message.
                            registrationProcess.getPinLength(),
                            registrationProcess.getPinDialogMessage()
                    )
            );
            setDialogView(enterRegistrationPinViewHolder.getView());
        } else if (registrationProcess.isRegistrationSuccessful()) {
            // The dialog is dismissed and this activity finished before InitializationActivity
            // starts; the finish event records the verification method, country code and whether
            // the user is new.
            registrationDialog.dismiss();
            Intent intent = InitializationActivity.getIntent(getApplicationContext());
            finish();
            startActivity(intent);

            RegistrationEvent event = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_FINISH);
            event.setVerificationMethod(registrationProcess.getVerificationMethod());
            event.setCountryCode(registrationProcess.getCountryCode());
            event.setIsNew(registrationProcess.isNewUser());
            analyticsController.sendRegistrationEvent(event);
        } else if (registrationProcess.isCallRejected()) {
            // A rejected call and a rejected device both step the process back and clear the
            // progress and error dialogs; they share the same message and differ only in title.
            registrationProcess.goBack();
            hideProgressDialog();
            hideErrorDialog();
            DialogHelper.getSimpleDialog(R.string.registration___call_failed,
                    R.string.waiting_for_approval_dialog_fail_message,
                    this).show();
        } else if (registrationProcess.isDeviceRejected()) {
            registrationProcess.goBack();
            hideProgressDialog();
            hideErrorDialog();
            DialogHelper.getSimpleDialog(R.string.waiting_for_approval_dialog_fail_title,
                    R.string.waiting_for_approval_dialog_fail_message,
                    this).show();
        } else if (registrationProcess.isWaitingForProtectionPin()) {
            // The pin is created in ChangePinActivity; onActivityResult reports it to the process
            // only when the result is RESULT_OK.
            Intent intent = ChangePinActivity.getForcePinCreationIntent(this, null);
            startActivityForResult(intent, ChangePinActivity.REQUEST_CODE);
        } else if (registrationProcess.isRecoverySuccessful() || registrationProcess.isRecoveryRejected()) {
            // Success and rejection share the recovery view, which shows whatever message the
            // process holds.
            hideProgressDialog();
            recoveryViewHolder.render(registrationProcess.getRecoveryMessage());
            setDialogView(recoveryViewHolder.getView());
        } else if (registrationProcess.isVerificationRateLimited()) {
            verificationRateLimitViewHolder.render(registrationProcess.getRateLimitMessage());
            setDialogView(verificationRateLimitViewHolder.getView());
        }
    }

    /**
     * @return true if the whats app verification is enabled, false otherwise
     */
    private boolean isWhatsAppVerificationEnabled() {
        // Example: WHATS_APP_REGISTRATION on and VALIDATE_WHATS_APP_INSTALLED off gives true
        // whether or not WhatsApp is installed; both on with neither package installed gives
        // false; WHATS_APP_REGISTRATION off gives false in every case.
        boolean enabled = featureFlagRepository.isFeatureEnabled(FeatureFlag.WHATS_APP_REGISTRATION);
        if (featureFlagRepository.isFeatureEnabled(FeatureFlag.VALIDATE_WHATS_APP_INSTALLED)) {
            enabled = enabled && isWhatsAppInstalled();
        }

        return enabled;

    }

    /**
     * @return true if the whats app is available, false otherwise
     */
    private boolean isWhatsAppInstalled() {
        // True when either of the two package names is installed.
        return PackageManagerExtensionsKt.isPackageInstalled(getPackageManager(), "com.whatsapp") ||
                PackageManagerExtensionsKt.isPackageInstalled(getPackageManager(), "com.whatsapp.w4b");
    }

    // region DialogView Helpers
    public void setDialogView(View view) {
        // Shows the dialog only while running and not already showing; the content is replaced in
        // every case, so a later show displays the latest step.
        if (!registrationDialog.isShowing() && running)
            registrationDialog.show();
        registrationDialog.setView(view);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only the key-down of back is handled; the key-up and other keys return false. While
        // running, back is consumed and steps the process back instead of dismissing the dialog;
        // otherwise the dialog handles it itself.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (running) {
                registrationProcess.goBack();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    // endregion

    // region Dialog Helpers
    public void hideErrorDialog() {
        NetworkDialogFragment.dismiss(getSupportFragmentManager());
    }

    public void hideProgressDialog() {
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
    }

    public void hideRegistrationDialog() {
        // Guarded so that a dialog that is not showing is left untouched.
        if (registrationDialog.isShowing())
            registrationDialog.dismiss();
    }

    public void showProgressDialog() {
        // The progress fragment is skipped while paused; update() and onError remove it again.
        if (running) {
            ProgressDialogFragment.show(getSupportFragmentManager());
        }
    }
    // endregion

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onDebugMessage(String message) {

    }

    @Override
    public void onRequestDeviceStatus(String countryCode, String cellPhone) {
        // Progress shows until the process answers through update() or onError.
        showProgressDialog();

        registrationProcess.getDeviceStatus(countryCode, cellPhone);

        RegistrationEvent event = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_CELLPHONE);
        event.setIsWhatsAppInstalled(isWhatsAppInstalled());
        // Records whether the number came from the hint picker or was typed.
        event.setCellphoneEnteredMethod(registrationViewHolder.isCellphoneEnteredByPicker() ? RegistrationEvent.InputMethod.PICKER : RegistrationEvent.InputMethod.MANUAL);
        event.setCountryCode(countryCode);
        analyticsController.sendRegistrationEvent(event);
    }

    @Override
    public void onNewAccount(String name, String lastName, String email) {
        showProgressDialog();

        registrationProcess.createAccount(name, lastName, email);

        RegistrationEvent event = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_EMAIL);
        event.setEmailEnteredMethod(registrationViewHolder.isEmailEnteredByPicker() ? RegistrationEvent.InputMethod.PICKER : RegistrationEvent.InputMethod.MANUAL);
        event.setCountryCode(registrationProcess.getCountryCode());
        event.setIsNew(registrationProcess.isNewUser());
        analyticsController.sendRegistrationEvent(event);
    }

    @Override
    public void onPhoneNumberHintEntered(String phoneHint) {
        showProgressDialog();
        registrationProcess.formatPhoneNumber(phoneHint);
    }

    @Override
    public void onUserStatusCompleted() {
    }


    @Override
    public void onRequestPhoneCall() {
        // Call and SMS requests pass the full number from the registration view; the multi-device
        // and WhatsApp requests pass nothing.
        registrationProcess.requestPhoneCall(registrationViewHolder.getFullCellphone());
        sendRegistrationVerificationEvent(RegistrationEvent.VerificationMethod.CALL);
    }

    @Override
    public void onRequestSms() {
        registrationProcess.requestSms(registrationViewHolder.getFullCellphone());
        sendRegistrationVerificationEvent(RegistrationEvent.VerificationMethod.SMS);
    }

    @Override
    public void onMultideviceRequest() {
        registrationProcess.requestMultiDevice();
        sendRegistrationVerificationEvent(RegistrationEvent.VerificationMethod.DEVICE);
    }

    @Override
    public void onRequestWhatsApp() {
        registrationProcess.requestWhatsApp();
        sendRegistrationVerificationEvent(RegistrationEvent.VerificationMethod.WHATS_APP);
    }

    /**
     * Shared by the four verification-method callbacks; it also records whether WhatsApp is
     * installed at the moment the method is chosen.
     */
    private void sendRegistrationVerificationEvent(RegistrationEvent.VerificationMethod method) {
        RegistrationEvent event = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_VERIFICATION);
        event.setIsWhatsAppInstalled(isWhatsAppInstalled());
        event.setVerificationMethod(method);
        event.setCountryCode(registrationProcess.getCountryCode());
        event.setIsNew(registrationProcess.isNewUser());
        analyticsController.sendRegistrationEvent(event);
    }

    @Override
    public void onRecoveryRequest() {
        showProgressDialog();
        registrationProcess.requestRecovery();

        RegistrationEvent event = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_RECOVERY_STARTED);
        event.setCountryCode(registrationProcess.getCountryCode());
        event.setIsNew(registrationProcess.isNewUser());
        analyticsController.sendRegistrationEvent(event);
    }

    @Override
    public void validatePin(String pin) {
        registrationProcess.validatePin(pin);
    }

    @Override
    public void onIncorrectPin() {
        // Re-renders the pin view with the incorrect-pin flag set, keeping the same length and
        // message; the dialog's content view is not replaced.
        enterRegistrationPinViewHolder.render(
                new EnterRegistrationPinViewHolder.ViewState(
                        true, //Use true since it was called from an incorrect pin
                        registrationProcess.getPinLength(),
                        registrationProcess.getPinDialogMessage()
                )
        );
    }

    @Override
    public void onError(Throwable t) {
        // The error dialog appears only while running, but goBack runs either way, so the process
        // leaves the failed step even when nothing is shown.
        hideProgressDialog();
        if (running) {
            NetworkDialogFragment.show(getSupportFragmentManager(), t);
        }
        registrationProcess.goBack();
    }

    @Override
    public void onPhoneFormattingCompleted(Integer countryCode, String phoneNumber) {
        // countryCode must be non-null, since toString is called on it.
        registrationViewHolder.setPhoneNumber(countryCode.toString(), phoneNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A ChangePinActivity result other than RESULT_OK is ignored, as are request codes other
        // than 100 and 101.
        if (requestCode == ChangePinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            registrationProcess.protectionPinSet();
        } else if ((requestCode == 101 || requestCode == 100)) {
            // results of the hint pickers started by the registration view holder
            registrationViewHolder.handleHintResult(requestCode, resultCode, data);
        }
    }

    public RegistrationDialog getRegistrationDialog() {
        return registrationDialog;
    }

    // region GoogleApiClient for phone hints
    private GoogleApiClient getGoogleApiClient() {
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // failures to onConnectionFailed.
        return new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The failure is only logged; no dialog is shown and the process state is unchanged.
        Log.d(RegistrationActivity.class, "Unable to use google api client");
    }

    // endregion
}
