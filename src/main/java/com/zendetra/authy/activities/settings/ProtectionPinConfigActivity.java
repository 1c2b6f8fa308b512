/*
 * Screen for turning the app's protection PIN on or off, changing the PIN, and toggling
 * fingerprint unlock once a PIN exists. Switch taps start a PIN or change-PIN activity for a
 * result, and onActivityResult applies the change through the lock manager and sends an analytics
 * event. onResume then rebuilds every control from the lock manager's current state. Because
 * onResume follows onActivityResult, a switch the user flipped but whose flow was cancelled snaps
 * back to the stored state. Listeners are detached while switches are set in code, so refreshing
 * the view never triggers a change.
 */
package com.zendetra.authy.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.ProtectionPinEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.app_protection.BiometricHelper;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.ui.dialogs.FingerprintMissingDialog;
import com.zendetra.authy.ui.snackbar.TwilioSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption;

import javax.inject.Inject;

public class ProtectionPinConfigActivity extends BaseActivity {

    /**
     * These request codes are told apart in onActivityResult. A result for
     * ChangePinActivity.REQUEST_CODE is not handled there; its effect shows up through the refresh
     * in onResume.
     */
    private static final int PROTECTION_PIN_ACTIVITY_DISABLE_REQUEST_CODE = 19;
    private static final int ENABLE_FINGERPRINT_REQUEST_CODE = 20;

    @Inject AnalyticsController analyticsController;
    @Inject LockManager lockManager;

    @BindView(R.id.fingerPrintConfigContainer)
    View fingerPrintConfigContainer;

    @BindView(R.id.toggleFingerprint) SwitchCompat toggleFingerprint;
    @BindView(R.id.toggleProtectionPin) SwitchCompat togglePinButton;
    @BindView(R.id.changePinButton) View changePinButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        Authy.getDiComponent(this).inject(this);
        setTitle(R.string.protection_pin_config_title);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.protection_pin_config);
        ActivityExtensionsKt.supportEdgeToEdge(this, getColor(R.color.new_primary), false);
        // Binding must follow setContentView, because the bound ids are looked up in the window's
        // view tree.
        ButterKnife.bind(this);
        ProtectionPinEvent event = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_VIEW_ENTER);
        analyticsController.sendProtectionPinEvent(event);

        // This is the same view as the bound changePinButton field. Clicking it opens the
        // change-PIN screen directly.
        findViewById(R.id.changePinButton).setOnClickListener(this::goToChangePinScreen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    protected void updateView() {
        // Removing the listener first keeps setChecked from calling toggleProtectionPin. Without
        // this, every refresh could start a PIN flow or reset the PIN.
        togglePinButton.setOnCheckedChangeListener(null);
        togglePinButton.setChecked(lockManager.isConfigured());
        togglePinButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleProtectionPin(togglePinButton);
            }
        });
        // isConfigured drives every PIN-dependent control. With no PIN set, the change-PIN button
        // and the fingerprint block are hidden, so fingerprint settings are reachable only once a
        // PIN exists.
        changePinButton.setEnabled(lockManager.isConfigured());

        if (!lockManager.isConfigured()) {
            findViewById(R.id.changePinButton).setVisibility(View.GONE);
            fingerPrintConfigContainer.setVisibility(View.GONE);
        } else {
            findViewById(R.id.changePinButton).setVisibility(View.VISIBLE);
            updateFingerprintRelatedViews();
        }

        // When the PIN is enforced, the switch is disabled and its label grayed, so protection
        // cannot be turned off from this screen.
        if (lockManager.enforceProtectionPin()) {
            togglePinButton.setEnabled(false);
            ((TextView)findViewById(R.id.protectionPin)).setTextColor(getResources().getColor(R.color.grayish_text_view));
        }
    }

    /**
     * Acts on the switch's new state. Checked with no PIN opens the change-PIN screen, while
     * checked with a PIN already set does nothing. Unchecked with a PIN first asks for the current
     * PIN and disables only on RESULT_OK. Unchecked with no PIN disables at once.
     */
    public void toggleProtectionPin(SwitchCompat v) {
        if(v.isChecked()) {
            if (!lockManager.isConfigured()) {
                goToChangePinScreen(v);
            }
        } else {
            if (lockManager.isConfigured()) {
                Intent intent = new Intent(ProtectionPinConfigActivity.this, PinActivity.class);
                intent.putExtra("extra_disable_fingerprint", true);
                startActivityForResult(intent, PROTECTION_PIN_ACTIVITY_DISABLE_REQUEST_CODE);
            } else {
                disableProtectionPin();
            }
        }
    }

    public void goToChangePinScreen(View v) {
        startActivityForResult(new Intent(ProtectionPinConfigActivity.this, ChangePinActivity.class),
                ChangePinActivity.REQUEST_CODE);
    }

    /**
     * Resets the stored PIN through the lock manager and records the disable event. The controls
     * change only on the next updateView, which onResume runs.
     */
    private void disableProtectionPin() {
        lockManager.resetPin();
        ProtectionPinEvent event = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_DISABLE);
        analyticsController.sendProtectionPinEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROTECTION_PIN_ACTIVITY_DISABLE_REQUEST_CODE && resultCode == RESULT_OK) {
            disableProtectionPin();
        }
        // Both checks run independently, and only RESULT_OK from the matching screen acts. Backing
        // out of either PIN prompt therefore changes nothing.
        if(requestCode == ENABLE_FINGERPRINT_REQUEST_CODE && resultCode == RESULT_OK){
            toggleFingerprintSupport();
        }
    }

    /**
     * The fingerprint block is shown only when the lock manager reports support. Its switch is
     * checked only when fingerprint is enabled, supported and enrolled, so an enabled setting with
     * nothing enrolled shows as off.
     */
    private void updateFingerprintRelatedViews() {
        if(!lockManager.isFingerprintSupported()) {
            fingerPrintConfigContainer.setVisibility(View.GONE);
        } else {
            fingerPrintConfigContainer.setVisibility(View.VISIBLE);
            toggleFingerprint.setOnCheckedChangeListener(null);
            toggleFingerprint.setChecked(lockManager.isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled());
            toggleFingerprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning fingerprint on asks for the PIN first and continues in
                    // onActivityResult. Turning it off needs no PIN and takes effect at once.
                    if (isChecked) {
                        startActivityForResult(PinActivity.getIntent(ProtectionPinConfigActivity.this), ENABLE_FINGERPRINT_REQUEST_CODE);
                    } else {
                        toggleFingerprintSupport();
                    }
                }
            });
        }
    }

    private void toggleFingerprintSupport() {
        // There are three outcomes. If fingerprint is enabled, it is disabled. If it is not
        // enabled but a fingerprint is enrolled, enabling starts. If neither holds, the
        // missing-fingerprint dialog is shown.
        if (lockManager.isFingerprintEnabled() || lockManager.hasEnrolledFingerprint()) {

            if (lockManager.isFingerprintEnabled()) {
                lockManager.disableFingerprint();
                ProtectionPinEvent event = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_DISABLE_TOUCH_ID);
                analyticsController.sendProtectionPinEvent(event);
            } else {
                // Enabling finishes through callbacks. Both callbacks refresh the fingerprint
                // views so the switch shows the real outcome, and each returns null because its
                // type requires a return value.
                lockManager.enableFingerprint(this, BiometricHelper.BiometricType.ENABLE, () -> {
                    updateFingerprintRelatedViews();
                    ProtectionPinEvent event = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_ENABLE_TOUCH_ID);
                    analyticsController.sendProtectionPinEvent(event);
                    return null;
                }, errorResponse -> {
                    updateFingerprintRelatedViews();
                    // Biometric error codes reported by the lock manager
                    switch(errorResponse) {
                        case 2:
                            showBiometricError(getText(R.string.biometrics_hardware_unavailable_error), TwilioSnackbarOption.ERROR);
                            break;
                        case 3:
                            showBiometricError(getText(R.string.biometrics_lockout_error), TwilioSnackbarOption.WARNING);
                            break;
                        case 11:
                            showBiometricError(getText(R.string.biometrics_storage_error), TwilioSnackbarOption.ERROR);
                            break;
                        case 9:
                            showBiometricError(getText(R.string.biometrics_sensor_error), TwilioSnackbarOption.ERROR);
                            break;
                        case 6:
                            showBiometricError(getText(R.string.biometrics_timeout_error), TwilioSnackbarOption.ERROR);
                            break;
                        case 8:
                            showBiometricError(getText(R.string.biometrics_unexpected_error), TwilioSnackbarOption.WARNING);
                            break;
                        case 10:
                            showBiometricError(getText(R.string.biometrics_vendor_error), TwilioSnackbarOption.ERROR);
                            break;
                        case 4:
                            showBiometricError(getText(R.string.biometrics_lockout_permanent_error), TwilioSnackbarOption.ERROR);
                            break;
                    }
                    return null;
                });
            }
        } else {
            // The dialog's class name serves as its fragment tag.
            new FingerprintMissingDialog().show(getSupportFragmentManager(), FingerprintMissingDialog.class.getName());
        }

    }

    /**
     * Anchors the snackbar at the root of the window's decor view rather than at a particular
     * control.
     */
    private void showBiometricError(CharSequence text, TwilioSnackbarOption option) {
        TwilioSnackbar.Companion.make(getWindow().getDecorView().getRootView(), text, 0, option).show();
    }
}
