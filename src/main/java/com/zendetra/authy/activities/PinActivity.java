/*
 * Shows a PIN screen that unlocks the app. It also offers fingerprint unlock when the lock manager
 * reports fingerprint enabled, supported and enrolled, and the launching intent has not disabled
 * it. Callers build the launch intent with getIntent, which nests the caller's own intent as the
 * origin and records whether up navigation is on; onCreate reads both back. A PIN accepted by the
 * parent's check and a fingerprint success take the same path: set RESULT_OK, record how the app
 * was unlocked, then finish. Back either finishes, when up navigation is on, or opens the home
 * screen without finishing this activity.
 */
package com.zendetra.authy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.unlock.UnlockMethod;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.ui.dialogs.DefaultDialog;
import com.zendetra.authy.ui.snackbar.TwilioSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.LogHelper;
import com.zendetra.authy.util.Logger;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Subscribe;

/**
 * Pin activity that is shown to the user to unlock the app.
 */
public class PinActivity extends PinParentActivity {

    /**
     * Key for the launching activity's intent, which onCreate reads back into origin.
     */
    public static final String EXTRA_ORIGIN_INTENT = "extras.origin_intent";
    public static final int DISABLE_REQUEST_ID = 19;
    public static final int ENABLE_FINGERPRINT_PREFERENCE = 20;
    public static final String EXTRA_DISABLE_FINGERPRINT = "extra_disable_fingerprint";
    /**
     * Read with different defaults: onCreate shows the up arrow when the extra is absent, while
     * the back callback then goes home. An intent lacking it therefore shows an up arrow, yet back
     * still leaves to the home screen. getIntent always sets it, so intents built there behave
     * consistently.
     */
    private static final String EXTRA_ENABLE_UP_NAVIGATION = "enable_up_navigation";

    private Intent origin;

    /**
     * When true, no fingerprint prompt is started, and updateLastUnlockMethod skips recording even
     * for a PIN unlock.
     */
    private boolean disableFingerprint = false;
    /**
     * Constructed enabled, so it handles every back press once registered in onCreate.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            boolean shouldUpNavigate = getIntent().getBooleanExtra(EXTRA_ENABLE_UP_NAVIGATION, false);
            if (shouldUpNavigate) {
                finish();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the injected fields are already set for
        // anything the parent's onCreate does.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.unlock_app_activity);
        ActivityExtensionsKt.supportEdgeToEdge(this, getColor(R.color.new_primary), false);

        // Resizing the window keeps the layout above the soft keyboard that onResume opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setTitle(R.string.unlock_app_title_unlock_the_app);

        // Null when the launching intent carried no origin; closeActivity handles both cases.
        origin = getIntent().getParcelableExtra(EXTRA_ORIGIN_INTENT);
        disableFingerprint = getIntent().getBooleanExtra(EXTRA_DISABLE_FINGERPRINT, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_ENABLE_UP_NAVIGATION, true));
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Subscribe
    public void onTimeSyncSuccessful(TimeSyncService.TimeSyncSuccessful successful) {
        super.onTimeSyncSuccessful();
    }

    @Subscribe
    public void onTimeSyncFailed(TimeSyncService.TimeSyncFailed failed) {
        super.onTimeSyncFailed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The boxes follow the stored PIN's length, as ChangePinActivity does for the current PIN.
        getPinView().setPinLength(lockManager.getPinLength());
        // The keyboard is requested for the pinHidden view on every resume, not only the first.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(findViewById(R.id.pinHidden), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The PIN view's window token identifies the window whose keyboard is hidden when the
        // screen pauses.
        imm.hideSoftInputFromWindow(getPinView().getWindowToken(), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each onStart, so the prompt starts again whenever the screen becomes visible.
        if (lockManager.isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled() && !disableFingerprint) {
            // The success callback follows the same steps as a successful verifyPin. Both
            // callbacks return null because a return value is required and none is used.
            lockManager.startFingerprintAuthentication(this, () -> {
                updateLastUnlockMethod(UnlockMethod.fingerprint);
                setResult(RESULT_OK);
                closeActivity();
                return null;
            }, integer -> {
                // Error codes reported by the lock manager
                switch (integer) {
                // Each listed code picks a message and a snackbar severity, with 3 and 8 shown as
                // warnings and the others as errors. Codes not listed, such as 1 or 5, show
                // nothing and leave the PIN as the way in.
                case 2:
                    showBiometricError(getText(R.string.biometrics_hardware_unavailable_error), TwilioSnackbarOption.ERROR);
                    break;
                case 3:
                    showBiometricError(getText(R.string.biometrics_lockout_error), TwilioSnackbarOption.WARNING);
                    break;
                case 4:
                    showBiometricError(getText(R.string.biometrics_lockout_permanent_error), TwilioSnackbarOption.ERROR);
                    break;
                case 6:
                    showBiometricError(getText(R.string.biometrics_timeout_error), TwilioSnackbarOption.ERROR);
                    break;
                case 7:
                    // Code 7 gets a dialog whose message names the Settings menu, not a snackbar.
                    DefaultDialog dialog = DefaultDialog.Companion.newInstance(
                            getText(R.string.biometrics_invalidated_title),
                            getString(R.string.biometrics_invalidated_message, getString(R.string.menu_settings)),
                            getText(R.string.dialogs_ok), null
                    );

                    // commitAllowingStateLoss lets the dialog be added even if this callback runs
                    // after the activity's state was saved, where commit would throw.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(dialog, DefaultDialog.class.toString())
                            .commitAllowingStateLoss();
                    break;
                case 8:
                    showBiometricError(getText(R.string.biometrics_unexpected_error), TwilioSnackbarOption.WARNING);
                    break;
                case 9:
                    showBiometricError(getText(R.string.biometrics_sensor_error), TwilioSnackbarOption.ERROR);
                    break;
                case 10:
                    showBiometricError(getText(R.string.biometrics_vendor_error), TwilioSnackbarOption.ERROR);
                    break;
                case 11:
                    showBiometricError(getText(R.string.biometrics_storage_error), TwilioSnackbarOption.ERROR);
                    break;
                default:
                    break;
                }
                return null;
            });
        }
    }

    /**
     * Shows a long snackbar over the window's root view with the given text and severity.
     */
    private void showBiometricError(CharSequence biometrics_lockout_permanent_error, TwilioSnackbarOption option) {
        TwilioSnackbar.Companion.make(getWindow().getDecorView().getRootView(), biometrics_lockout_permanent_error, Snackbar.LENGTH_LONG, option).show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs for every finish, including those from closeActivity and the back callback, so
        // every exit uses the same animation.
        overridePendingTransition(R.anim.fade_in_up, R.anim.fade_in_up);
    }

    @Override
    public boolean verifyPin(String pass) {
        // Acts only on the parent's verdict; a failed check returns false with nothing else done
        // here.
        if (super.verifyPin(pass)) {
            setResult(RESULT_OK);
            updateLastUnlockMethod(UnlockMethod.pin);
            closeActivity();
            Logger.log("Successful attempt to unlock screen...");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both branches finish the same way; origin only changes what is logged. The result must be
     * set before this is called, as both unlock paths do.
     */
    public void closeActivity() {
        if (origin != null) {
            Log.d("Navigate up to " + LogHelper.getDescriptiveIntentString(origin));
            finish();
        } else {
            Log.d("Origin Intent == null calling finish()");
            finish();
        }
    }

    @Override
    public boolean canRunSyncTask() {
        return true;
    }

    public Intent getOrigin() {
        return origin;
    }

    public static Intent getIntent(Activity activity) {
        // Shorthand that turns up navigation on.
        return PinActivity.getIntent(activity, true);
    }

    public static Intent getIntent(Activity activity, boolean enableUpNavigation) {
        // The calling activity's current intent is nested whole as the origin extra.
        Intent originIntent = activity.getIntent();
        Intent unlockIntent = new Intent(activity, PinActivity.class);
        unlockIntent.putExtra(EXTRA_ORIGIN_INTENT, originIntent);
        unlockIntent.putExtra(EXTRA_ENABLE_UP_NAVIGATION, enableUpNavigation);
        return unlockIntent;
    }

    @Override
    public InputPinView getPinView() {
        return findViewById(R.id.pin);
    }

    /**
     * With fingerprint disabled by extra, the stored last unlock method stays unchanged after any
     * unlock.
     */
    private void updateLastUnlockMethod(UnlockMethod unlockMethod) {
        if (!disableFingerprint) {
            lockManager.lastUnlockMethod(unlockMethod);
        }
    }
}
