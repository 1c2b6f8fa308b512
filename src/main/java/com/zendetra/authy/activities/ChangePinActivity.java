/*
 * Runs the protection-PIN flow as a three-step state machine: it checks the current PIN if one is
 * set, then takes a new PIN, then asks for it again. Each PIN entered by the base class arrives in
 * verifyPin, which acts on the current step, moves to the next step, and then refreshes the
 * expected PIN length and labels. A matching confirmation stores the PIN and sends analytics
 * events. It then either runs biometric re-verification or finishes straight away. The nested
 * Builder writes the intent extras that onCreate and canRunSyncTask read, and on finishing the
 * activity starts an optional exit intent.
 */
package com.zendetra.authy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.ProtectionPinEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.app_protection.BiometricHelper;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.ui.dialogs.DefaultDialog;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Logger;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ChangePinActivity extends PinParentActivity {

    /**
     * Keys for the extras written by Builder.create and read back in onCreate, canRunSyncTask and
     * finishActivity.
     */
    private static final String EXTRA_EXIT_INTENT = "exit_intent";
    private static final String EXTRA_ENABLE_UP_NAVIGATION = "enable_up_navigation";
    private static final String EXTRA_SHOW_TITLE = "show_title";
    private static final String EXTRA_SHOW_PIN_RATIONALE = "show_pin_rationale";
    private static final String EXTRA_CAN_RUN_SYNC_TASK = "can_run_sync_task";

    public static int REQUEST_CODE = 1;

    @Inject
    AnalyticsController analyticsController;

    /**
     * Holds the first new-PIN entry so CONFIRM_NEW_PIN can compare the second entry against it.
     */
    private String enteredPin;
    /**
     * Current position in the PIN flow. onResume resets it, and verifyPin moves it forward after
     * each entry.
     */
    private Step step;
    protected AlertDialog migrateDialog;

    /**
     * Injection runs before super.onCreate, so the injected fields, including the inherited
     * lockManager used below, are set before the base class's onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.change_pin_title_set_pin);
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin_activity);
        ActivityExtensionsKt.supportEdgeToEdge(this, getColor(R.color.new_primary), false);

        step = Step.ENTER_NEW_PIN;
        enteredPin = "";

        TextView labelJustification = findViewById(R.id.setupPinMotivationMessage);
        labelJustification.setText(getString(R.string.change_pin_rationale_message,
                getString(R.string.app_name)));

        // The dialog is built once here with the expected PIN length already in its message, and
        // showMigrationMessageIfNeeded only shows it.
        migrateDialog = DialogHelper.getSimpleDialog(
                R.string.migrate_pin_title,
                String.format(getString(R.string.migrate_pin_message),
                lockManager.getExpectedPinLength()), this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Intent intent = getIntent();
        // Extras are read only when present. Builder.create always writes all of them, so the
        // fallback values here apply only to intents built some other way.
        if (intent.getExtras() != null) {
            boolean enableUpNavigation = intent.getBooleanExtra(EXTRA_ENABLE_UP_NAVIGATION, true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(enableUpNavigation);

            boolean showTitle = intent.getBooleanExtra(EXTRA_SHOW_TITLE, false);
            findViewById(R.id.enterPinTitle).setVisibility(showTitle ? View.VISIBLE : View.GONE);

            boolean showPinRationale = intent.getBooleanExtra(EXTRA_SHOW_PIN_RATIONALE, false);
            findViewById(R.id.protectionPinRationaleContainer).setVisibility(
                    showPinRationale ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Picks the starting step on every resume. A partly entered new PIN is dropped, because the
     * flow restarts at CHECK_PREVIOUS_PIN when a PIN is configured, or at ENTER_NEW_PIN otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (lockManager.isConfigured()) {
            step = Step.CHECK_PREVIOUS_PIN;
        } else {
            step = Step.ENTER_NEW_PIN;
        }

        updatePinLength();
        updateLabelsAccordingToStep();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (migrateDialog != null && migrateDialog.isShowing()) {
            migrateDialog.dismiss();
        }
    }

    /**
     * Otto bus subscribers that pass time-sync results to the base-class handlers.
     */
    @Subscribe
    public void onTimeSyncSuccessful(TimeSyncService.TimeSyncSuccessful event) {
        super.onTimeSyncSuccessful();
    }

    @Subscribe
    public void onTimeSyncFailed(TimeSyncService.TimeSyncFailed event) {
        super.onTimeSyncFailed();
    }

    /**
     * Returns true only when the confirmation matches and the PIN has been stored. Every other
     * outcome refreshes the view for the new step and returns false. A wrong current PIN leaves
     * the step at CHECK_PREVIOUS_PIN.
     */
    @Override
    public boolean verifyPin(String pin) {
        Logger.log("VALIDATE PIN");
        switch (step) {
            case CHECK_PREVIOUS_PIN:
                validateCurrentPin(pin);
                break;
            case ENTER_NEW_PIN:
                onNewPinEntered(pin);
                break;
            case CONFIRM_NEW_PIN:
                if (canUpdatePin(pin)) return true;
                break;
        }

        updatePinLength();
        updateLabelsAccordingToStep();
        return false;
    }

    /**
     * Defaults to true when the extra is absent. getForcePinCreationIntent is the only factory
     * that sets it to false.
     */
    @Override
    public boolean canRunSyncTask() {
       return getIntent().getBooleanExtra(EXTRA_CAN_RUN_SYNC_TASK, true);
    }

    /**
     * Migration entry point, with no up navigation and no title. The rationale stays hidden
     * because the Builder defaults it to false.
     */
    public static Intent getMigratePinIntent(Context context, Intent exitIntent) {
        return new Builder()
                .setEnableUpNavigation(false)
                .setExitIntent(exitIntent)
                .setShowTitle(false)
                .setCanRunSyncTask(true)
                .create(context);
    }

    /**
     * Forced first-PIN entry point. Up navigation is off, the title is shown, and sync is
     * disabled.
     */
    public static Intent getForcePinCreationIntent(Context context, Intent exitIntent) {
        return new Builder()
                .setEnableUpNavigation(false)
                .setExitIntent(exitIntent)
                .setCanRunSyncTask(false)
                .setShowTitle(true)
                .create(context);
    }

    /**
     * Up navigation is never set here, so the Builder writes false and onCreate disables the up
     * button for this intent too.
     */
    public static Intent getChangePinIntent(Context context, Intent exitIntent) {
        return new Builder()
                .setShowPinRationale(true)
                .setExitIntent(exitIntent)
                .setCanRunSyncTask(true)
                .create(context);
    }

    /**
     * The base-class verifyPin decides whether the old PIN is correct. Only after a correct entry
     * does the migration notice appear and the flow move to choosing a new PIN.
     */
    private void validateCurrentPin(String pin) {
        if (super.verifyPin(pin)) {
            showMigrationMessageIfNeeded();
            step = Step.ENTER_NEW_PIN;
        }
    }

    private void onNewPinEntered(String pin) {
        enteredPin = pin;
        step = Step.CONFIRM_NEW_PIN;
    }

    /**
     * On a mismatch the flow returns to ENTER_NEW_PIN, and the next entry overwrites enteredPin.
     * Both flags are read before setPin, so the analytics describe the state from before the new
     * PIN was saved. For example, a first-time setup has isConfigured false and sends only the
     * enable event.
     */
    private boolean canUpdatePin(String pin) {
        if (!pin.equals(enteredPin)) {
            setValidationMessage(getString(R.string.change_pin_validation_pins_did_not_match));
            step = Step.ENTER_NEW_PIN;
            return false;
        } else {
            boolean firstTimePinSet = !lockManager.isConfigured();
            boolean needsMigration = lockManager.needsPinMigration();
            lockManager.setPin(pin);

            if (lockManager.shouldVerifyBiometrics()) {
                sendEvents(firstTimePinSet, needsMigration);
                verifyBiometrics();
            } else {
                sendEvents(firstTimePinSet, needsMigration);
                finishActivity();
            }
            return true;
        }
    }

    /**
     * Fingerprint is disabled and then re-enabled with VERIFY, which makes the user verify again
     * after the PIN changes. Success finishes the activity. An error shows a dialog whose callback
     * also finishes it, so both paths end in finishActivity.
     */
    private void verifyBiometrics() {
        lockManager.disableFingerprint();
        lockManager.enableFingerprint(this, BiometricHelper.BiometricType.VERIFY, () -> {
            finishActivity();
            return null;
        }, (errorCode) -> {
            DefaultDialog defaultDialog = DefaultDialog.Companion.newInstance(
                    getText(R.string.biometrics_disabled),
                    getText(R.string.biometrics_disabled_description),
                    getText(R.string.dialogs_ok),
                    null
            );
            defaultDialog.setCallback(() -> {
                finishActivity();
            });

            // commitAllowingStateLoss lets the dialog be added even if the error callback arrives
            // after the activity state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(defaultDialog, DefaultDialog.class.toString())
                    .commitAllowingStateLoss();
            return null;
        });
    }

    /**
     * finish() only schedules the activity to close, so the exit intent is still started after it.
     * RESULT_OK is set first so the caller receives it.
     */
    private void finishActivity() {
        setResult(RESULT_OK);
        ChangePinActivity.this.finish();
        Intent exitIntent = getIntent().getParcelableExtra(EXTRA_EXIT_INTENT);
        if (exitIntent != null) {
            startActivity(exitIntent);
        }
    }

    /**
     * A first PIN sends only the enable event. A change sends the change event, plus a
     * migration-finished event when migration was pending before setPin.
     */
    private void sendEvents(boolean firstTimePinSet, boolean needsMigration) {
        if (firstTimePinSet) {
            ProtectionPinEvent event = (ProtectionPinEvent) EventFactory.createEvent(
                    EventType.PROTECTION_PIN_ENABLE);
            this.analyticsController.sendProtectionPinEvent(event);
        } else {
            ProtectionPinEvent event = (ProtectionPinEvent) EventFactory.createEvent(
                    EventType.PROTECTION_PIN_CHANGE);
            this.analyticsController.sendProtectionPinEvent(event);

            if (needsMigration) {
                ProtectionPinEvent migrationEvent = (ProtectionPinEvent) EventFactory.createEvent(
                        EventType.PROTECTION_PIN_MIGRATION_FINISHED
                );
                this.analyticsController.sendProtectionPinEvent(migrationEvent);
            }
        }
    }

    private void showMigrationMessageIfNeeded() {
        if (lockManager.needsPinMigration()) {
            ProtectionPinEvent event = (ProtectionPinEvent) EventFactory.createEvent(
                    EventType.PROTECTION_PIN_MIGRATION_STARTED
            );
            this.analyticsController.sendProtectionPinEvent(event);
            migrateDialog.show();
        }
    }

    private void setValidationMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Shown at the top centre, offset 80 pixels downward.
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 80);
        toast.show();
    }

    private void updateLabelsAccordingToStep() {
        TextView enterPinLabel = findViewById(R.id.enterPinLabel);
        switch (step) {
            case CHECK_PREVIOUS_PIN:
                updateValidateCurrentPinLabels(enterPinLabel);
                break;
            case ENTER_NEW_PIN:
                updateEnterNewPinLabels(enterPinLabel);
                break;
            case CONFIRM_NEW_PIN:
                updateConfirmNewPinLabels(enterPinLabel);
                break;
        }
    }

    private void updateEnterNewPinLabels(TextView enterPinLabel) {
        enterPinLabel.setText(getString(R.string.change_pin_msg_enter_new_pin));
        setTitle(R.string.change_pin_title_set_pin);
    }

    private void updateConfirmNewPinLabels(TextView enterPinLabel) {
        enterPinLabel.setText(getString(R.string.change_pin_msg_re_enter_new_pin));
        setTitle(R.string.change_pin_title_set_pin);
    }

    private void updateValidateCurrentPinLabels(TextView enterPinLabel) {
        if (lockManager.needsPinMigration()) {
            enterPinLabel.setText(R.string.unlock_app_enter_pin);
            setTitle(R.string.unlock_app_title_unlock_the_app);
        } else {
            enterPinLabel.setText(R.string.change_pin_msg_enter_old_pin);
            setTitle(R.string.change_pin_title_set_pin);
        }
    }

    /**
     * The old PIN is checked at the stored PIN's length. New and confirmation entries use the
     * expected length.
     */
    private void updatePinLength() {
        if (step == Step.CHECK_PREVIOUS_PIN) {
            inputPinView.setPinLength(lockManager.getPinLength());
        } else {
            inputPinView.setPinLength(lockManager.getExpectedPinLength());
        }
    }

    @Override
    public InputPinView getPinView() {
        return findViewById(R.id.pin);
    }

    /**
     * The flow order is CHECK_PREVIOUS_PIN, then ENTER_NEW_PIN, then CONFIRM_NEW_PIN. The first
     * step is skipped when no PIN is configured.
     */
    private enum Step {
        CHECK_PREVIOUS_PIN,
        ENTER_NEW_PIN,
        CONFIRM_NEW_PIN
    }

    /**
     * Every flag defaults to false and the exit intent to null. create writes all five values, so
     * any flag left unset is stored as false, not as onCreate's fallback.
     */
    public static class Builder {
        private boolean enableUpNavigation;
        private boolean showTitle;
        private boolean showPinRationale;
        private boolean canRunSyncTask;

        private Intent exitIntent;

        public Builder setCanRunSyncTask(boolean canRunSyncTask) {
            this.canRunSyncTask = canRunSyncTask;
            return this;
        }

        public Builder setExitIntent(Intent exitIntent) {
            this.exitIntent = exitIntent;
            return this;
        }

        public Builder setEnableUpNavigation(boolean enableUpNavigation) {
            this.enableUpNavigation = enableUpNavigation;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowPinRationale(boolean showPinRationale) {
            this.showPinRationale = showPinRationale;
            return this;
        }

        public Intent create(Context ctx) {
            Intent intent = new Intent(ctx, ChangePinActivity.class);
            intent.putExtra(EXTRA_EXIT_INTENT, exitIntent);
            intent.putExtra(EXTRA_ENABLE_UP_NAVIGATION, enableUpNavigation);
            intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
            intent.putExtra(EXTRA_SHOW_PIN_RATIONALE, showPinRationale);
            intent.putExtra(EXTRA_CAN_RUN_SYNC_TASK, canRunSyncTask);
            return intent;
        }
    }
}
