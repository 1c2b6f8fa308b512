/*
 * Runs the main screen: it shows the one-time code of the selected token with a seconds countdown,
 * plus a sliding side list of accounts that can be reordered, swiped and deleted. onCreate builds
 * the views and loads tokens. onStart and onStop register the activity on the Otto bus, whose
 * @Subscribe handlers react to token changes, sync passwords, key rotation, health checks and new
 * device requests. onResume either sends the user to the unlock screen or reselects the current
 * token, then starts the countdown and the background sync tasks. setCurrentApp is the central
 * path: each chronometer tick calls updateToken, which counts startTime down and generates a fresh
 * code when it reaches zero.
 */
package com.zendetra.authy.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.zendetra.authy.CountHolder;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.googleAuthenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.activities.googleAuthenticator.DecryptAccountsActivity;
import com.zendetra.authy.activities.googleAuthenticator.ScanGoogleAuthActivity;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.adapters.DragAndDropAppMenuAdapter;
import com.zendetra.authy.badges.BadgeSpec;
import com.zendetra.authy.badges.BadgesManager;
import com.zendetra.authy.bluetooth.BluetoothHelper;
import com.zendetra.authy.bluetooth.BluetoothService;
import com.zendetra.authy.crypto.CryptoException;
import com.zendetra.authy.exceptions.NetworkErrorException;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.models.RSAKey;
import com.zendetra.authy.models.Token;
import com.zendetra.authy.models.TokenType;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.TokensConfig;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.apis.RegistrationApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.events.HealthCheckFailedEvent;
import com.zendetra.authy.models.events.NewDeviceRequest;
import com.zendetra.authy.models.events.PerformHealthCheckEvent;
import com.zendetra.authy.models.events.RotateKeysEvent;
import com.zendetra.authy.models.events.SyncPasswordEvent;
import com.zendetra.authy.models.events.TimeOutOfSyncEvent;
import com.zendetra.authy.models.events.UpdateAvailableEvent;
import com.zendetra.authy.models.otp.time.TotpClock;
import com.zendetra.authy.services.TokensSyncService;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.tasks.AuthySyncTask;
import com.zendetra.authy.tasks.CheckSecretKeyTask;
import com.zendetra.authy.tasks.DownloadRSAKeyTask;
import com.zendetra.authy.tasks.RotateKeyTask;
import com.zendetra.authy.ui.DragSortSwipeListView;
import com.zendetra.authy.ui.TimerView;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.ui.dialogs.UpdateAvailableDialog;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.GcmHelper;
import com.zendetra.authy.util.Logger;
import com.zendetra.authy.util.TimeUtils;
import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.suse.android.sidemenu.SidemenuActivity;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import retrofit.Callback;

public class AuthyMainActivity extends SidemenuActivity implements Chronometer.OnChronometerTickListener, CountHolder,
        PasswordTimestampExpiredDialog.OnPasswordEnteredListener, IntentProcessor.IntentCallback {
    public static final String TAG = "AuthyMainActivity";

    private RelativeLayout contentWithAppsLayout;
    private LinearLayout contentWithoutAppsLayout;
    private Chronometer timer;
    private DragSortSwipeListView appList;
    private ImageButton copyButton;
    private TextView infoLabel;
    private TextView otpTextView;
    private TextView learnMoreTextView;
    private TextView yourTokenIsLabel;
    private TextView expiresLabel;
    private TextView inLabel;
    private TimerView tokenSecondsTimer;
    private TextView secondsLabel;
    private TextView tokenIdLabel;
    private TextView tokenIdValue;
    /**
     * Seconds left before the shown code is regenerated; updateToken decrements it on each tick,
     * and a value of 0 means a new code and a new period length are due.
     */
    private long startTime;
    /**
     * Currently shown token; null means nothing is selected, and refreshView then shows the
     * no-apps layout.
     */
    private Token selectedApp;
    private DragAndDropAppMenuAdapter appMenuAdapter;
    private IntentProcessor intentProcessor;
    private RememberBackupsPasswordDialog backupPasswordReminder;
    /**
     * New-app count shown in the title; it is reset when the side list is opened or a backup
     * password is entered.
     */
    private int newAppsCount = 0;

    /**
     * Injected fields are package-private so the inject adapter can assign them directly; onCreate
     * uses them, so they must be filled before it runs.
     */
    @Inject Bus bus;
    @Inject TotpClock clock;
    @Inject Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject PasswordTimeStampStorage timestampStorage;
    @Inject BackupManager backupManager;
    @Inject UserIdProvider userIdStorage;
    @Inject UserInfoStorage userInfoStorage;
    @Inject SyncPasswordStorage syncPasswordStorage;
    @Inject AppSettingsStorage appSettingsStorage;
    @Inject TokensCollection tokensCollection;

    private PasswordTimestampExpiredDialog dialogTimestampOutdated;
    private NetworkErrorDialog dialogServerError;
    private AlertDialog dialogDeleteSuccess;
    private AlertDialog dialogConfirmDeletion;
    private UpdateAvailableDialog dialogUpdateAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.setApplicationContext(getApplication());
        ActivityHelper.setMainActivity(this);
        // The theme is set before setViewContent inflates any layout so that the inflated views
        // use it.
        setTheme(R.style.Theme_AuthyToken);
        super.onCreate(savedInstanceState);
        // Order matters: loadUIElements needs the inflated layouts, and initUIElementsValues and
        // configureUIListeners use the list and the adapter that loadUIElements creates.
        setViewContent();
        loadUIElements();
        initUIElementsValues();
        configureUIListeners();

        ArrayList<BadgeSpec> badges = BadgeSpec.loadBadges(this);
        for (BadgeSpec badgeSpec : badges) {
            badgeSpec.inspect();
        }

        intentProcessor = new IntentProcessor(this);
        appSettingsStorage.updateAppVersion();
        // Tokens are loaded only when the collection is empty, so a collection that is already
        // populated is not reloaded.
        if (tokensCollection.isEmpty())
            tokensCollection.loadSync();
        // Starts a health check whose failures open the server error dialog; the extra false
        // argument sets it apart from the four-argument form in performHealthCheck.
        new CheckSecretKeyTask(getCheckSecretKeyCallback(), this, tokensCollection, bus, false).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        LockManager lockManager = LockManager.getInstance(this);
        // The unlock screen is shown only when a token must be asked for and app protection is on;
        // request code 17 is matched in onActivityResult, where a non-OK result is only logged.
        if (lockManager.mustAskToken() && lockManager.isProtectingApp()) {
            Intent intent = new Intent(this, UnlockAppActivity.class);
            startActivityForResult(intent, 17);
        } else {
            // Re-applying the current selection restarts the timer and redraws the view, so the
            // shown code is fresh after the activity returns to the foreground.
            setCurrentApp(selectedApp);
            startShowToken();
            startBackgroundTasks();
            lockManager.updateUnlockPeriod();
            intentProcessor.processIntent(getIntent());
            BluetoothService bluetoothService = BluetoothService.getInstance();
            // Listening starts only when Bluetooth is supported and the service reports state 0.
            if(BluetoothHelper.isBluetoothSupported() && bluetoothService.getState() == 0) {
                bluetoothService.startListening();
            }
            backupPasswordReminder.showIfNeeded();
            tokensCollection.notifyChanges();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered from onStart until onStop, so its @Subscribe handlers receive
        // events only while it is visible; events posted while it is stopped do not reach it.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 comes from the enable request in ensureDiscoverable; once Bluetooth is
        // on, the discoverability step is retried.
        if (requestCode == 3 && BluetoothHelper.isBluetoothEnabled()) {
            ensureDiscoverable();
        } else if (requestCode == 17) {
            if (resultCode != RESULT_OK) {
                Logger.log("Wrong pin was entered.");
            }
        }
    }

    private void setViewContent() {
        setContentView(R.layout.authy_main_activity);
        setBehindContentView(R.layout.sidebar_accounts_list);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // The side list leaves one fifth of the screen width uncovered; for example, a width of
        // 1080 pixels gives an offset of 216.
        setBehindOffset(width / 5);
        setBehindScrollScale(0.5F);
    }

    private void initUIElementsValues() {
        appList.setDividerHeight(0);
        appList.setAdapter(appMenuAdapter);

        // Defaults OTP values
        tokenIdValue.setText(R.string.authy_main_no_app_selected);
        otpTextView.setText("000000");
    }

    private void loadUIElements() {
        // Loading Views
        timer = (Chronometer) findViewById(R.id.chronometer);
        appList = (DragSortSwipeListView) findViewById(R.id.sidebar_accounts_list);
        appList.setFloatAlpha(0.6f);
        // The adapter is created here but attached to the list in initUIElementsValues.
        appMenuAdapter = new DragAndDropAppMenuAdapter(this);
        learnMoreTextView = (TextView)findViewById(R.id.authy_main_learn_more);
        yourTokenIsLabel = (TextView)findViewById(R.id.token_label);
        otpTextView = (TextView) findViewById(R.id.token);
        expiresLabel = (TextView)findViewById(R.id.expires);
        inLabel = (TextView)findViewById(R.id.in);
        tokenSecondsTimer = (TimerView)findViewById(R.id.token_timer);
        secondsLabel = (TextView)findViewById(R.id.seconds);
        infoLabel = (TextView)findViewById(R.id.info_label);
        tokenIdLabel = (TextView)findViewById(R.id.token_id_label);
        tokenIdValue = (TextView)findViewById(R.id.token_id);
        copyButton = (ImageButton)findViewById(R.id.copy_button);

        // Loading Layouts
        contentWithAppsLayout = (RelativeLayout)findViewById(R.id.content_with_apps);
        contentWithoutAppsLayout = (LinearLayout)findViewById(R.id.content_without_apps);

        // Dialogs are built once and reused by the event handlers and click methods below.
        dialogTimestampOutdated = new PasswordTimestampExpiredDialog(this, this);
        dialogServerError = new NetworkErrorDialog(this);
        backupPasswordReminder = new RememberBackupsPasswordDialog(this);

        dialogDeleteSuccess = DialogHelper.getSimpleDialog(R.string.dialogs_title_warning, R.string.delete_account_dialog_success, this);
        // Buttons on the confirmation dialog are not set here; onClickDeleteAppFromList sets them
        // on every delete request.
        dialogConfirmDeletion = DialogHelper.getSimpleDialog(R.string.dialogs_title_warning, R.string.delete_account_dialog_confirm, this);

        dialogUpdateAvailable = new UpdateAvailableDialog(this);
    }

    @SuppressWarnings({"unchecked"})
    private void configureUIListeners() {
        appList.setDragEnabled(true);
        appList.setDropListener(appMenuAdapter);
        appList.setSwipeDetector(new DragSortSwipeListView.SwipeDetector() {
            @Override
            public void onSwipeDetectedAt(int index, DragSortSwipeListView.SwipeDirection direction) {
                // A negative index means the swipe did not land on a list item, so it is ignored.
                if (index >= 0) {
                    Logger.log("onSwipeDetectedAt");
                    Object value = appList.getItemAtPosition(index);
                    // Any open delete button is hidden first, so at most one is visible; a
                    // left-to-right swipe on a real item then reveals the button at that position.
                    if (appMenuAdapter.isShowingDeleteButton()) {
                        appMenuAdapter.hideDeleteButton();
                    }
                    if ((value != null) && (direction == DragSortSwipeListView.SwipeDirection.LeftToRight)) {
                        appMenuAdapter.toggleDeleteButtonAt(index, true, true);
                    }
                }
            }

            @Override
            public void onSwipeStartedAt(int index) {
                Logger.log("onSwipeStartedAt");
                // The delete button at the index where a swipe starts is hidden.
                appMenuAdapter.toggleDeleteButtonAt(index, false, false);
            }

            @Override
            public void onSwipeEndedAt(int index) {
                Logger.log("onSwipeEndedAt");
            }
        });

        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicks that are part of a swipe are ignored, so swiping never selects a token.
                if (!appList.swipeDetected()) {
                    if (appMenuAdapter.isShowingDeleteButton()) {
                        appMenuAdapter.hideDeleteButton();
                    }
                    Token app = appMenuAdapter.getApp(i);
                    // Clearing the new flag is saved and the list is redrawn, so the marker
                    // disappears at once.
                    if (app.isNew()) {
                        app.setNew(false);
                        tokensCollection.save();
                        appMenuAdapter.notifyDataSetChanged();
                    }
                    // Encrypted tokens cannot produce a code, so the user is sent to the
                    // decryption screen instead of selecting the token.
                    if(app.isEncrypted()) {
                        showDecryptAccountsView();
                    } else {
                        setCurrentApp(app);
                        appMenuAdapter.setSelected(i);
                        showContent();
                    }
                }
            }
        });

        learnMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLearnMoreActivity();
            }
        });
    }

    @SuppressLint("InlinedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        boolean handled;
        // The option menu is inflated only when Bluetooth is supported; otherwise the superclass
        // builds the menu.
        if(BluetoothHelper.isBluetoothSupported()) {
            inflater.inflate(R.menu.option_menu, menu);

            // Settings is always an action below API 11, otherwise it goes to the overflow menu
            if (Build.VERSION.SDK_INT < 11) {
                menu.findItem(R.id.settingsButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                menu.findItem(R.id.settingsButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }

            handled = true;
        } else {
            handled = super.onCreateOptionsMenu(menu);
        }

        return handled;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The home icon toggles the side list; unknown items return false so other handlers
            // can process them.
            case android.R.id.home:
                onClickShowApps();
                break;
            case R.id.unlink:
                unregisterDevice();
                break;
            case R.id.discoverable:
                ensureDiscoverable();
                break;
            case R.id.settingsButton:
                showSettingsView();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    @SuppressWarnings("deprecation")
    public void refreshView() {
        // With no selection or an encrypted token, only the layouts are switched and no styling is
        // applied.
        if(selectedApp == null || selectedApp.isEncrypted()) {
            contentWithAppsLayout.setVisibility(View.GONE);
            contentWithoutAppsLayout.setVisibility(View.VISIBLE);
        } else {
            contentWithAppsLayout.setVisibility(View.VISIBLE);
            contentWithoutAppsLayout.setVisibility(View.GONE);

            AssetData assetData = selectedApp.getAssetData();

            // Timer, token, background and label colors are strings parsed by Color.parseColor,
            // which throws IllegalArgumentException on an unparseable value; the circle colors are
            // passed through as ints.
            tokenSecondsTimer.setTextColor(Color.parseColor(assetData.getTimerColor()));
            tokenSecondsTimer.setBackgroundColor(assetData.getCircleBackground());

            tokenSecondsTimer.setBorderColor(assetData.getCircleColor());
            infoLabel.setTextColor(Color.parseColor(assetData.getTimerColor()));

            ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            drawable.getPaint().setColor(Color.parseColor(assetData.getTimerColor()));

            copyButton.setBackgroundDrawable(drawable);
            copyButton.setImageBitmap(assetData.getCopyIcon(this));

            otpTextView.setTextColor(Color.parseColor(assetData.getTokenColor()));

            contentWithAppsLayout.setBackgroundColor(Color.parseColor(assetData.getBackgroundColor()));

            int labelsColor = Color.parseColor(assetData.getLabelsColor());
            // Codes longer than seven digits get smaller text so they fit: an 8-digit code uses
            // 50dip, a 6-digit code uses 66dip.
            if(selectedApp.getDigits() > 7) {
                otpTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
            } else {
                otpTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 66);
            }
            yourTokenIsLabel.setTextColor(labelsColor);
            tokenIdLabel.setTextColor(labelsColor);
            expiresLabel.setTextColor(labelsColor);
            inLabel.setTextColor(labelsColor);
            secondsLabel.setTextColor(labelsColor);
            tokenIdValue.setTextColor(labelsColor);

            TokenType tokenType = selectedApp.getType();
            // Authy tokens show the stored user id and authenticator tokens show the token name;
            // any other type leaves both labels as they were.
            if(TokenType.authy.equals(tokenType)) {
                tokenIdLabel.setText(R.string.authy_main_user_id);
                tokenIdValue.setText(userIdStorage.getId());
            } else if(TokenType.authenticator.equals(tokenType)) {
                tokenIdLabel.setText(R.string.authy_main_token_id);
                tokenIdValue.setText(selectedApp.getName());
            }

            ImageView logo = (ImageView) findViewById(R.id.logo);
            logo.setImageBitmap(assetData.getLogoImage(this));
            // The token label is uppercased with Locale.US, so the result does not depend on the
            // device locale.
            yourTokenIsLabel.setText(String.format(getString(R.string.authy_main_token_is), assetData.getTokenLabel().toUpperCase(Locale.US)));

        }
    }

    public void displayReceivedMessage(String message) {
        Toast.makeText(this, "Authy Says: " + message, Toast.LENGTH_SHORT).show();
    }

    public void onClickCopyToClipboard(View view) {
        // Copies whatever text is shown, including the "000000" default or the "------" failure
        // placeholder.
        ActivityHelper.copyToClipboard(otpTextView.getText().toString(), this);
    }

    public void onClickNewAuthenticatorAccount(View view) {
        Log.d(TAG, "hasEncrypted: " + tokensCollection.hasEncrypted() + ", " + tokensCollection.getEncrypted());
        // Encrypted accounts must be decrypted before new ones are added; after that the scanner
        // opens only when backups are enabled and a password is set, otherwise backup password
        // setup comes first.
        if(tokensCollection.hasEncrypted()) {
            showDecryptAccountsView();
        } else {
            if(backupManager.isEnabled() && backupManager.isPasswordSet()) {
                showScanView();
            } else {
                showSetupAuthenticatorView();
            }
        }
    }

    /**
     * toggle opens or closes the side list.
     */
    public void onClickShowApps() {
        // Toggle apps list
        toggle();

        // Reset the new apps count after viewing apps list
        newAppsCount = 0;
        // Update title
        setTitle(R.string.authy);
    }

    public void onClickDeleteAppFromList(View view) {
        // The delete button's view carries the token in its tag.
        Token token = (Token) view.getTag();
        // Only AuthenticatorToken entries can be deleted; any other token only produces a warning
        // dialog.
        if(token instanceof AuthenticatorToken) {
            final AuthenticatorToken authenticatorToken = (AuthenticatorToken) token;
            if(authenticatorToken.isEncrypted()) {
                // Encrypted tokens need confirmation, and deletion goes through deleteExpiredToken
                // on OK; the cancel button only closes the dialog.
                dialogConfirmDeletion.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tokensCollection.deleteExpiredToken(authenticatorToken);
                        tokensCollection.notifyChanges();
                    }
                });
                dialogConfirmDeletion.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.dialogs_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialogConfirmDeletion.show();
            } else {
                // Unencrypted tokens are marked for deletion at once, and the success dialog is
                // shown without confirmation.
                dialogDeleteSuccess.show();
                tokensCollection.markForDeletion(authenticatorToken, true);
            }

            if(appMenuAdapter.isShowingDeleteButton()){
                appMenuAdapter.hideDeleteButton();
            }
        } else {
            AlertDialog dialog = DialogHelper.getSimpleDialog(R.string.dialogs_title_warning, R.string.sidebar_accounts_cant_be_deleted, this);
            dialog.show();
        }
    }

    @Subscribe
    public void onUpdateAvailable(UpdateAvailableEvent event) {
        if (dialogUpdateAvailable.shouldShow())
            dialogUpdateAvailable.show();
    }

    @Subscribe
    public void onTokensModified(TokensCollection.TokensModifiedEvent event) {
        Log.d("CreateAuthenticatorTokenActivity", "AuthyMainActivity#onResume: " + tokensCollection);

        // The list is rebuilt from the visible tokens on every change event.
        appMenuAdapter.clear();
        appMenuAdapter.addAll(tokensCollection.getVisibleApps());
        appMenuAdapter.notifyDataSetChanged();

        // Move to the first visible token when nothing visible is selected
        if(selectedApp == null || selectedApp != null && !selectedApp.isVisible()) {
            Token first = appMenuAdapter.first();
            setCurrentApp(first);
        }

        if (selectedApp != null) {
            // Restyles a selection that remains unchanged but whose data may have changed.
            refreshView();
        }
    }

    @Override
    public void increaseCount(int value) {
        ActivityHelper.addNotificationCount(value, this);
    }

    @Override
    public void onPasswordEntered(String password, SyncPassword data) {
        // The password's server timestamp is stored before the password is set and the encrypted
        // markers are cleared; the sync password saved in onSyncPassword is cleared last because
        // it has now been used.
        long passwordTimestamp = data.getPasswordTimestamp();
        timestampStorage.save(Long.valueOf(passwordTimestamp));
        backupManager.setPassword(password);
        tokensCollection.clearEncrypted();
        tokensCollection.notifyChanges();
        newAppsCount = 0;
        setTitle(R.string.authy);
        Toast.makeText(this, R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();
        syncPasswordStorage.clear();
    }

    @Override
    public void onDialogCancelled() {
        // Cancelling the password dialog turns backups off and expires the stored timestamp.
        backupManager.disable();
        timestampStorage.expireTimestamp();
        Toast.makeText(this, R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onNewDeviceRequest(NewDeviceRequest event) {
        // Lazy.get creates the DeviceIdProvider on first use; an empty string is passed as one of
        // the intent arguments.
        DeviceIdProvider deviceIdProvider = this.deviceIdProvider.get();
        String deviceId = deviceIdProvider.getDeviceId();
        AddDeviceRequest addDeviceRequest = event.getData();
        String deviceName = addDeviceRequest.getDeviceName();
        String requestId = addDeviceRequest.getRequestId();
        String ipAddress = addDeviceRequest.getIpAddress();
        String confirmationToken = addDeviceRequest.getConfirmationToken();
        Intent intent = ConfirmNewDeviceActivity.getDefaultIntent(this, confirmationToken, deviceId, deviceName, ipAddress, "", requestId);
        startActivity(intent);
    }

    @Subscribe
    public void onNullSecret(TokensCollection.NullSecretEvent evt) {
        dialogServerError.setMessage("Your account is damaged, please re-install the Authy app to fix it.");
        dialogServerError.show();
    }

    @Subscribe
    public void onPerformHealthCheck(PerformHealthCheckEvent event) {
        performHealthCheck();
    }

    @Subscribe
    public void onRotateKeys(RotateKeysEvent event) {
        // The task is given the rotation nonce and the bus; failures of the type
        // RotateKeyTask.KeyRotationFailedEvent are handled in onKeyRotationFailed.
        new RotateKeyTask(event.getKeyRotationNonce(), bus).execute();
    }

    @Subscribe
    public void onHealthCheckFailed(HealthCheckFailedEvent event) {
        dialogServerError.setMessage(getString(R.string.dialogs_rsa_rotation_failed_message));
        dialogServerError.show();
    }

    @Subscribe
    public void onSyncPassword(SyncPasswordEvent event) {
        SyncPassword response = event.getData();
        // The response is saved so it survives until onPasswordEntered clears it, then the dialog
        // asks for the password.
        syncPasswordStorage.save(response);
        dialogTimestampOutdated.setSyncPassword(response);
        dialogTimestampOutdated.show();
    }

    @Subscribe
    public void onTimeOutOfSync(TimeOutOfSyncEvent evt) {
        DialogHelper.getSimpleDialog(R.string.dialogs_title_warning, R.string.time_out_of_sync, this).show();
        // After the warning, the code is regenerated and the countdown restarted.
        startShowToken();
    }

    @Subscribe
    public void onKeyRotationFailed(RotateKeyTask.KeyRotationFailedEvent event) {
        DialogHelper.getSimpleDialog(R.string.dialogs_rsa_rotation_failed_title, R.string.dialogs_rsa_rotation_failed_message, this).show();
    }

    public RegistrationApi getRegistrationApi() {
        ApiContainer apis = ApiContainer.get();
        return apis.getRegistrationApi();
    }

    private void startBackgroundTasks() {
        // The tokens config version is turned into a string by concatenation and sent along with
        // the stored app version.
        String gaVersion = "" + TokensConfig.getInstance().getVersion();
        new AuthySyncTask(this, gaVersion, appSettingsStorage.getAppVersion(), getAuthySyncCallback()).execute();

        // The RSA key is downloaded only when it is not already configured.
        if(!RSAKey.isConfigured()) {
            new DownloadRSAKeyTask().execute();
        }
    }

    public void performHealthCheck() {
        // Unlike the check in onCreate, this uses the four-argument constructor.
        new CheckSecretKeyTask(getCheckSecretKeyCallback(), this, tokensCollection, bus).execute();
    }

    private DefaultCallback<Void> getCheckSecretKeyCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void object) {
            }

            @Override
            public void onFail(Throwable throwable) {
                dialogServerError.show(throwable);
            }
        };
    }

    private Callback<DeviceStatus> getDeviceStatusListener() {
        return new DefaultCallback<DeviceStatus>() {

            @Override
            public void onSuccess(DeviceStatus response) {
                // A user id is stored only when none is saved yet and the server marks the
                // returned id as valid.
                if (!userIdStorage.isSaved() && response.isUserIdValid()) {
                    userIdStorage.saveId(response.getUserId());
                }
            }

            @Override
            public void onFail(Throwable error) {

            }
        };
    }

    private DefaultCallback<Void> getAuthySyncCallback() {
        return new DefaultCallback<Void>() {

            @Override
            public void onSuccess(Void object) {
                // After a successful sync the tokens sync service starts; with a known user id,
                // push messaging and the crash reporter's user identifier are set up, otherwise
                // the device status is requested with the stored phone and country code and
                // getDeviceStatusListener saves the id.
                startService(TokensSyncService.getIntent(AuthyMainActivity.this));
                Log.d(TAG, "authy device sync performed successfully successful");
                if (userIdStorage.getId() != null) {
                    String userId = userIdStorage.getId();
                    GcmHelper.init(AuthyMainActivity.this, userId, deviceIdProvider.get().getDeviceId());
                    Crashlytics.setUserIdentifier(userId);
                } else {
                    UserInfo userInfo = userInfoStorage.load();
                    String cellPhone = userInfo.getPhone();
                    String countryCode = userInfo.getCountryCode();
                    getRegistrationApi().getDeviceStatus(cellPhone, countryCode, getDeviceStatusListener());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // Network errors fail silently; any other error opens the server error dialog.
                if (!(throwable instanceof NetworkErrorException)) {
                    dialogServerError.show(throwable);
                }
            }
        };
    }

    public void sendMessage(String message) {
        BluetoothService bluetoothService = BluetoothService.getInstance();
        bluetoothService.sendMessageToDevice(message);
    }

    @SuppressLint("InlinedApi")
    private void ensureDiscoverable() {
        if(!BluetoothHelper.isBluetoothSupported()) {
            Toast.makeText(this, getString(R.string.title_not_supported), Toast.LENGTH_SHORT).show();
        }
        if (!BluetoothHelper.isBluetoothEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Uses request code 3, so onActivityResult retries discoverability once Bluetooth is
            // on.
            startActivityForResult(enableIntent, 3);
        } else  if (!BluetoothHelper.isDiscoverable()) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            // Asks Android to make the device discoverable for 300 seconds.
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            startActivity(discoverableIntent);
        } else {
            displayReceivedMessage("Is already discoverable.");
        }
    }

    private void restartTimer() {
        timer.stop();
        // Zeroing startTime makes the next tick regenerate the code and reload the period length.
        startTime = 0;
        timer.start();
    }

    private void startTimer() {
        // The countdown starts from the full period length, and the tick listener is set again.
        startTime = getTimerLength();
        timer.setOnChronometerTickListener(this);
        timer.start();
    }

    public int getTimerLength() {
        // With no selection the length is 30; authenticator tokens use TimeUtils.getRemainingTime
        // with period 30 and the injected clock; any other token uses a fixed 20.
        return selectedApp != null ?
                (selectedApp instanceof AuthenticatorToken ? TimeUtils.getRemainingTime(30,clock) : 20) : 30;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // The Chronometer ticks once per second, so each tick advances the countdown by one.
        updateToken();
    }

    public void unregisterDevice() {
        // Clears the key store, tokens, timestamps, settings, user id and lock state, then returns
        // to the initialization screen.
        KeyStore.getInstance(this).clear();
        Toast.makeText(this, R.string.unregister_message, Toast.LENGTH_LONG).show();
        tokensCollection.clear();
        timestampStorage.clear();
        AppSettingsStorage appSettingsStorage = new AppSettingsStorage(this);
        appSettingsStorage.clear();
        userIdStorage.clear();
        LockManager.getInstance(this).clear();
        NavUtils.navigateUpTo(this, new Intent(this, InitializationActivity.class));
    }

    public void startShowToken() {
        if (selectedApp != null){
            // Nothing happens when no token is selected, so the shown code and the timer stay as
            // they were.
            String otp = validateSeedAndGenerateOtp();
            otpTextView.setText(otp);
            startTimer();
        }
    }

    public String validateSeedAndGenerateOtp() {
        String otp;
        try {
            otp = selectedApp.getOtp();
        } catch (CryptoException e) {
            e.printStackTrace();
            otp = "------";
        }
        return otp;
    }

    public void setCurrentApp(Token app) {
        // Order: restartTimer zeroes startTime, refreshView restyles, and startShowToken shows the
        // code and sets startTime to the full length; with null only the layout and timer are
        // reset.
        this.selectedApp = app;
        restartTimer();
        refreshView();
        startShowToken();
    }

    public void addNotificationCount(int val) {
        newAppsCount += val;
        // The count appears in the title only when positive; for example, a count of 2 shows the
        // app name followed by " (2)".
        if(newAppsCount > 0) {
            setTitle(String.format(getString(R.string.authy) + " (%s)", newAppsCount));
        }
    }

    private void updateToken() {
        // Trace: startTime 2 shows "2 seconds" and becomes 1, then shows "1 second" and becomes 0;
        // the next tick reloads the length, for example 20, regenerates the code and shows 20.
        if(startTime == 0) {
            startTime = getTimerLength();

            if(selectedApp != null) {
                // Update OTP
                otpTextView.setText(validateSeedAndGenerateOtp());
            }
        }
        tokenSecondsTimer.setText(String.valueOf(startTime));
        // The singular label is used only when startTime is 1 or less.
        secondsLabel.setText(startTime > 1 ? R.string.authy_main_seconds : R.string.authy_main_second);
        startTime--;
    }

    public TokensCollection getTokensCollection() {
        return tokensCollection;
    }

    public static Intent getIntent(Context appContext) {
        Intent intent = new Intent(appContext, AuthyMainActivity.class);
        // CLEAR_TASK together with NEW_TASK starts the activity in a fresh task, which drops any
        // existing back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public void showSettingsView() {
        Intent settings = new Intent(this, SettingsActivity.class);
        startActivity(settings);
    }

    private void showLearnMoreActivity() {
        Intent intent = new Intent(getApplicationContext(), LearnMoreActivity.class);
        startActivity(intent);
    }

    private void showScanView() {
        Intent scanActivity = new Intent(this, ScanGoogleAuthActivity.class);
        startActivity(scanActivity);
    }

    private void showSetupAuthenticatorView() {
        startActivity(ChangeBackupPasswordActivity.getIntent(this, true, true));
    }

    @Override
    public void onShowApp(String tokenId, TokenType type) {
        // The selection changes only when the token is found; otherwise the current one stays.
        Token token = tokensCollection.findById(tokenId, type);
        if(token != null) {
            setCurrentApp(token);
        }
    }

    @Override
    public void onShowBadges() {
        BadgesManager.getInstance(AuthyMainActivity.this).checkAndAwardBadges();
    }

    @Override
    public void onShowLearnMore() {
        // Clearing the selection switches to the no-apps layout.
        setCurrentApp(null);
    }

    @Override
    public void onShowApp(String nameOrAccountType) {
        Token token = tokensCollection.findByNameOrAccountType(nameOrAccountType);
        if(token != null) {
            setCurrentApp(token);
        }
    }

    private void showDecryptAccountsView() {
        Intent intent = new Intent(this, DecryptAccountsActivity.class);
        startActivity(intent);
    }
}
