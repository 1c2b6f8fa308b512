/*
 * Asks for the app PIN and, when LockManager accepts it, sets RESULT_OK and optionally relaunches
 * the activity that asked for the unlock. Callers build the intent with getIntent, which records
 * the caller's class name, a bundle and the extra key for that bundle. onResume turns the class
 * name into origin, and closeActivity starts origin with the bundle restored under that key. While
 * LockManager reports a ban, entries are not checked and the remaining seconds are shown instead.
 */
package com.zendetra.authy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.zendetra.authy.UI.InputPinView;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.FontHelper;
import com.zendetra.authy.util.Logger;

import android.view.WindowManager;

public class UnlockAppActivity extends BaseActivity implements InputPinView.OnPinEntered {
    /**
     * Request code that ConfirmNewDeviceActivity uses when it starts this screen for a result.
     */
    public static final int REQUEST_ID = 17;
    public static final int CHANGE_PIN_REQUEST_ID = 18;
    public static final int DISABLE_REQUEST_ID = 19;

    private Class<?> origin;
    private InputPinView pinView;


    public static String EXTRA_ORIGIN_NAME = "extras.origin_name";
    public static String EXTRA_BUNDLE = "extras.bundle";
    public static String EXTRA_BUNDLE_NAME = "extras.bundle_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_app_activity);

        LockManager lm = LockManager.getInstance(this);
        // The title differs depending on whether the lock protects the whole app.
        if(lm.isProtectingApp()){
            setTitle(R.string.unlock_app_title_unlock_the_app);
        } else {
            setTitle(R.string.unlock_app_title_unlock);
        }

        pinView = (InputPinView) findViewById(R.id.pin);
        pinView.setOnPinEntered(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setupUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputPinView pinView = (InputPinView) findViewById(R.id.pin);
        ActivityHelper.showKeyboard(this, pinView);
        Intent intent = getIntent();
        String originClassName = intent.getStringExtra(EXTRA_ORIGIN_NAME);
        // Without the extra, origin keeps its current value, null if never set, and closeActivity
        // then only finishes.
        if(originClassName != null) {
            setOrigin(originClassName);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of finishing, so this activity stays in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void setOrigin(String className) {
        try {
            origin = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // If the class cannot be found, origin is null and closeActivity falls back to just
            // finishing.
            origin = null;
        }
    }

    public Class<?> getOrigin() {
        return origin;
    }

    public void closeActivity() {
        if(origin != null) {
            finish();
            Intent intent = new Intent(this, origin);
            // Hands the bundle back under the caller's key; from ConfirmNewDeviceActivity that key
            // is its EXTRA_BUNDLE, so the restarted screen finds its device details again.
            intent.putExtra(getBundleKeyName(), getBundleValue());
            startActivity(intent);
        } else {
            finish();
        }
    }

    private Bundle getBundleValue() {
        return getIntent().getBundleExtra(EXTRA_BUNDLE);
    }

    private String getBundleKeyName() {
        return getIntent().getStringExtra(EXTRA_BUNDLE_NAME);
    }

    private boolean verifyPinAndClose(String pin){
        boolean pinVerified = false;
        LockManager lockManager = LockManager.getInstance(this);
        // The ban is checked first, so while banned even the correct PIN is refused without being
        // verified.
        if(lockManager.isBanned()) {
            String message = String.format(getString(R.string.unlock_app_msg_too_many_tries), lockManager.remainingSecondsToGetUnbanned());
            showMessage(message);
        } else if(lockManager.verifyPin(pin)) {
            // The result is set before closeActivity calls finish, so the caller receives
            // RESULT_OK.
            setResult(RESULT_OK);
            closeActivity();
            Logger.log("Successful attempt to unlock screen...");
            pinVerified = true;
        } else {
            Logger.log("Failed attempt to unlock screen...");
            showMessage(getString(R.string.unlock_app_msg_pin_did_not_match));
        }
        return pinVerified;
    }

    private void showMessage(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 80);
        toast.show();

    }

    @Override
    public boolean validatePin(String pin) {
        return verifyPinAndClose(pin);
    }

    private void setupUI() {
        AssetManager am = getAssets();
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.enterPinLabel), am);
    }

    public static Intent getIntent(Activity origin, Bundle bundle, String bundleName){
        Intent intent = new Intent(origin, UnlockAppActivity.class);
        // Stores the caller's class name so that the caller can be restarted after a successful
        // unlock.
        intent.putExtra(EXTRA_ORIGIN_NAME, origin.getClass().getName());
        intent.putExtra(EXTRA_BUNDLE, bundle);
        intent.putExtra(EXTRA_BUNDLE_NAME, bundleName);
        return intent;
    }
}
