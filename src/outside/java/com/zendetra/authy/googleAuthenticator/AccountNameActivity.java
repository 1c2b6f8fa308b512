/*
 * Collects the display name and logo for an authenticator account, then either creates a new
 * account from the secret and digit count passed in the launching intent or, in rename mode, edits
 * an existing one. onCreate reads the intent extras and picks the account type from the name and
 * issuer, or from the existing app in rename mode. The logo can be changed through the inline
 * selectThisLogo handler or through the SelectLogoActivity result. saveAndAddAccount checks the
 * logo and name, saves through GoogleAuthApp and AppManager, and starts an upload task. For a new
 * account it then opens the main screen on that account.
 */
package com.zendetra.authy.googleAuthenticator;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendetra.authy.AuthyMainActivity;
import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.tasks.UploadGoogleAccountsTask;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.FontHelper;
import com.zendetra.authy.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountNameActivity extends BaseActivity {

    /**
     * Intent extra keys set by the caller. SECRET_KEY, DIGITS and NAME feed the new-account
     * config, and ISSUER is used only for type detection. RENAME_MODE switches to editing the app
     * at GOOGLE_APP_INDEX.
     */
    public static final String EXTRA_SECRET_KEY = "SECRET_KEY";
    public static final String EXTRA_DIGITS = "DIGITS";
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_ISSUER = "ISSUER";
    public static final String EXTRA_RENAME_MODE = "RENAME_MODE";
    public static final String EXTRA_GOOGLE_APP_INDEX = "GOOGLE_APP_INDEX";

    /**
     * Request code matched in onActivityResult to recognise the result coming back from
     * SelectLogoActivity.
     */
    private final int SELECT_LOGO_REQUEST_CODE = 0;

    private EditText accountNameField;
    private Button confirmButton;
    private GoogleAuthApp googleApp;
    private PasswordTimeStampStorage timestampStorage;
    private UserIdStorage userIdStorage;

    /**
     * True once a logo is known, whether it was detected, selected or taken from the existing app
     * in rename mode. saveAndAddAccount refuses an "authenticator" type while this is false.
     */
    private boolean hasSelectedLogo;
    private boolean renameMode;

    /**
     * Account type key used to pick the logo image and stored as account_type. It is replaced
     * whenever the user selects a logo.
     */
    private String detectedAccountType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.account_name_activity_title);

        setContentView(R.layout.google_auth_account_name);

        setFonts();

        accountNameField = (EditText)findViewById(R.id.account_name_field);
        accountNameField.setText(getIntent().getStringExtra(EXTRA_NAME));

        //----------------------------------------------------------------------
        // set name
        detectedAccountType = GoogleAuthApp.parseNameToGetAccountType(
                getIntent().getStringExtra(EXTRA_NAME),
                getIntent().getStringExtra(EXTRA_ISSUER)
        );

        confirmButton = (Button)findViewById(R.id.confirm_authenticator_button);

        // Only the presence of the key is checked, so any value enables rename mode.
        renameMode = getIntent().hasExtra(EXTRA_RENAME_MODE);
        hasSelectedLogo = false;

        if (renameMode) {
            // use group index from extra to get the correct app in rename mode
            int googleAppIndex = (int) getIntent().getIntExtra(EXTRA_GOOGLE_APP_INDEX, -1);
            // Takes the app from the backups screen's list adapter, so that adapter must hold the
            // intended app at this index when rename mode starts.
            googleApp = ActivityHelper.getBackupsActivity().getBackupListAdapter().getApp(googleAppIndex);
            TextView title = (TextView) findViewById(R.id.confirm_authenticator_label);
            title.setVisibility(View.GONE);
            // The existing app's stored type overrides the one parsed from the name. The logo
            // counts as chosen, so validation skips the logo check.
            detectedAccountType = googleApp.getAccountType();
            hasSelectedLogo = true;
            updateLogo();
        }

        Logger.log("Detected account type: %s", detectedAccountType);

        // Any type other than "authenticator" is treated as recognised, so its logo is shown at
        // once and no manual pick is demanded.
        if (! detectedAccountType.equals( "authenticator" ) ) {
            hasSelectedLogo = true;
            updateLogo();
        }

        // Keeps the soft keyboard hidden when the screen opens, even though the name field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        timestampStorage = new PasswordTimeStampStorage(this);
        userIdStorage = new UserIdStorage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables confirm each time the screen returns. saveAndAddAccount disables it, and the
        // create path leaves it disabled after starting the main activity.
        confirmButton.setEnabled(true);
    }

    /**
     * The lock and the enabled check together stop a second tap from saving twice. The button is
     * disabled on entry and re-enabled only when validation fails.
     */
    public synchronized void saveAndAddAccount(View view) {
        if ( !confirmButton.isEnabled() ) {
            return;
        }

        confirmButton.setEnabled(false);

        Logger.log("Has selected logo? %s", String.valueOf(hasSelectedLogo));

        // The logo check runs before the name check, so when both are missing only the logo
        // message appears.
        if (
                ! hasSelectedLogo &&
                        detectedAccountType.equals( "authenticator" )
                ) {
            // ask user to pick a logo
            ActivityHelper.showFailureDialog(getString(R.string.general_validation_failed), getString(R.string.account_name_activity_validation_select_logo), this);
            confirmButton.setEnabled(true);
        } else if ( accountNameField.getText().length() == 0 ) {
            ActivityHelper.showFailureDialog(getString(R.string.general_validation_failed), getString(R.string.account_name_activity_validation_name_too_short), this);
            confirmButton.setEnabled(true);
        } else {
            // get app
            JSONObject config = new JSONObject();

            GoogleAuthApp app = new GoogleAuthApp(this);

            try {
                // The rename path edits the shared app object in place, flags it for reupload,
                // saves it, refreshes AppManager listeners and uploads. It then finishes without
                // navigating and skips the config and navigation below.
                if ( renameMode ) {
                    app = googleApp;
                    app.setName( accountNameField.getText().toString() );
                    app.setAccountType( detectedAccountType );

                    app.setMarkForReupload(true);
                    app.saveConfig();
                    AppManager.getInstance().notifyDataSetChanged();
                    new UploadGoogleAccountsTask(timestampStorage.getPasswordTimestamp(), userIdStorage.getId()).execute();
                    finish();
                    return;
                } else {
                    // The id is the current time in seconds cast to int; for example, 12345678 ms
                    // becomes 12345.
                    config.put("_id", (int)(System.currentTimeMillis() / 1000L) );
                    config.put("name", accountNameField.getText());
                    config.put("secret_seed", getIntent().getStringExtra(EXTRA_SECRET_KEY));
                    config.put("is_encrypted", false);
                    config.put("original_name", getIntent().getStringExtra(EXTRA_NAME));
                    config.put("account_type", detectedAccountType);
                    // Falls back to 6 digits when the caller sent no DIGITS extra.
                    config.put("digits", getIntent().getIntExtra(EXTRA_DIGITS, 6));
                }

                // The config is applied and persisted before the app is registered with AppManager
                // and listeners are notified.
                app.updateConfig(config);
                app.saveConfig();
                AppManager.getInstance().addApp(app);
                AppManager.getInstance().notifyDataSetChanged();

                // A non-positive stored timestamp is refreshed first, so the upload task receives
                // a timestamp greater than zero.
                if(timestampStorage.getPasswordTimestamp() <= 0){
                    timestampStorage.refreshTimestamp();
                }
                new UploadGoogleAccountsTask(timestampStorage.getPasswordTimestamp(), userIdStorage.getId()).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Opens the main screen on the app's unique id. CLEAR_TOP removes activities stacked
            // above an existing main-screen instance.
            Intent intent = AuthyMainActivity.getShowAppIntent(getApplicationContext(), app.getUniqueId());
            // clear stack
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // flag check badges
            intent.putExtra("CHECK_BADGES", true);
            startActivity(intent);
        }
    }

    public void onCancelButtonClicked(View view) {
        // Starts the main screen without finishing this activity.
        Intent intent = AuthyMainActivity.getIntent(getApplicationContext());
        startActivity(intent);
    }

    private void setFonts() {
        AssetManager am = getAssets();

        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.confirm_authenticator_label), am);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.account_name_label), am);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.confirm_authenticator_button), am);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.none_of_the_above), am);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.no_qr_code), am);

        TextView selectLogo1 = (TextView)findViewById(R.id.select_logo1);
        TextView selectLogo2 = (TextView)findViewById(R.id.select_logo2);

        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, selectLogo1, am);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, selectLogo2, am);

        // OR-ing the underline flag keeps the paint flags already set on the view.
        selectLogo1.setPaintFlags(selectLogo1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        selectLogo2.setPaintFlags(selectLogo2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Shows the logo for the current detectedAccountType and swaps the undetected header for the
     * detected one. It is called after every change of type.
     */
    private void updateLogo() {
        ImageView logo = (ImageView)findViewById(R.id.account_logo);
        logo.setImageBitmap(GoogleAuthApp.getAltLogoImageFor(detectedAccountType));

        findViewById(R.id.detected_account_header).setVisibility(View.VISIBLE);
        findViewById(R.id.undetected_account_header).setVisibility(View.GONE);
    }

    // select logo OnClick
    public void selectThisLogo(View view) {
        Logger.log("Selected logo: %s", view.getTag());
        // The tapped view's tag is read as the account type, so each inline logo view must carry a
        // String tag.
        detectedAccountType = (String) view.getTag();
        hasSelectedLogo = true;
        updateLogo();
    }

    public void selectLogoFromList(View view) {
        Intent intent = new Intent(this, SelectLogoActivity.class);
        startActivityForResult(intent, SELECT_LOGO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, meaning any result other than RESULT_OK, leaves the current type and
        // logo unchanged.
        if ( requestCode == SELECT_LOGO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            detectedAccountType = data.getStringExtra("ACCOUNT_TYPE");
            hasSelectedLogo = true;
            updateLogo();
        }
    }
}
