/*
 * Queues analytics events from any thread and delivers them one at a time on a background
 * scheduler. Each send method only adds the event to a shared AnalyticsEventsObservable; the
 * constructor subscribes to that stream once. For each event, the subscription fills in device
 * details, notification-channel priorities and enabled feature flags. When the app is configured,
 * it also combines four data sources to add user, device-count and account-count details. The
 * result goes to AnalyticsManager. All enrichment changes the event object in place rather than
 * building a copy.
 */
package com.zendetra.authy.models.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.extensions.ListExtensionsKt;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogToken;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.AddAccountEvent;
import com.zendetra.authy.models.analytics.events.AnalyticsEvent;
import com.zendetra.authy.models.analytics.events.AppSessionEvent;
import com.zendetra.authy.models.analytics.events.AttestationEvent;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.ButtonClickEvent;
import com.zendetra.authy.models.analytics.events.DecryptAttemptEvent;
import com.zendetra.authy.models.analytics.events.Device;
import com.zendetra.authy.models.analytics.events.DeviceInvalidationEvent;
import com.zendetra.authy.models.analytics.events.EmailValidationEvent;
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent;
import com.zendetra.authy.models.analytics.events.EncryptionEvent;
import com.zendetra.authy.models.analytics.events.ErrorEvent;
import com.zendetra.authy.models.analytics.events.InAppUpdateEvent;
import com.zendetra.authy.models.analytics.events.LinkButtonEvent;
import com.zendetra.authy.models.analytics.events.MultiDeviceEvent;
import com.zendetra.authy.models.analytics.events.OneTouchEvent;
import com.zendetra.authy.models.analytics.events.ProtectionPinEvent;
import com.zendetra.authy.models.analytics.events.PushNotificationEvent;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.analytics.events.ScanQRCodeEvent;
import com.zendetra.authy.models.analytics.events.SearchBarEvent;
import com.zendetra.authy.models.analytics.events.SecurityTestEvent;
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent;
import com.zendetra.authy.models.analytics.events.UserAccountEvent;
import com.zendetra.authy.models.analytics.events.WidgetEvent;
import com.zendetra.authy.models.analytics.observables.AnalyticsEventsObservable;
import com.zendetra.authy.models.analytics.observables.Sources;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.GoogleServicesManager;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * Used as a single shared instance built by get(Context); the protected constructor lets a
 * subclass pick its own scheduler.
 */
public class AnalyticsControllerImpl implements AnalyticsController {

	/**
	 * Each dependency is wrapped in Lazy, so it is resolved on its first get(). For most of them
	 * that happens inside the pipeline on the background scheduler.
	 */
	@Inject Lazy<TokensCollection> tokensCollection;
	@Inject Lazy<UserIdProvider> userIdProvider;
	@Inject Lazy<MasterApp> masterApp;
    @Inject Lazy<DeviceInfoProvider> deviceInfoProvider;
	@Inject Lazy<AuthenticationLogTokenManager> analyticsTokenManager;
	@Inject Lazy<UserInfoStorage> userInfoStorage;
	@Inject Lazy<AccountApi> usersApi;
	@Inject Lazy<DevicesCollection> devicesCollection;
	@Inject Lazy<BackupManager> backupManager;
	@Inject Lazy<NotificationHelper> notificationHelper;
	@Inject Lazy<GoogleServicesManager> googleServicesManager;
	@Inject Lazy<DeviceHelper2> deviceHelper2;
	@Inject Lazy<AnalyticsManager> analyticsManager;
	@Inject Lazy<AppProtectionRepository> appProtectionRepository;
    @Inject Lazy<FeatureFlagUsecase> featureFlagUsecase;

	/**
	 * This queue is shared: the send methods write to it, and the subscription made in the
	 * constructor reads from it.
	 */
	protected AnalyticsEventsObservable analyticsEventsObservable = new AnalyticsEventsObservable();
	private static AnalyticsControllerImpl instance;
	private final Scheduler backgroundScheduler;

	private AnalyticsControllerImpl(Context context) {
		this(context, Schedulers.io());
	}

	/**
	 * Injection has to come before subscribeToEventsQueue, and the scheduler has to be set before
	 * it, because the pipeline reads both the injected fields and backgroundScheduler.
	 */
	protected AnalyticsControllerImpl(Context context, Scheduler backgroundScheduler) {
		Authy.getDiComponent(context).inject(this);

		this.backgroundScheduler = backgroundScheduler;
		subscribeToEventsQueue();
	}

	@Override public void sendRegistrationEvent(RegistrationEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override public void sendProtectionPinEvent(ProtectionPinEvent event) {

		event.setTouchIdAvailable(isFingerprintScannerAvailable());

		analyticsEventsObservable.add(event);
	}

	@Override public void sendAppSessionEvent(AppSessionEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override public void sendAccountEvent(AccountEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override public void sendBackupEvent(BackupEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override public void sendMultiDeviceEvent(MultiDeviceEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendUserAccountEvent(UserAccountEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendPushNotificationEvent(PushNotificationEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendWidgetEvent(WidgetEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendOneTouchEvent(OneTouchEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendErrorEvent(ErrorEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendEncryptedStorageEvent(EncryptedStorageEvent event) {
		// This is the only send method that passes true as the second argument to add.
		analyticsEventsObservable.add(event, true);
	}

	@Override
	public void sendSearchBarEvent(SearchBarEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendLinkButtonEvent(LinkButtonEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendTransactionalOtpEvent(TransactionalOtpEvent event) {
		analyticsEventsObservable.add(event);
	}

    @Override
    public void sendScanQRCodeEvent(ScanQRCodeEvent event) {
        analyticsEventsObservable.add(event);
    }

    @Override
    public void sendAddAccountEvent(AddAccountEvent event) {
        analyticsEventsObservable.add(event);
    }

	@Override
	public void sendSecurityTestEvent(SecurityTestEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendEmailValidationEvent(EmailValidationEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendDecryptAttemptEvent(DecryptAttemptEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendInAppUpdateEvent(InAppUpdateEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendButtonClickEvent(ButtonClickEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendDeviceInvalidationEvent(DeviceInvalidationEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendEncryptionEvent(EncryptionEvent event) {
		analyticsEventsObservable.add(event);
	}

	@Override
	public void sendAttestationEvent(AttestationEvent event) {
		analyticsEventsObservable.add(event);
	}

	private void subscribeToEventsQueue() {
		// The flatMap step runs after observeOn, so enrichment never runs on the caller's thread.
		// A failed user-info lookup is logged and the event goes on without it; any other error
		// in the chain ends this subscription, since Rx streams end on error, and onError only
		// logs it.
		analyticsEventsObservable.getObservable()
				.observeOn(backgroundScheduler)
				.flatMap(new Func1<AnalyticsEvent, Observable<AnalyticsEvent>>() {
					@Override
					public Observable<AnalyticsEvent> call(final AnalyticsEvent analyticsEvent) {

                        // These three steps write device fields into the same event object before
                        // user info is added. They run for every event, whether or not the app is
                        // configured.
                        addDeviceParameters(analyticsEvent);

						addNotificationChannelsParameter(analyticsEvent);

                        addFeatureFlagsEnabledParameter(analyticsEvent);

						// Only a configured app fetches user, token, device and log-token data.
						// Otherwise the event goes on with just the device-level fields set above.
						if (masterApp.get().isConfigured()) {
							return addUserInfoToEvent(analyticsEvent)
									.doOnError(onError)
									.onErrorReturn(new Func1<Throwable, AnalyticsEvent>() {
										@Override
										public AnalyticsEvent call(Throwable throwable) {
											return analyticsEvent;
										}
									});
						} else {
							return Observable.just(analyticsEvent);
						}
					}
				})
				.subscribe(new Action1<AnalyticsEvent>() {
					@Override
					public void call(AnalyticsEvent analyticsEvent) {
						analyticsManager.get().sendEvent(analyticsEvent);
					}
				}, onError);
	}

	private void addFeatureFlagsEnabledParameter(AnalyticsEvent analyticsEvent) {
        // Every enabled flag is joined into one string stored on the device object, so the event
        // carries the full set of enabled flags each time.
        String enabledFeatureFlagsCommaSeparated = ListExtensionsKt.toCommaSeparated(featureFlagUsecase.get().getAllEnabledFeatureFlags());
        analyticsEvent.getEventDTO().getObjects().getDevice().setEnabledFeatureFlags(enabledFeatureFlagsCommaSeparated);
    }

	private void addNotificationChannelsParameter(AnalyticsEvent analyticsEvent) {
		// On lower API levels the channel priority fields of the event are left as they were.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			// Notification channels are only available on Android O (26) and up
			return;
		}
		// The same lookup repeats for six channel ids, and each priority string goes into its own
		// field. A new channel needs both a lookup and a setter here.
		String channelPriorityApprovalRequest = notificationHelper.get().getCurrentChannelPriority("APPROVAL_REQUEST_CHANNEL");
		analyticsEvent.getEventDTO().getObjects().getDevice().getNotificationChannels().setChannelPriorityApprovalRequest(channelPriorityApprovalRequest);
		String channelPriorityNewDeviceRequest = notificationHelper.get().getCurrentChannelPriority("NEW_DEVICE_REQUEST_CHANNEL");
		analyticsEvent.getEventDTO().getObjects().getDevice().getNotificationChannels().setChannelPriorityNewDeviceRequest(channelPriorityNewDeviceRequest);
		String channelPriorityDevices = notificationHelper.get().getCurrentChannelPriority("DEVICES_CHANNEL");
		analyticsEvent.getEventDTO().getObjects().getDevice().getNotificationChannels().setChannelPriorityDevices(channelPriorityDevices);
		String channelPriorityTokens = notificationHelper.get().getCurrentChannelPriority("TOKENS_CHANNEL");
		analyticsEvent.getEventDTO().getObjects().getDevice().getNotificationChannels().setChannelPriorityTokens(channelPriorityTokens);
		String channelPrioritySupport = notificationHelper.get().getCurrentChannelPriority("SUPPORT_CHANNEL");
		analyticsEvent.getEventDTO().getObjects().getDevice().getNotificationChannels().setChannelPrioritySupport(channelPrioritySupport);
		String channelPriorityMessage = notificationHelper.get().getCurrentChannelPriority("MESSAGE_CHANNEL");
		analyticsEvent.getEventDTO().getObjects().getDevice().getNotificationChannels().setChannelPriorityMessage(channelPriorityMessage);
	}

    private void addDeviceParameters(AnalyticsEvent analyticsEvent) {
        // The session id goes into the request id, not the device object. Play services
        // availability is checked again for every event.
        DeviceInfo deviceInfo = deviceInfoProvider.get().getDeviceInfo();
        String deviceUuid = deviceHelper2.get().getDeviceUuid();

        Device device = analyticsEvent.getEventDTO().getObjects().getDevice();
        device.setDeviceUuid(deviceUuid);
        device.setDeviceAnonymousId(deviceInfo.getDeviceAnonymousId());
        analyticsEvent.getEventDTO().getObjects().getDevice().setType(deviceInfo.getDeviceType());
        analyticsEvent.getEventDTO().getRequest().setId(deviceInfo.getSessionId());
        analyticsEvent.getEventDTO().getObjects().getDevice().setGooglePlayServicesAvailable(googleServicesManager.get().isPlayServicesAvailable());
    }

	/**
	 * zip waits for one item from each of the four sources and calls the combiner once. If any
	 * source completes without emitting, no combined item is produced and the event is never sent.
	 * If a source fails, the error reaches onError.
	 */
	private Observable<AnalyticsEvent> addUserInfoToEvent(final AnalyticsEvent analyticsEvent) {
		AccountApi accountApi = usersApi.get();
		UserInfoStorage userInfoStorage = this.userInfoStorage.get();

		String authyId = userIdProvider.get().getId();
		MasterApp masterApp = this.masterApp.get();

		return Observable.zip(
				// Account info
				Sources.getUserInfoObservable(accountApi, userInfoStorage, authyId, MasterApp.getDeviceId()),
				Sources.getAccountInfoObservable(tokensCollection.get()),
				Sources.getDevicesCollectionObservable(devicesCollection.get()),
                Sources.getAuthenticationLogToken(analyticsTokenManager.get()),
				new Func4<UserInfo, Map<String, Integer>, DevicesCollection, AuthenticationLogToken, AnalyticsEvent>() {
					@Override
					public AnalyticsEvent call(UserInfo userInfo, Map<String, Integer> tokenCollection, DevicesCollection devicesCollection, AuthenticationLogToken authToken) {
						// The log token is added to the extra map only when it exists and is
						// non-empty.
						if (authToken != null && !TextUtils.isEmpty(authToken.getToken())) {
							analyticsEvent.getEventDTO().getExtra().put("authentication_log_token", authToken.getToken());
						}
						if (userInfo != null) addUserInfo(analyticsEvent, userInfo);
						// The id is read again here rather than reusing authyId, so it reflects
						// the value when the sources finished. The backups flag is set only when
						// an id is present.
						if (!TextUtils.isEmpty(userIdProvider.get().getId())) {
							analyticsEvent.getEventDTO().getObjects().getUser().setAuthyId(userIdProvider.get().getId());
							BackupManager bm = backupManager.get();
							analyticsEvent.getEventDTO().getObjects().getDevice().setBackupsEnabled(bm.isEnabled());
						}
						if (devicesCollection != null) addDeviceInfo(analyticsEvent, devicesCollection);
						// For example, with product P, SDK 33 and os.arch "aarch64", the result is
						// "<P> <app_version_26.2.1> <os_version_33>
						// <processor_architecture_aarch64>". If os.arch is null, String.format
						// writes "null".
						String userAgent = String.format("<%s> <app_version_%s> <os_version_%s> <processor_architecture_%s>",
								analyticsEvent.getEventDTO().getProduct(), "26.2.1", Build.VERSION.SDK_INT, System.getProperty("os.arch"));
						analyticsEvent.getEventDTO().getObjects().getDevice().setUserAgent(userAgent);

						if (tokenCollection != null) {
							addAccountInfo(analyticsEvent, tokenCollection);
						}

						return analyticsEvent;
					}
				});
	}

	/**
	 * Each of the four counts is looked up by a fixed key. A missing key leaves that field unset.
	 * Two counts go on the user object and two on the device object.
	 */
	private void addAccountInfo(AnalyticsEvent analyticsEvent, Map<String, Integer> tokenCollection) {
		Integer numberOfAuthyAccounts = tokenCollection.get("number_of_authy_accounts");
		if (numberOfAuthyAccounts != null) {
			analyticsEvent.getEventDTO().getObjects().getUser().setNumberOfAuthyAccounts(numberOfAuthyAccounts);
		}

		Integer numberOfAuthenticatorAccounts = tokenCollection.get("number_of_authenticator_accounts");
		if (numberOfAuthenticatorAccounts != null) {
			analyticsEvent.getEventDTO().getObjects().getDevice().setNumberOfAuthenticatorAccounts(numberOfAuthenticatorAccounts);
		}

		Integer numberOfAccounts = tokenCollection.get("number_of_accounts");
		if (numberOfAccounts != null) {
			analyticsEvent.getEventDTO().getObjects().getUser().setNumberOfAccounts(numberOfAccounts);
		}

		Integer numberOfVisibleAccounts = tokenCollection.get("number_of_visible_accounts");
		if (numberOfVisibleAccounts != null) {
			analyticsEvent.getEventDTO().getObjects().getDevice().setNumberOfVisibleAccounts(numberOfVisibleAccounts);
		}
	}

	private void addDeviceInfo(final AnalyticsEvent analyticsEvent, final DevicesCollection devicesCollection) {
		// The current device's numeric id is stored as a string. The device count is the size of
		// the getOther() list, and each part is skipped when its value is null.
		if (devicesCollection.getCurrent() != null) {
			analyticsEvent.getEventDTO().getObjects().getDevice().setId(Integer.toString(devicesCollection.getCurrent().getId()));
		}
		if (devicesCollection.getOther() != null) {
			analyticsEvent.getEventDTO().getObjects().getUser().setNumberOfDevices(devicesCollection.getOther().size());
		}
	}

	private void addUserInfo(final AnalyticsEvent analyticsEvent, final UserInfo userInfo) {
		// An empty or null country code is skipped, but the multidevice flag is always written
		// from userInfo.
		if (!TextUtils.isEmpty(userInfo.getCountryCode())) {
			analyticsEvent.getEventDTO().getObjects().getUser().setCountryCode(userInfo.getCountryCode());
		}
		analyticsEvent.getEventDTO().getObjects().getDevice().setMultidevice(userInfo.isDevicesEnabled());
	}

	private boolean isFingerprintScannerAvailable() {
		return appProtectionRepository.get().isBiometricSupported();
	}

	/**
	 * Logs the failure twice, once through Log.e and once through logException. It does not
	 * restart the subscription.
	 */
	private Action1<Throwable> onError = new Action1<Throwable>() {
		@Override
		public void call(Throwable throwable) {
			Log.e(AnalyticsControllerImpl.class, "Unable to send event ", throwable);
			Log.logException(throwable);
		}
	};

	/**
	 * Builds the instance on the first call only. Later calls ignore their context and return the
	 * same object.
	 */
	public static AnalyticsController get(Context context) {
		if (instance == null) {
			instance = new AnalyticsControllerImpl(context);
		}
		return instance;
	}
}
