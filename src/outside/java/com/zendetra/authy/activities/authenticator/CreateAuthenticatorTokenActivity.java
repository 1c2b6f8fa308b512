/*
 * Lets the user name and save a new authenticator account from a secret, name, issuer and digit
 * count passed in the launching intent, which getIntent builds and IntentHelper reads back.
 * onCreate picks an account type from the name and issuer and shows its logo. The logo buttons,
 * the logo picker result and onSaveClicked all share the accountType field. Saving adds the token
 * to the collection and saves it, then either leaves at once or, with backups on, uploads it and
 * waits for one of two bus events before leaving. The bus is registered only between onResume and
 * onPause, so an upload result posted while paused is not received here.
 */
package com.zendetra.authy.activities.authenticator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.models.tokens.TokenUploadedEvent;
import com.zendetra.authy.models.tokens.TokenUploadingFailedEvent;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.KeyboardHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class CreateAuthenticatorTokenActivity extends BaseActivity {
    public static final String TAG = "CreateAuthenticatorTokenActivity";
    @Inject BackupManager backupManager;
    @Inject TokensCollection tokensCollection;
    @Inject LockManager lockManager;
    @Inject AuthyAssetsManager assetsManager;
    @Inject AnalyticsController analyticsController;
    @Inject PasswordTimestampProvider timeStampStorage;
    @Inject TokensConfig tokensConfig;
    @Inject Bus bus;

    @BindView(R.id.detected_account_header)
    View detectedAccountHeader;
    @BindView(R.id.undetected_account_header) View undetectedAccountHeader;
    @BindView(R.id.btnSaveToken) Button btnSaveToken;
    @BindView(R.id.txtToken) EditText txtTokenName;

    /**
     * The token built by the last save; both bus handlers compare against it, and it stays null
     * until a save passes validation.
     */
    private AuthenticatorToken token;
    private CreateAuthenticatorTokenActivity.IntentHelper intentHelper;
    /**
     * Chosen logo key; null or empty means no logo is picked, which blocks saving and leaves the
     * undetected header showing.
     */
    private String accountType;

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call comes
        // ahead of setContentView.
        this.getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_create_authenticator_token);
        ButterKnife.bind(this);
        this.setProgressBarIndeterminate(true);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Extras are read once here; accountType may come back null or empty when tokensConfig
        // finds no match, and the undetected header then shows.
        intentHelper = new IntentHelper(getIntent());
        accountType = tokensConfig.getAccountType(intentHelper.getName(), intentHelper.getIssuer());
        txtTokenName.setText(intentHelper.getName());
        updateLogo(accountType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        // Runs on every resume, so returning from the logo picker or another app can also prompt
        // for the PIN.
        ActivityHelper.askPinIfNeeded(this, lockManager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only a launch from a URI turns Up into a jump to the tokens list; otherwise the
                // case falls through to default and the base class handles the item.
                if (intentHelper.isFromUri()) {
                    goToMainActivity();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btnSaveToken)
    public void onSaveClicked() {
        if (!areFieldsValid())
            return;

        // A stored timestamp of zero or below is refreshed first, so the token is built with the
        // refreshed value.
        if (timeStampStorage.getPasswordTimestamp() <= 0)
            timeStampStorage.refreshTimestamp();

        // The id is the current time in whole seconds cast to int, e.g. 1,700,000,000,123 ms
        // becomes "1700000000".
        token = new AuthenticatorToken.Builder(this)
                .setAccountType(accountType)
                .setId("" + ((int)(System.currentTimeMillis() / 1000L)))
                .setNew(true)
                .setName(txtTokenName.getText().toString())
                .setDecryptedSeed(intentHelper.getSecret())
                .setDigits(intentHelper.getDigits())
                .setOriginalName(intentHelper.getName())
                .setPasswordTimestamp(timeStampStorage.getPasswordTimestamp())
                .setUploadState(AuthenticatorToken.UploadState.notUploaded)
                .build();

        // The token is added and saved locally before any upload starts, so it is already in the
        // collection if the upload later fails.
        tokensCollection.add(token);
        tokensCollection.save();

        AccountEvent event = (AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_ADD);
        event.setInfoFromToken(token);
        analyticsController.sendAccountEvent(event);

        // With backups on, the screen stays open with the button disabled and a spinner until an
        // upload event arrives; without backups it leaves straight away.
        if (backupManager.isEnabled()) {
            tokensCollection.uploadAuthenticatorToken(token);
            this.setSupportProgressBarIndeterminateVisibility(true);
            btnSaveToken.setEnabled(false);
        } else {
            goToMainActivity(token);
        }
    }

    @Subscribe
    public void onTokenUploaded(TokenUploadedEvent event) {
        // Reacts to any upload event but leaves only once the token saved here reports itself
        // uploaded.
        if (null != token && token.isUploaded())
            goToMainActivity(token);
    }

    @Subscribe
    public void onTokenUploadFailed(TokenUploadingFailedEvent event) {
        // A failed upload also leaves the screen, but only when the event carries the token saved
        // here; that token is already in the local collection.
        if (null != token && token.equals(event.getData()))
            goToMainActivity(token);
    }

    @OnClick({R.id.btnSelectLogo, R.id.btnWrongLogo})
    public void onSelectLogo() {
        Intent intent = new Intent(this, SelectLogoActivity.class);
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @OnClick({R.id.btnGmail, R.id.btnFacebook, R.id.btnOutlook})
    public void onLogoClicked(View view) {
        // Each of the three buttons carries its account type key as its view tag.
        accountType = view.getTag().toString();
        updateLogo(accountType);
    }

    /**
     * Checks run in order and show one warning dialog for the first failure: a name of fewer than
     * two characters, e.g. "A", fails before the logo check is reached.
     */
    public boolean areFieldsValid(){
        if (txtTokenName.getText().length() < 2) {
            DialogHelper.getSimpleDialog(R.string.dialogs_title_warning, R.string.account_name_activity_validation_name_too_short, this).show();
            return false;
        } else if (accountType == null || accountType.length() == 0) {
            DialogHelper.getSimpleDialog(R.string.dialogs_title_warning, R.string.account_name_activity_validation_select_logo, this).show();

            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 0) && (resultCode == RESULT_OK)) {
            // The picker returns its choice under the "extras.account_type" extra; a result other
            // than RESULT_OK leaves the current type unchanged.
            accountType = data.getStringExtra("extras.account_type");
            updateLogo(accountType);
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the tokens screen in a fresh task, so Back from it does not
     * return here; CHECK_BADGES is passed along to that screen.
     */
    private void goToMainActivity(AuthenticatorToken token) {
        KeyboardHelper.hideKeyboard(this);
        Intent showAppIntent = IntentProcessor.getShowAppIntent(getApplicationContext(), token.getId(), TokenType.authenticator);
        showAppIntent.putExtra("CHECK_BADGES", true);
        showAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        showAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(showAppIntent);
        finish();
    }

    /**
     * Called only for Up after a URI launch; unlike the token overload it adds no flags and
     * selects no token.
     */
    private void goToMainActivity() {
        startActivity(TokensActivity.getIntent(this));
        finish();
    }

    /**
     * The detected header is shown when accountType is non-empty; otherwise the undetected one is
     * shown instead.
     */
    private void updateLogo(String accountType) {
        ((ImageView)findViewById(R.id.account_logo)).setImageBitmap(GoogleAuthApp.getAltLogoImageFor(assetsManager, accountType));
        // Same emptiness test as areFieldsValid, so the undetected header shows exactly when
        // saving would be refused for a missing logo.
        boolean detected = accountType != null && accountType.length() > 0;
        detectedAccountHeader.setVisibility(detected ? View.VISIBLE : View.GONE);
        undetectedAccountHeader.setVisibility(detected ? View.GONE : View.VISIBLE);
    }

    /**
     * Packs the extras that IntentHelper reads back; fromUri decides how Up behaves on this
     * screen.
     */
    public static Intent getIntent(Context applicationContext, String secret, String name, String issuer, int digits, boolean fromUri) {
        Intent intent = new Intent(applicationContext, CreateAuthenticatorTokenActivity.class);

        intent.putExtra(CreateAuthenticatorTokenActivity.IntentHelper.EXTRA_SECRET_KEY, secret);
        intent.putExtra(CreateAuthenticatorTokenActivity.IntentHelper.EXTRA_DIGITS, digits);
        intent.putExtra(CreateAuthenticatorTokenActivity.IntentHelper.EXTRA_NAME, name);
        intent.putExtra(CreateAuthenticatorTokenActivity.IntentHelper.EXTRA_ISSUER, issuer);
        intent.putExtra(CreateAuthenticatorTokenActivity.IntentHelper.EXTRA_FROM_URI, fromUri);

        return intent;
    }

    /**
     * Typed read access to the extras written by getIntent, with defaults for the primitive ones.
     */
    public static class IntentHelper {

        public static final String EXTRA_SECRET_KEY = "extras.secret";
        public static final String EXTRA_NAME = "extras.name";
        public static final String EXTRA_ISSUER = "extras.issuer";
        public static final String EXTRA_DIGITS = "extras.digits";
        public static final String EXTRA_FROM_URI = "extras.fromUri";

        private Intent intent;

        public IntentHelper(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }

        public String getStringExtra(String extra) {
            return getIntent().getStringExtra(extra);
        }

        public String getSecret() { return getStringExtra(EXTRA_SECRET_KEY); }

        public String getName() { return getStringExtra(EXTRA_NAME); }

        public String getIssuer() { return getStringExtra(EXTRA_ISSUER); }

        /**
         * Falls back to 6 digits when the extra is absent.
         */
        public int getDigits() { return getIntent().getIntExtra(EXTRA_DIGITS, 6); }

        /**
         * Defaults to false, so a launch without the extra gets the normal Up behaviour.
         */
        public boolean isFromUri() { return getIntent().getBooleanExtra(EXTRA_FROM_URI, false); }
    }
}
