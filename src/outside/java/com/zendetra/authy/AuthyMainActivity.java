/*
 * Runs the main token screen: a sliding side menu lists the apps that AppManager holds, and the
 * content area shows the selected app's one-time password with a per-second countdown. Selection
 * goes through setCurrentApp, which resets the countdown, restyles the view and shows a fresh
 * code. Each Chronometer tick then calls updateToken, which regenerates the code whenever the
 * countdown reaches zero. Otto bus events, which arrive only between onResume and onPause, drive
 * device confirmation, key rotation, health checks and password prompts. Background tasks run on
 * each unlocked resume, chain through their callbacks, and download apps once a user id is stored.
 */
package com.zendetra.authy;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.zendetra.authy.UI.DragSortSwipeListView;
import com.zendetra.authy.UI.TimerView;
import com.zendetra.authy.UI.dialogs.NetworkErrorDialog;
import com.zendetra.authy.UI.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.UI.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.adapters.SelectableAppMenuAdapter;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.badges.BadgeSpec;
import com.zendetra.authy.badges.BadgesManager;
import com.zendetra.authy.bluetooth.BluetoothHelper;
import com.zendetra.authy.bluetooth.BluetoothService;
import com.zendetra.authy.events.EventBus;
import com.zendetra.authy.events.NewDeviceRequest;
import com.zendetra.authy.events.PerformHealthCheckEvent;
import com.zendetra.authy.events.RotateKeysEvent;
import com.zendetra.authy.events.SyncPasswordEvent;
import com.zendetra.authy.events.TimeOutOfSyncEvent;
import com.zendetra.authy.exceptions.NetworkErrorException;
import com.zendetra.authy.exceptions.OTPGenerationException;
import com.zendetra.authy.googleAuthenticator.ScanGoogleAuthActivity;
import com.zendetra.authy.googleAuthenticator.SetupBackupPasswordActivity;
import com.zendetra.authy.models.App;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.models.AuthyApp;
import com.zendetra.authy.models.DeviceStatus;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.GoogleAuthConfig;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RSAKey;
import com.zendetra.authy.models.TokensConfig;
import com.zendetra.authy.models.UserInfo;
import com.zendetra.authy.models.sync.AddDeviceRequest;
import com.zendetra.authy.models.sync.SyncPassword;
import com.zendetra.authy.otp.time.TotpClock;
import com.zendetra.authy.settings.SettingsActivity;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.tasks.AuthySyncTask;
import com.zendetra.authy.tasks.CheckSecretKeyTask;
import com.zendetra.authy.tasks.DecryptAppsTask;
import com.zendetra.authy.tasks.DeleteGoogleAccountsTask;
import com.zendetra.authy.tasks.DownloadAppsTask;
import com.zendetra.authy.tasks.DownloadRSAKeyTask;
import com.zendetra.authy.tasks.RotateKeyTask;
import com.zendetra.authy.tasks.SyncAssetsTask;
import com.zendetra.authy.tasks.UploadGoogleAccountsTask;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.GcmHelper;
import com.zendetra.authy.util.Logger;
import com.zendetra.util.TimeUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.suse.android.sidemenu.SidemenuActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;

public class AuthyMainActivity extends SidemenuActivity implements Chronometer.OnChronometerTickListener, CountHolder, 
	PasswordTimestampExpiredDialog.OnPasswordEnteredListener, AppManager.OnAppsChangedListener {
	
	public static final String TAG = "AuthyMainActivity";
	
	/**
	 * Seconds left in the current token period, counted down by updateToken; zero means the next
	 * tick must regenerate the code and reload the period length.
	 */
	private long startTime;
	private DragSortSwipeListView appList;
	private SelectableAppMenuAdapter appMenuAdapter;

	private PasswordTimeStampStorage timestampStorage;
	private SyncPasswordStorage syncPasswordStorage;
	private UserIdStorage userIdStorage;
	private AppSettingsStorage appSettingsStorage;
	
	private TextView yourTokenIsLabel;
	private TextView tokenIdLabel;
	private TextView otpTextView;
	private TextView expiresLabel;
	private TextView inLabel;
	private TimerView tokenSecondsTimer;
	private TextView secondsLabel;
	private TextView learnMoreTextView;
	private TotpClock clock;
	private TextView infoLabel;
	private TextView tokenIdValue;
	private Chronometer timer;
	private ImageButton copyButton;
	/**
	 * Holds the most recent clipboard-clearing timer so that a new copy can cancel the pending
	 * clear.
	 */
	private Timer clipboardTimer;
	
	private LinearLayout contentWithoutAppsLayout;
	private RelativeLayout contentWithAppsLayout;

    private Bus bus;
    
	/**
	 * Number of newly arrived apps shown in the title; reset when the side menu is toggled or a
	 * backups password is entered.
	 */
	private int newAppsCount = 0;
	
	private final AppManager appManager = AppManager.getInstance();
	private PasswordTimestampExpiredDialog dialogTimestampOutdated;
	private NetworkErrorDialog dialogServerError;

	/**
	 * The app whose token is shown; null means the empty layout is displayed and token generation
	 * is skipped.
	 */
	private App selectedApp;
	
	public  static final String EXTRA_SHOW_LEARN_MORE = "extras.show_help_screen";
	public static final String EXTRA_APP_ID = "extras.app_id";
	public static final String EXTRA_APP_NAME = "extras.app_name";
	public static final String EXTRA_TOKEN_TYPE = "extras.token_type";
	public static final String EXTRA_APP_UNIQUE_ID = "extras.app_unique_id";
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The helper is given the application and this activity before super.onCreate, so any
    	// helper calls made while the activity is built can already reach them.
    	ActivityHelper.setApplicationContext(getApplication());
    	ActivityHelper.setMainActivity(this);

    	// The theme has to be set before super.onCreate and setContentView for it to apply to the
    	// inflated views.
    	this.setTheme(R.style.Theme_AuthyToken);
    	    	    	
        super.onCreate(savedInstanceState);
        
        this.timestampStorage = new PasswordTimeStampStorage(this);
        this.userIdStorage = new UserIdStorage(this);
        this.syncPasswordStorage = new SyncPasswordStorage(this);
        this.appSettingsStorage = new AppSettingsStorage(this);
        this.clock = new TotpClock(this);
        this.bus = EventBus.get();

        // Order matters: the layout must be set before findViewById works, loadUIElements creates
        // the adapter that initUIElementsValues attaches, and configureUIListeners uses both the
        // list and the adapter.
        setViewContent();
        loadUIElements();
        initUIElementsValues();
        configureUIListeners();
        
        appSettingsStorage.updateAppVersion();
    	// Loading apps last lets the listeners registered in initUIElementsValues receive the
    	// resulting change notifications.
    	AppManager.getInstance().loadAndAddAppsFromConfig();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// Registration here and unregistration in onPause mean the @Subscribe handlers below only
    	// run while the activity is in the foreground.
    	bus.register(this);
    	
    	ArrayList<BadgeSpec> badges = BadgeSpec.loadBadges();
    	for(BadgeSpec badgeSpec : badges) {
    		badgeSpec.inspect();
    	}
    	
    	LockManager lockManager = LockManager.getInstance(this);
    	// When the lock must be entered, the unlock screen is started with request code 17 and
    	// token display, background tasks and the health check are skipped for this resume.
    	if(lockManager.mustAskToken() && lockManager.isProtectingApp()) {
    		Intent intent = new Intent(this, UnlockAppActivity.class);
    		startActivityForResult(intent, 17);
    	} else {
    		// An app unique id in the intent wins; otherwise the previous selection is re-applied
    		// so that its countdown and styling are refreshed.
    		App app = getAppFromIntent();
    		if(app != null) {
    			setCurrentApp(app);
    		} else {
    			setCurrentApp(selectedApp);	
    		}
    		
    		startShowToken();
    		startBackgroundTasks();
    		performHealthCheck(false);
    		
    		lockManager.updateUnlockPeriod();
    	}
    	
    	BluetoothService bluetoothService = BluetoothService.getInstance();
    	if(BluetoothHelper.isBluetoothSupported() && bluetoothService.getState() == 0) {
    		bluetoothService.startListening();
    	}
    	
    	// The flag is reset in the intent after use so that later resumes with the same intent do
    	// not award badges again.
    	if(getIntent().getBooleanExtra("CHECK_BADGES", false)) {
    		BadgesManager.getInstance(this).checkAndAwardBadges();
    		getIntent().putExtra("CHECK_BADGES", false);
    	}
    	
    	// The name and id/token-type extras are checked after the unique-id lookup, so a match
    	// here replaces the earlier selection; when both are present the id lookup runs last and
    	// wins.
    	if(getIntent().getStringExtra(EXTRA_APP_NAME) != null) {
    		String appName = getIntent().getStringExtra(EXTRA_APP_NAME);
    		
    		App app = appManager.findByNameOrAccountType(appName);
    		if(app != null) {
    			setCurrentApp(app);
    		}
    	}
    	
    	if((getIntent().getStringExtra(EXTRA_APP_ID) != null) && (getIntent().getStringExtra(EXTRA_TOKEN_TYPE) != null)) {
    		String tokenType = getIntent().getStringExtra(EXTRA_TOKEN_TYPE);
    		String appId = getIntent().getStringExtra(EXTRA_APP_ID);
    		App app = appManager.findById(appId, tokenType);
    		if(app != null) {
    			setCurrentApp(app);
    		}
    	}
    	
    	showRememberBackupsPasswordDialog();
    	
    	// Forces the change listeners, including onAppsChanged, to run, which picks a visible app
    	// if the current selection is missing or hidden.
    	appManager.notifyDataSetChanged();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	bus.unregister(this);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 3 is the Bluetooth enable request sent by ensureDiscoverable; once
    	// Bluetooth is on, the method is retried to ask for discoverability. Code 17 is the unlock
    	// screen started in onResume.
    	if(requestCode == 3 && BluetoothHelper.isBluetoothEnabled()) {
    		ensureDiscoverable();
    	} else if(requestCode == 17 && resultCode != RESULT_OK) {
    		Logger.log("Wrong pin was entered.");
    	}
	}
    
    private void setViewContent() {
        setContentView(R.layout.authy_main_activity);
        setBehindContentView(R.layout.sidebar_accounts_list); 
        
        // customize the SlidingMenu
        Display display = getWindowManager().getDefaultDisplay(); 
        // The side menu leaves a fifth of the screen width uncovered; for example, a
        // 720-pixel-wide display gives an offset of 144.
        int configuredValue = display.getWidth()/5;

        setBehindOffset(configuredValue);

        setBehindScrollScale(0.5f);
    }

	@SuppressWarnings("deprecation")
	private void initUIElementsValues() {
    	// A divider height of 0 removes the gaps between account rows.
    	appList.setDividerHeight(0); // hide divider

    	appList.setAdapter(appMenuAdapter);
    	// The adapter and this activity both listen to AppManager, so the list and the selection
    	// react to the same change events.
    	appManager.addOnAppChangedListener(appMenuAdapter);
    	
    	appManager.addOnAppChangedListener(this);
    	
    	tokenIdValue.setText(R.string.authy_main_no_app_selected);
    	// Placeholder code shown until an app is selected and startShowToken fills in a real one.
    	otpTextView.setText("000000");
	}

	private void loadUIElements() {
    	timer = (Chronometer)findViewById(R.id.chronometer);
        appList = (DragSortSwipeListView)findViewById(R.id.sidebar_accounts_list);
        // Single choice mode lets the list mark exactly one row as selected, matching selectedApp.
        appList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        appList.setFloatAlpha(0.6f); // make whatever being dragged transparent
        appMenuAdapter = new SelectableAppMenuAdapter(this);

    	learnMoreTextView = (TextView)findViewById(R.id.authy_main_learn_more);
    	yourTokenIsLabel = (TextView)findViewById(R.id.token_label);
        otpTextView = (TextView)findViewById(R.id.token);
        expiresLabel = (TextView)findViewById(R.id.expires);
        inLabel = (TextView)findViewById(R.id.in);
        tokenSecondsTimer = (TimerView)findViewById(R.id.token_timer);
        secondsLabel = (TextView)findViewById(R.id.seconds);
        infoLabel = (TextView)findViewById(R.id.info_label);
        tokenIdLabel = (TextView)findViewById(R.id.token_id_label);
        tokenIdValue = (TextView)findViewById(R.id.token_id);
        copyButton  = (ImageButton)findViewById(R.id.copy_button);
        
        contentWithAppsLayout = (RelativeLayout)findViewById(R.id.content_with_apps);
        contentWithoutAppsLayout = (LinearLayout)findViewById(R.id.content_without_apps);
        
        // The activity is passed twice: once as the context and once as the
        // OnPasswordEnteredListener, which receives onPasswordEntered and onDialogCancelled.
        dialogTimestampOutdated = new PasswordTimestampExpiredDialog(this, this);  
        
        dialogServerError = new NetworkErrorDialog(this);
    }

	private void showRememberBackupsPasswordDialog() {
		// A new dialog is built on every resume; showIfNeeded decides whether it actually appears.
		new RememberBackupsPasswordDialog(this).showIfNeeded();
	}

	private void configureUIListeners() {
        appList.setDragEnabled(true);
        // The adapter receives drop events, so it is responsible for reordering apps after a drag.
        appList.setDropListener(appMenuAdapter);
        
        appList.setSwipeDetector(new DragSortSwipeListView.SwipeDetector() {
			
			@Override
			public void onSwipeStartedAt(int index) {
				Logger.log("onSwipeStartedAt");				
				// Any delete button shown at the swiped row is toggled off when a new swipe
				// starts.
				appMenuAdapter.toggleDeleteButtonAt(index, false, false);
			}
			
			@Override
			public void onSwipeEndedAt(int index) {
				Logger.log("onSwipeEndedAt");
			}
			
			@Override
			public void onSwipeDetectedAt(int index, DragSortSwipeListView.SwipeDirection direction) {
				// A negative index means the swipe did not land on a row, so nothing changes.
				if(index >= 0) {
					Logger.log("onSwipeDetectedAt");
					Object displacedView = appList.getItemAtPosition(index);
					
					// Only one delete button is shown at a time; any open one is hidden before a
					// new one may be shown.
					if(appMenuAdapter.isShowingDeleteButton()) {
						appMenuAdapter.hideDeleteButton();
					}
					
					// Only a left-to-right swipe over an existing item reveals that row's delete
					// button.
					if((displacedView != null) && (direction == DragSortSwipeListView.SwipeDirection.LeftToRight)) {
						appMenuAdapter.toggleDeleteButtonAt(index, true, true);
					} 
				}
			}
		});
        
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap that ends a swipe is ignored, so revealing a delete button does not also
				// select the app.
				if(!appList.swipeDetected()) {
					if(appMenuAdapter.isShowingDeleteButton()) {
						appMenuAdapter.hideDeleteButton();
					}
					
					App app = appMenuAdapter.getApp(position);
					
					// Opening a new app clears its new flag, saves it and redraws the row so the
					// marker disappears.
					if(app.isNew) {
						app.isNew = false;
						
						app.saveConfig();
						appMenuAdapter.notifyDataSetChanged();
					}
					
					// Encrypted apps cannot produce codes, so the decrypt screen opens instead of
					// selecting the app.
					if(app.isEncrypted) {
						showDecryptAccountsView();
					} else {
						appMenuAdapter.setSelectedApp(position);
						
						setCurrentApp(app);
					
						// scroll up if needed
						showContent();
					}
				}
			}
		});
        
        learnMoreTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showLearnMoreActivity();
			}
		});
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		
		boolean showMenu = true;
		
		// The option menu is only inflated when Bluetooth is supported; otherwise the superclass
		// decides whether a menu is shown.
		if(BluetoothHelper.isBluetoothSupported()) {
			menuInflater.inflate(R.menu.option_menu, menu);
			
			// Before Honeycomb the settings item is always placed on the action bar; on newer
			// versions it goes to the overflow menu.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				menu.findItem(R.id.settingsButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			} else {
				menu.findItem(R.id.settingsButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
			}
		} else {
			showMenu = super.onCreateOptionsMenu(menu);
		}
			
        return showMenu;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    	// The home button opens or closes the side menu instead of navigating up.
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
    		// Returning false lets other handlers process items this switch does not recognise.
    		return false;
    	}
    	
    	return true;
    }
    
	public void refreshView() {
		// The token layout is only shown for a selected, decrypted app; in every other case the
		// no-apps layout replaces it.
		if (selectedApp != null && !selectedApp.isEncrypted) {
			contentWithAppsLayout.setVisibility(View.VISIBLE);
			contentWithoutAppsLayout.setVisibility(View.GONE);

			// The app's colour strings go through Color.parseColor, which throws
			// IllegalArgumentException for text it cannot parse, so each colour must be a valid
			// colour string.
			tokenSecondsTimer.setTextColor(Color.parseColor(selectedApp.timerColor));
			tokenSecondsTimer.setBackgroundColor(selectedApp.circleBackground);
			tokenSecondsTimer.setBorderColor(selectedApp.circleColor);

			infoLabel.setTextColor(Color.parseColor(selectedApp.timerColor));

			ShapeDrawable circleColorDrawable = new ShapeDrawable(new OvalShape());
			circleColorDrawable.getPaint().setColor(Color.parseColor(selectedApp.timerColor));
			copyButton.setBackgroundDrawable(circleColorDrawable);
			copyButton.setImageBitmap(selectedApp.getCopyIcon());

			otpTextView.setTextColor(Color.parseColor(selectedApp.tokenColor));

			contentWithAppsLayout.setBackgroundColor(Color.parseColor(selectedApp.backgroundColor));

			int labelsColor = Color.parseColor(selectedApp.labelsColor);

			// Long codes get a smaller font so they still fit; an 8-digit code is drawn at 55dip,
			// while a 6-digit code is drawn at 66dip.
			if (selectedApp.getDigits() > 7){
				otpTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55);
			} else {
				otpTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 66);
			}

			yourTokenIsLabel.setTextColor(labelsColor);
			tokenIdLabel.setTextColor(labelsColor);
			expiresLabel.setTextColor(labelsColor);
			inLabel.setTextColor(labelsColor);
			secondsLabel.setTextColor(labelsColor);

			tokenIdValue.setTextColor(labelsColor);

			// Authy apps show the stored user id and Google Authenticator apps show their own
			// name; any other App type keeps the previous label and value.
			if (selectedApp instanceof AuthyApp) {
				tokenIdLabel.setText(R.string.authy_main_user_id);
				tokenIdValue.setText(userIdStorage.getId());
			} else if (selectedApp instanceof GoogleAuthApp) {
				tokenIdLabel.setText(R.string.authy_main_token_id);
				tokenIdValue.setText(selectedApp.getName());
			}

			ImageView logo = (ImageView)findViewById(R.id.logo);

			logo.setImageBitmap(selectedApp.getLogoImage());


			yourTokenIsLabel.setText(String.format(getString(R.string.authy_main_token_is), selectedApp.getTokenLabel()));					
		} else {
			contentWithAppsLayout.setVisibility(View.GONE);
			contentWithoutAppsLayout.setVisibility(View.VISIBLE);
		}		
	}

	public void displayReceivedMessage(String message) {
		int displayTime = Toast.LENGTH_SHORT;
		Toast.makeText(this, "Authy Says: " + message, displayTime).show();
	}
	
	public void onClickCopyToClipboard(View view) {
    	ActivityHelper.copyToClipboard(otpTextView.getText().toString(), this);

    	// A second copy cancels the earlier clear, so the clipboard is always cleared 60 seconds
    	// after the most recent copy.
    	if(clipboardTimer != null) {
    		clipboardTimer.cancel();
    	}
    	final Timer clearTimer = new Timer();
    	clipboardTimer = clearTimer;
    	clearTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				Logger.log("Clearing the clip board.");
				ActivityHelper.copyToClipboard("", AuthyMainActivity.this);
				// Cancelling inside the task ends the Timer's thread once its single job has run.
				clearTimer.cancel();
			}
		}, 60000);
    }
    
    public void onClickNewGoogleAccount(View view) {
    	Logger.log("Are backups enabled?: " + GoogleAuthConfig.areBackupsEnabled());
    	
		AppManager appManager = AppManager.getInstance();
		
    	// Encrypted apps must be decrypted before a new account is added; otherwise setup is shown
    	// when backups were never decided, or are enabled but not yet configured, and the scanner
    	// is shown in every other case.
    	if(appManager.hasEncryptedApps()) {
    		showDecryptAccountsView();
    	} else {
    		if(GoogleAuthConfig.hasNeverEnabledOrDisabledBackups() || (GoogleAuthConfig.areBackupsEnabled() && !GoogleAuthConfig.isConfigured())) {
        		showSetupAuthenticatorView();        		
        	} else {
        		showScanView();
        	}
    	}    	
    }
    
    public void onClickShowApps() {
    	toggle();    	
    	
    	// Opening or closing the menu counts as seeing the new apps, so the count and the title
    	// suffix are cleared.
    	newAppsCount = 0;
    	
    	setTitle(R.string.authy);
    }
    
    public void onClickDeleteAppFromList(View view) {
    	// The delete button's tag must hold a GoogleAuthApp; any other tag type fails this cast
    	// with ClassCastException.
    	GoogleAuthApp app = (GoogleAuthApp)view.getTag();
    	
		ActivityHelper.showDeleteAppDialog(this, app.isEncrypted, app.getUniqueId(), userIdStorage.getId());
    	
    	if(appMenuAdapter.isShowingDeleteButton()) {
    		appMenuAdapter.hideDeleteButton();
    	}
    }
    
    @Override
    public void onAppsChanged(Collection<App> apps) {
    	// When nothing is selected or the selection became hidden, the first row in the adapter is
    	// selected, provided the list is not empty.
    	if((selectedApp == null) || (selectedApp.isVisible() == false)) {
    		if(appMenuAdapter.size() > 0) {
        		setCurrentApp(appMenuAdapter.getApp(0));
        	}	
    	}
    	
    	App foundApp = appManager.findFirstSelectableApp();
		// If AppManager has no selectable app, the selection is dropped and refreshView switches
		// to the no-apps layout.
		if(foundApp == null) {
			selectedApp = null; // reset selected app
			refreshView();
		}
    }
    
	@Override
	public void increaseCount(int num) {
		// Implements CountHolder by forwarding the count to ActivityHelper.
		ActivityHelper.addNotificationCount(num, this);
	}
	
	@Override
	public void onPasswordEntered(String password, SyncPassword syncPassword) {
		// The password timestamp from the sync response is kept so later syncs and uploads use the
		// new password's timestamp.
		long passwordTimestamp = syncPassword.getPasswordTimestamp();
		timestampStorage.save(passwordTimestamp);
		GoogleAuthConfig.setPassword(password);
		
		// Apps encrypted under the old password are dropped, then re-downloaded by
		// DownloadAppsTask, whose callback decrypts them when backups are configured.
		AppManager.getInstance().clearEncryptedApps();
		AppManager.getInstance().notifyDataSetChanged();
		newAppsCount = 0;
		setTitle(R.string.authy);
		
		new DownloadAppsTask(getDownloadAppsCallback(), this, this, userIdStorage.getId()).execute();
		Toast.makeText(this, R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();
		
		// The pending sync password saved by onSyncPassword is no longer needed once the user has
		// entered the password.
		syncPasswordStorage.clear();
	}
	
	@Override
	public void onDialogCancelled() {
		// Cancelling the password prompt turns backups off and expires the stored timestamp.
		GoogleAuthConfig.setBackupsEnabled(false);
		timestampStorage.expireTimestamp();

		Toast.makeText(this, R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show();
	}

	@Subscribe
	public void onNewDeviceRequest(NewDeviceRequest event) { 
		String deviceId = MasterApp.getDeviceId();
		AddDeviceRequest dataRequest = event.getData();
		String deviceName = dataRequest.getDeviceName();
		String requestId = dataRequest.getRequestId();
		String ipAddress = dataRequest.getIpAddress();
		String confirmationCode = dataRequest.getConfirmationToken();

		// Opens the confirmation screen with the request's details; the empty string is passed as
		// one of its arguments.
		Intent intent = ConfirmNewDeviceActivity.getDefaultIntent(this, confirmationCode, deviceId, deviceName, ipAddress, "", requestId);

		startActivity(intent);
	}

	@Subscribe
	public void onPerformHealthCheck(PerformHealthCheckEvent event) { 
		// Bus-triggered checks pass true, while the check made on resume passes false.
		performHealthCheck(true);
	}
		
	@Subscribe
	public void onRotateKeys(RotateKeysEvent event) { 
		// The task gets the bus so failure can come back as a KeyRotationFailedEvent, which
		// onKeyRotationFailed handles.
		new RotateKeyTask(event.getKeyRotationNonce(), bus).execute();
	}
		
	@Subscribe
	public void onSyncPassword(SyncPasswordEvent event) {
		SyncPassword response = event.getData();
		// The response is stored before the dialog opens; onPasswordEntered clears it after the
		// user answers.
		syncPasswordStorage.save(response);
		dialogTimestampOutdated.setSyncPassword(response);
		dialogTimestampOutdated.show();
	}
	
	@Subscribe
	public void onTimeOutOfSync(TimeOutOfSyncEvent event) {
		DialogHelper.getSimpleDialog(	R.string.dialogs_title_warning, R.string.time_out_of_sync, this).show();
		// After the warning, the code and countdown are regenerated for the current app.
		startShowToken();
	}
	
	@Subscribe
	public void onKeyRotationFailed(RotateKeyTask.KeyRotationFailedEvent event) {
		DialogHelper.getSimpleDialog(R.string.dialogs_rsa_rotation_failed_title, R.string.dialogs_rsa_rotation_failed_message, this).show();
	}

	// APIS
	public DevicesApi getDevicesApi() {
		// Each getter returns the matching API from the shared ApiContainer.
		return ApiContainer.get().getDevicesApi();
	}

	public RegistrationApi getRegistrationApi() {
		return ApiContainer.get().getRegistrationApi();
	}
	
	public SyncApi getSyncApi() {
		return ApiContainer.get().getSyncApi();
	}
	
	// TASKS
	private void startBackgroundTasks() {
		// Runs on each unlocked resume; the sync callback decides the next steps from whether a
		// user id is stored.
		long timestamp = timestampStorage.getPasswordTimestamp();
		String deviceId = MasterApp.getDeviceId();
		// Appending "" turns the tokens config version into the string the sync task expects.
		String gaVersion = TokensConfig.getInstance().getVersion()+"";
	
		new AuthySyncTask(getAuthySyncCallback(), getSyncApi(), getDevicesApi(), bus, deviceId, gaVersion, timestamp, userIdStorage.getId(), appSettingsStorage.getAppVersion()).execute(); 
		
		// The RSA key is only downloaded when it is not configured yet.
		if( !RSAKey.isConfigured()) new DownloadRSAKeyTask().execute();
	}

		
	public void performHealthCheck(boolean force) {
		new CheckSecretKeyTask(getCheckSecretKeyCallback(), force).execute();
	}
	
	private DefaultCallback<Void> getCheckSecretKeyCallback() {
		return new DefaultCallback<Void>() {
			@Override
			public void onSuccess(Void nothing) {}
			@Override
			public void onFail(Throwable error) {
				// A failed secret-key check is reported to the user through the network error
				// dialog.
				dialogServerError.show(error);
			}
		};
	}

	private DefaultCallback<Void> getDownloadAppsCallback() {
		return new DefaultCallback<Void>() {
			@Override
			public void onSuccess(Void nothing) {
				// After a successful download, apps are decrypted only when a backups password is
				// configured; asset syncing runs in either case and failures are ignored.
				if(GoogleAuthConfig.isConfigured()) {
					new DecryptAppsTask(new VoidDefaultCallback<>(), GoogleAuthConfig.getPassword()).execute();
				}
			
				new SyncAssetsTask(AuthyMainActivity.this).execute();
			}
			@Override
			public void onFail(Throwable error) { }
		};
	}

	
	private Callback<DeviceStatus> getDeviceStatusListener() {
		return new DefaultCallback<DeviceStatus>() {
			@Override
			public void onSuccess(DeviceStatus response) {
				// The user id is only saved once: responses are skipped when an id is already
				// stored or the server reports it invalid.
				if(userIdStorage.isSaved()==true || response.isUserIdValid()==false) {
					return;
				}
				
				userIdStorage.saveId(response.getUserId().intValue());
			}
			@Override
			public void onFail(Throwable error) {}
		};
	}

	private DefaultCallback<Void> getAuthySyncCallback() {
		return new DefaultCallback<Void>() {
			@Override
			public void onSuccess(Void nothing) {
				Log.d(TAG, "authy device sync performed successfully successful");
				long timestamp = timestampStorage.getPasswordTimestamp();
				
				// With a stored user id, push messaging is initialised and apps are downloaded,
				// uploaded and deleted. Without one, the device status is requested by phone and
				// country code, and its callback saves the id so the next sync takes the first
				// branch.
				if(userIdStorage.getId()!=null) {
					String userId = userIdStorage.getId();
					GcmHelper.init(AuthyMainActivity.this, userId, MasterApp.getDeviceId());
					
					new DownloadAppsTask(getDownloadAppsCallback(), AuthyMainActivity.this, AuthyMainActivity.this, userId).execute();					
					new UploadGoogleAccountsTask(Long.valueOf(timestamp), userId).execute();
					new DeleteGoogleAccountsTask(userId).execute();
				} else {
					UserInfo userInfo = new UserInfoStorage(AuthyMainActivity.this).load();
					String cellPhone = userInfo.getPhone();
					String countryCode = userInfo.getCountryCode();

					getRegistrationApi().getDeviceStatus(cellPhone, countryCode, getDeviceStatusListener());
				}
			}
			@Override
			public void onFail(Throwable error) {
				// Network errors fail silently; any other error is shown in the server error
				// dialog.
				if(!(error instanceof NetworkErrorException)) {
					dialogServerError.show(error);
				}
			}
		};
	}
	
	public void sendMessage(String message) {
		BluetoothService.getInstance().sendMessageToDevice(message);
	}
	
	private void ensureDiscoverable() {
		if(!BluetoothHelper.isBluetoothEnabled()) {
			// Request code 3 brings the result back to onActivityResult, which calls this method
			// again once Bluetooth is enabled.
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		    startActivityForResult(enableBtIntent, 3);
		} else if(!BluetoothHelper.isDiscoverable()) {
			Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
			// Asks for discoverability for 300 seconds.
			discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			startActivity(discoverableIntent);
		} else {
			displayReceivedMessage("Is already discoverable.");
		}
	}
	
	private void restartTimer() {
		timer.stop();
		// A zero count makes the next tick reload the period length and regenerate the code.
		startTime = 0;
		timer.start();
	}
	
	private void startTimer() {
		// Setting the count directly means the first tick displays it instead of regenerating the
		// code that startShowToken just showed.
		startTime = getTimerLength();

		timer.setOnChronometerTickListener(this);
		timer.start();
	}
	
	public int getTimerLength() {
		// Gives the countdown start: 30 when nothing is selected, 20 for non-Google apps, and for
		// Google Authenticator apps the value TimeUtils.getRemainingTime returns for a 30-second
		// period on the TOTP clock.
		return selectedApp != null ? (selectedApp instanceof GoogleAuthApp ? TimeUtils.getRemainingTime(30, clock) : 20): 30;
	}

	@Override
	public void onChronometerTick(Chronometer chronometer) {
		// Chronometer ticks about once per second, so each tick moves the countdown down one
		// second.
		updateToken();
	}
	
	public void unregisterDevice() {
		// Removes stored keys, apps, timestamps, settings, the user id and lock settings, then
		// returns to the initialization screen.
		KeyStore.getInstance(this).clear();
		
		int duration = Toast.LENGTH_LONG;
		Toast.makeText(this, R.string.unregister_message, duration).show();
		
		appManager.clear();
		
		timestampStorage.clear();
		
		AppSettingsStorage appSettingsStorage = new AppSettingsStorage(this);
		appSettingsStorage.clear();
		
		userIdStorage.clear();
		
		LockManager lockManager = LockManager.getInstance(this);
		lockManager.clear();
		
		NavUtils.navigateUpTo(this, new Intent(this, InitializationActivity.class));
	}
	
	private App getAppFromIntent() {
		// -1 is the default when the extra is missing and means no app was requested.
		int appId = getIntent().getIntExtra(EXTRA_APP_UNIQUE_ID, -1);
		
		return appId != -1 ? appManager.findByUniqueId(appId) : null;
	}
	
	public void startShowToken() {
		if(selectedApp != null){			
			// Only called with a selected app, because validateSeedAndGenerateOtp calls
			// selectedApp directly.
			String otp = validateSeedAndGenerateOtp();

			otpTextView.setText(otp);

			startTimer();
		}
	}
	
    public String validateSeedAndGenerateOtp(){
    	String appOTP;
    	try{
    		appOTP = selectedApp.getAppOTP(); 
    	}catch(OTPGenerationException e){
    		e.printStackTrace();
    		// When generation fails, six dashes are shown instead of a code.
    		appOTP = "------";
    	}    	
    	return appOTP;
    }
	
	/**
	 * Restarting the timer before refreshView and startShowToken makes sure the new app's period
	 * begins from its own length rather than the previous app's count.
	 */
	public void setCurrentApp(App app) {
		selectedApp = app;
		
		restartTimer();
		
		refreshView();
		
		startShowToken();
	}
	
	public void addNotificationCount(int newCount) {
		newAppsCount += newCount;
		
		// The title is only changed for a positive total; for example, adding 3 to 0 shows the app
		// title followed by " (3)".
		if(newAppsCount > 0) {
			setTitle(String.format(getString(R.string.authy) + " (%s)", newAppsCount));
		}
	}
	
	private void updateToken() {
	   // At zero the period length is reloaded and a new code is shown. For example, with 20
	   // loaded, ticks display 20 down to 1, and the next tick reloads the period and regenerates
	   // the code.
	   if(startTime == 0) {
		 startTime = getTimerLength();
		 
		 if(selectedApp != null) {
			 otpTextView.setText(validateSeedAndGenerateOtp());
		 }
	   }
	   
	   tokenSecondsTimer.setText(String.valueOf(startTime));
	   // The label reads "seconds" above 1 and the singular form at 1 or below.
	   secondsLabel.setText(startTime > 1 ? R.string.authy_main_seconds : R.string.authy_main_second);
	   startTime--;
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
		Logger.log("Showing view to setup google accounts.");
		Intent setupActivity = new Intent(this, SetupBackupPasswordActivity.class);
		// MODE 0 opens the backup password screen for setup, and showDecryptAccountsView uses MODE
		// 1 with NO_SKIP set.
		setupActivity.putExtra("MODE", 0);
		startActivity(setupActivity);
	}
	
	private void showDecryptAccountsView() {
		Logger.log("Showing view to decrypt accounts.");
		Intent setupActivity = new Intent(this, SetupBackupPasswordActivity.class);
		setupActivity.putExtra("NO_SKIP", true);
		setupActivity.putExtra("MODE", 1);
		startActivity(setupActivity);
	}
	
    public static Intent getShowLearnMoreIntent(Context applicationContext) {
    	Intent intent = new Intent(applicationContext, AuthyMainActivity.class);
    	// Stores the value "yes" under the learn-more extra.
    	intent.putExtra(EXTRA_SHOW_LEARN_MORE, "yes");
		return intent;
	}
    
    public static Intent getShowAppIntent(Context appContext, int appId) {
    	Intent intent = new Intent(appContext, AuthyMainActivity.class); 
		// getAppFromIntent in onResume reads this extra.
		intent.putExtra(EXTRA_APP_UNIQUE_ID, appId);
		return intent;
	}
    
	public static Intent getShowAppIntent(Context context, String appName) {
		Intent intent = new Intent(context, AuthyMainActivity.class); 
		intent.putExtra(EXTRA_APP_NAME, appName);
		return intent;
	}
	
	public static Intent getIntent(Context appContext) {
		Intent intent = new Intent(appContext, AuthyMainActivity.class);
		// These flags start the activity in a fresh task and clear any earlier activities.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		return intent;
	}
	
	public static Intent getShowAppIntent(Context context, String appId, String tokenType) {
		// Unlike the other getShowAppIntent overloads, this one uses the task-clearing flags from
		// getIntent; onResume reads both extras and selects the app only when both are present.
		Intent intent = getIntent(context);
		intent.putExtra(EXTRA_APP_ID, appId);
		intent.putExtra(EXTRA_TOKEN_TYPE, tokenType);
		
		return intent;
	}
}
