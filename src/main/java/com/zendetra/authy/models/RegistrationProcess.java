/*
 * Runs a device-registration flow as a java.util.Observable state machine. State is a CurrentStep
 * value plus a RegistrationState record, and API callbacks, polling tasks and an RxJava
 * verification status stream change both, calling notifyChanges after each change. A typical path
 * is getDeviceStatus, then one request method (SMS, call, PinType.whatsapp, another device, or
 * recovery), then validatePin or a polling result. It ends in completeRegistration, which moves to
 * setProtectionPin or finished. Failures go to the Handler, except rate-limited ones, which become
 * the verificationRateLimited step.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.text.TextUtils;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.ErrorEvent;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.RegistrationEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.RegistrationApi.PinType;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.data.CreateUserResponse;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.data.PhoneFormatResponse;
import com.zendetra.authy.models.data.RegisterNewDeviceResponse;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.exceptions.ExceptionHelper;
import com.zendetra.authy.models.exceptions.HasErrorMessage;
import com.zendetra.authy.models.exceptions.PhoneFormattingException;
import com.zendetra.authy.models.exceptions.ServerErrorException;
import com.zendetra.authy.models.tasks.RegisterDeviceTask;
import com.zendetra.authy.models.tasks.registration.MultiDevicePollingTask;
import com.zendetra.authy.models.tasks.registration.PhoneCallPollingTask;
import com.zendetra.authy.models.tasks.registration.PollingTask;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.DeviceHelper;
import com.zendetra.commonandroid.external.TwilioException;
import com.zendetra.commonandroid.internal.crypto.storage.ConcreteKeyPairManager;
import com.twilio.verification.external.VerificationException;
import com.twilio.verification.external.VerificationStatus;

import java.security.GeneralSecurityException;
import java.util.Observable;

import javax.inject.Inject;

import retrofit2.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RegistrationProcess extends Observable {

	/**
	 * Returned by getPinLength while the step is waitingForPhoneCall or phoneCall; the two
	 * constants below cover the SMS steps and every other step.
	 */
	public static final int CALL_VERIFICATION_PIN_LENGTH = 4;
	public static final int SMS_VERIFICATION_PIN_LENGTH = 6;
	public static final int WHATS_APP_VERIFICATION_PIN_LENGTH = 6;

	/**
	 * Receives outcomes that are not expressed as a step change: wrong pins, errors, and results
	 * of the status and phone-format requests.
	 */
	public interface Handler {
		void onIncorrectPin();

		void onError(Throwable e);

		void onDebugMessage(String message);

		void onUserStatusCompleted();

		void onPhoneFormattingCompleted(Integer cellCode, String cellphone);
	}

	/**
	 * The only state save() and reset() write to storage; currentStep is never persisted and
	 * restarts at initRegistration on each new instance.
	 */
	protected RegistrationState registrationState;
	private CurrentStep currentStep;

	@Inject AuthyDataProvider.Factory authyDataProviderFactory;
	@Inject RegistrationApi registrationApi;
	@Inject JsonSerializerStorage<RegistrationState> registrationStateStorage;
	@Inject LockManager lockManager;
	@Inject UserIdProvider userIdStorage;
	@Inject VerificationManager verificationManager;

	private final Context context;
	private final Handler handler;
	private final AnalyticsController analyticsController;
	/**
	 * Holds only the most recently started polling task, so cancelTasks can stop that one and no
	 * earlier one.
	 */
	private PollingTask pollingTask;
	/**
	 * Keeps at most one active status-stream subscription; subscribeToStatusUpdates clears it
	 * before adding a new one.
	 */
	private CompositeSubscription verificationStatusSubscriptions;

	public RegistrationProcess(Context context, Handler handler, AnalyticsController analyticsController) {
		// Injection must run first because the @Inject storage is read two lines below; without it
		// registrationStateStorage would be null.
		Authy.getDiComponent(context).inject(this);

		this.context = context;
		currentStep = CurrentStep.initRegistration;

		registrationState = registrationStateStorage.load();
		// With no saved state, a fresh record gets a random salt as signature and the device id as
		// uuid, which later calls send to the server.
		if (registrationState == null) {
			registrationState = new RegistrationState();
			registrationState.setSignature(generateSignature());
			registrationState.setUuid(DeviceHelper.getDeviceId(context));
		}

		this.handler = handler;
		this.analyticsController = analyticsController;

		this.verificationStatusSubscriptions = new CompositeSubscription();
	}

	/**
	 * Stores the country code before the request so it is available even if the call fails;
	 * failures reach handler.onError through the default Callback.onFail.
	 */
	public void getDeviceStatus(String countryCode, String cellphone) {

		registrationState.setCountryCode(countryCode);
		registrationApi.getDeviceStatus(cellphone, countryCode, registrationState.getUuid())
				.enqueue(new Callback<DeviceStatus>() {
			@Override
			public void onSuccess(DeviceStatus status) {
				registrationState.setNew(status.isUserNew());
				registrationState.setNewUser(status.isUserNew());
				registrationState.setNumDevices(status.getDevicesCount());
				registrationState.setForceOtt(status.isOttEnforced());
				// The user id is kept as a string, e.g. 12345 becomes "12345", and
				// completeRegistration parses it back with Integer.parseInt.
				if (!registrationState.isNew())
					registrationState.setUserId(status.getUserId() + "");
				currentStep = CurrentStep.selectRegistrationMethod;
				notifyChanges();
				handler.onUserStatusCompleted();
			}
		});
	}

	public void formatPhoneNumber(String phone) {

		registrationApi.getFormattedPhoneNumber(phone)
				.enqueue(new Callback<PhoneFormatResponse>() {
			@Override
			public void onSuccess(PhoneFormatResponse response) {
				// Both flags must hold; otherwise the server message is wrapped in a
				// PhoneFormattingException.
				if (response.isSuccessfull() && response.isValid()) {
					handler.onPhoneFormattingCompleted(
						response.getCountryCode(),
						response.getCellphone()
					);
				} else {
					// super here is Callback.onFail, not the override below, so this exception
					// goes to handler.onError without passing through ExceptionHelper.
					super.onFail(new PhoneFormattingException(
						response.getMessage()
					));
				}
			}

			@Override
			public void onFail(Throwable e) {
				Throwable exception;
				// A non-empty message replaces the original exception with a
				// PhoneFormattingException carrying that text, so the original type is lost; an
				// empty or null message keeps the original.
				if (!TextUtils.isEmpty(e.getMessage())) {
					exception = new PhoneFormattingException(e.getMessage());
				} else {
					exception = e;
				}
				super.onFail(ExceptionHelper.INSTANCE.create(exception));
			}
		});
	}

	/**
	 * Only PinType.sms maps to the SMS method; any other pin type is recorded as CALL. The stream
	 * returned by verificationManager drives later steps through handleVerificationStatusUpdated.
	 */
	public void subscribeToUpdates(String verificationMode, PinType pinType) {
		RegistrationEvent.VerificationMethod verificationMethod;
		if (pinType == PinType.sms) {
			verificationMethod = RegistrationEvent.VerificationMethod.SMS;
		} else {
			verificationMethod = RegistrationEvent.VerificationMethod.CALL;
		}
		registrationState.setVerificationMethod(verificationMethod);
		subscribeToStatusUpdates(
			verificationManager.startRegistration(
				context,
				verificationMode,
				pinType
			)
		);
	}
	/**
	 * In the whatsApp step the pin is sent straight to device registration as the verification
	 * code; otherwise verificationManager checks it and the result arrives on the status stream as
	 * SUCCESS or ERROR.
	 */
	public void validatePin(String pin) {
		if (isWhatsAppAuthReady()) {
			completeRegistration(pin, null);
		} else {
			verificationManager.checkPin(pin);
		}
	}

	/**
	 * Exactly one of code or token is normally given: pin-based paths pass the code, the status
	 * stream's SUCCESS passes the token.
	 */
	public void completeRegistration(String verificationCode, String verificationToken) {

		RegisterDeviceTask registerDeviceTask = new RegisterDeviceTask(
			registrationApi,
			registrationState.getUuid(),
			registrationState.getUserId(),
			verificationCode,
			verificationToken,
			authyDataProviderFactory,
			new Callback<Void>() {
				@Override
				public void onSuccess(Void response) {
					// The next step depends on whether an app-protection pin is required, so the
					// UI either asks for that pin or shows completion.
					currentStep = lockManager.enforceProtectionPin() ? CurrentStep.setProtectionPin : CurrentStep.finished;
					// Throws NumberFormatException if the user id is null or not numeric, so
					// getDeviceStatus or createAccount must have set it first.
					userIdStorage.saveId(Integer.parseInt(registrationState.getUserId()));
					notifyChanges();
				}

				@Override
				public void onFail(Throwable e) {
					// Every registration failure, whatever its cause, is reported as an incorrect
					// pin.
					handler.onIncorrectPin();
				}
			}
		);

		registerDeviceTask.execute();
	}

	public CurrentStep getCurrentStep() {
		return currentStep;
	}

	public void setCurrentStep(CurrentStep currentStep) {
		this.currentStep = currentStep;
	}

	public RegistrationState getRegistrationState() {
		return registrationState;
	}

	public void setRegistrationState(RegistrationState registrationState) {
		this.registrationState = registrationState;
	}

	/**
	 * Observers are notified of the multiDevice step before polling starts, so the waiting screen
	 * shows at once.
	 */
	public void requestMultiDevice() {
		currentStep = CurrentStep.multiDevice;
		registrationState.setVerificationMethod(RegistrationEvent.VerificationMethod.DEVICE);
		notifyChanges();

		pollingTask = new MultiDevicePollingTask(
			registrationState.getUserId(),
			registrationState.getSignature(),
			registrationApi,
			registrationState.getUuid(),
			new Callback<StatusResponse>() {
				@Override
				public void onSuccess(StatusResponse statusResponse) {
					if (statusResponse.isAccepted()) {
						// An accepted request carries a registration pin that is used as the
						// verification code for completeRegistration.
						completeRegistration(statusResponse.getRegistrationPin(), null);
						notifyObservers();
					} else {
						currentStep = CurrentStep.multiDeviceRejected;
						notifyChanges();
					}
				}

				@Override
				public void onFail(Throwable e) {
					// A rate-limited failure moves the flow to verificationRateLimited; any other
					// failure goes to handler.onError.
					if (isRequestRateLimited(e)) {
						handleVerificationRateLimitError(e);
					} else {
						super.onFail(e);
					}
				}
			}
		);
		pollingTask.execute();
	}

	/**
	 * The step first becomes waitingForWhatsApp and only moves to whatsApp, where validatePin
	 * accepts a pin, after the server accepts the request.
	 */
	public void requestWhatsApp() {
		currentStep = CurrentStep.waitingForWhatsApp;
		registrationState.setVerificationMethod(RegistrationEvent.VerificationMethod.WHATS_APP);
		notifyChanges();
		verificationManager.startRegistration(
				registrationState.getUserId(),
				registrationState.getSignature(),
				PinType.whatsapp,
				registrationState.getUuid(),
				new Callback<RegisterNewDeviceResponse>() {
					@Override
					public void onSuccess(RegisterNewDeviceResponse response) {
						currentStep = CurrentStep.whatsApp;
						notifyChanges();
					}

					@Override
					public void onFail(Throwable e) {
						if (isRequestRateLimited(e)) {
							handleVerificationRateLimitError(e);
						} else {
							super.onFail(e);
						}
					}
				});
	}

	/**
	 * Unlike requestSms(String), this variant sets the sms step at once and uses a callback rather
	 * than the status stream.
	 */
	public void requestSms() {
		currentStep = CurrentStep.sms;
		registrationState.setVerificationMethod(RegistrationEvent.VerificationMethod.SMS);
		notifyChanges();
		verificationManager.startRegistration(
				registrationState.getUserId(),
				registrationState.getSignature(),
				PinType.sms,
				registrationState.getUuid(),
				new Callback<RegisterNewDeviceResponse>() {
					@Override
					public void onSuccess(RegisterNewDeviceResponse response) {
					}

					@Override
					public void onFail(Throwable e) {
						if (isRequestRateLimited(e)) {
							handleVerificationRateLimitError(e);
						} else {
							super.onFail(e);
						}
					}
				});
	}

	/**
	 * The step stays waitingForSms until the stream reports STARTED, which switches it to sms.
	 */
	public void requestSms(String verificationMode) {
		currentStep = CurrentStep.waitingForSms;
		notifyChanges();
		subscribeToUpdates(verificationMode, PinType.sms);
	}

	public void requestPhoneCall(String verificationMode) {
		currentStep = CurrentStep.waitingForPhoneCall;
		notifyChanges();
		subscribeToUpdates(verificationMode, PinType.call);
	}

	/**
	 * Updates are delivered on the Android main thread, so step changes and Handler calls happen
	 * there. The new subscription is created before the old ones are cleared, and only the new one
	 * is then kept.
	 */
	private void subscribeToStatusUpdates(rx.Observable<VerificationStatus> verificationStatusObservable) {
		Subscription verificationStatusSubscription = verificationStatusObservable
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				handleVerificationStatusUpdated(),
				handleVerificationError()
			);

		if (verificationStatusSubscriptions.hasSubscriptions()) {
			verificationStatusSubscriptions.clear();
		}

		verificationStatusSubscriptions.add(verificationStatusSubscription);
	}

	/**
	 * Converts stream errors through ExceptionHelper before the same routing as ERROR statuses.
	 */
	Action1<Throwable> handleVerificationError() {
		return new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				handleException(
					ExceptionHelper.INSTANCE.create(throwable)
				);
			}
		};
	}

	Action1<VerificationStatus> handleVerificationStatusUpdated() {
		return new Action1<VerificationStatus>() {
			@Override
			public void call(VerificationStatus verificationStatus) {
				switch (verificationStatus.getState()) {
					// SUCCESS registers with the verification token and no code.
					case SUCCESS:
						completeRegistration(
							null,
							verificationStatus.getVerificationToken()
						);
						break;
					case STARTED:
						// STARTED moves an SMS or CALL flow to its pin-entry step; other methods
						// keep the current step but observers are still notified.
						if (registrationState.getVerificationMethod() ==
								RegistrationEvent.VerificationMethod.SMS) {
							currentStep = CurrentStep.sms;
						} else if (registrationState.getVerificationMethod() ==
								RegistrationEvent.VerificationMethod.CALL) {
							currentStep = CurrentStep.phoneCall;
						}
						notifyChanges();

						if (sdkStorageFallbackOccurred()) {
							sendStorageFallbackEvent();
						}
						break;
					case ERROR:
						handleException(
							verificationStatus.getVerificationException()
						);
						break;
					// Only an analytics event is sent here, with the country code and new-user
					// flag from the state; the step does not change.
					case AWAITING_VERIFICATION:
						RegistrationEvent registrationEvent = (RegistrationEvent) EventFactory.createEvent(
							EventType.REGISTRATION_SMS_AUTOMATICALLY_READ
						);
						registrationEvent.setCountryCode(registrationState.getCountryCode());
						registrationEvent.setIsNew(registrationState.isNewUser());
						analyticsController.sendRegistrationEvent(registrationEvent);
						break;
				}
			}
		};
	}

	/**
	 * Any GeneralSecurityException is treated as no fallback, so the method returns false.
	 */
	private boolean sdkStorageFallbackOccurred() {
		boolean fallbackOccurred = false;
		try {
			// Storage type 0 is treated as the fallback key storage
			if (ConcreteKeyPairManager.getStorageType(context) == 0) {
				fallbackOccurred = true;
			}
		} catch (GeneralSecurityException ignore) {
		}
		return fallbackOccurred;
	}

	private void sendStorageFallbackEvent() {
		ErrorEvent errorEvent = (ErrorEvent) EventFactory.createEvent(EventType.STORAGE_ERROR);
		analyticsController.sendErrorEvent(errorEvent);
	}

	/**
	 * No notifyChanges happens until the server responds; then the approval pin is stored and call
	 * polling starts with the returned request id.
	 */
	public void requestPhoneCall() {
		currentStep = CurrentStep.phoneCall;

		registrationState.setVerificationMethod(RegistrationEvent.VerificationMethod.CALL);

		verificationManager.startRegistration(
			registrationState.getUserId(),
			registrationState.getSignature(),
			PinType.call,
			registrationState.getUuid(),
			new Callback<RegisterNewDeviceResponse>() {

				@Override
				public void onSuccess(RegisterNewDeviceResponse response) {
					registrationState.setApprovalPin(response.getApprovalPin());
					notifyChanges();

					startPhoneCallPolling(response.getRequestId());
				}

				@Override
				public void onFail(Throwable e) {
					if (isRequestRateLimited(e)) {
						handleVerificationRateLimitError(e);
					} else {
						super.onFail(e);
					}
				}
			}
		);
	}

	/**
	 * The server's message is stored on both success and failure, but on failure only if the
	 * exception carries one; otherwise the previous recovery message stays.
	 */
	public void requestRecovery() {
		currentStep = CurrentStep.recovery;

		registrationApi.startRecovery(registrationState.getUserId()).enqueue(
			new Callback<ServerMessage>() {

				@Override
				public void onSuccess(ServerMessage response) {
					super.onSuccess(response);

					currentStep = CurrentStep.recoveryStartSucceeded;
					registrationState.setRecoveryMessage(response.getMessage());
					notifyChanges();
				}

				@Override
				public void onFail(Throwable e) {
					currentStep = CurrentStep.recoveryStartFailed;

					if (e instanceof HasErrorMessage) {
						registrationState.setRecoveryMessage(
							((HasErrorMessage) e).getErrorMessage()
						);
					}

					notifyChanges();
				}
			}
		);
	}


	/**
	 * Replaces pollingTask; a non-accepted status moves to callRegistrationFailed, and failures
	 * use the default Callback.onFail.
	 */
	private void startPhoneCallPolling(String requestId) {
		pollingTask = new PhoneCallPollingTask(
			registrationState.getUserId(),
			registrationState.getSignature(),
			requestId,
			registrationApi,
			registrationState.getUuid(),
			new Callback<StatusResponse>() {

				@Override
				public void onSuccess(StatusResponse statusResponse) {
					if (statusResponse.isAccepted()) {
						completeRegistration(statusResponse.getRegistrationPin(), null);
					} else {
						currentStep = CurrentStep.callRegistrationFailed;
						notifyChanges();
					}
				}
			}
		);
		pollingTask.execute();
	}

	/**
	 * On success the user is marked existing with zero devices and the new id is stored, so
	 * completeRegistration can parse it later.
	 */
	public void createAccount(String email, String countryCode, String cellphone) {
		registrationApi.createUser(
			email,
			cellphone,
			countryCode
		).enqueue(new Callback<CreateUserResponse>() {
			@Override
			public void onSuccess(CreateUserResponse response) {
				registrationState.setNew(false);
				registrationState.setNumDevices(0);
				registrationState.setUserId(response.getAuthyId() + "");
				notifyChanges();
			}
		});
	}

	/**
	 * Base for every callback in this class: failures go to handler.onError and success does
	 * nothing, so subclasses override only what they need and call super to get the default error
	 * routing.
	 */
	abstract class Callback<T> extends DefaultCallback<T> {

		@Override public void onFail(Throwable e) {
			handler.onError(e);
		}

		@Override public void onSuccess(T response) {
		}
	}

	/**
	 * VerificationException code -106 reports an incorrect pin, -105 resets to initRegistration
	 * and reports the error, and -1 only sends the storage event. Any other code, and any other
	 * exception type, goes on to the rate-limit check below.
	 */
	public void handleException(Throwable exception) {
		if (exception instanceof VerificationException) {
			VerificationException exceptionParsed = (VerificationException) exception;
			int exceptionCode = exceptionParsed.getCode();
			if (exceptionCode == -106) {
				handler.onIncorrectPin();
				return;
			} else if (exceptionCode == -105) {
				currentStep = CurrentStep.initRegistration;
				handler.onError(exceptionParsed);
				notifyChanges();
				return;
			} else if (exceptionCode == -1) {
				sendStorageFallbackEvent();
				return;
			}
		}
		if (!isRequestRateLimited(exception)) {
			handler.onError(exception);
		} else {
			handleVerificationRateLimitError(exception);
		}
	}

	/**
	 * The message comes from getErrorMessage for ServerErrorException or getMessage for
	 * HttpException; for any other type the previous rate-limit message stays.
	 */
	private void handleVerificationRateLimitError(Throwable exception) {
		currentStep = CurrentStep.verificationRateLimited;
		if (exception instanceof ServerErrorException) {
			registrationState.setRateLimitMessage(
				((ServerErrorException) exception).getErrorMessage()
			);
		} else if (exception instanceof HttpException) {
			registrationState.setRateLimitMessage(
				exception.getMessage()
			);
		}
		notifyChanges();
	}

	/**
	 * Status 503 counts as rate limiting for both server and HTTP errors, e.g. an HttpException
	 * with code 503 returns true and one with 500 returns false; the third handled type uses code
	 * -11.
	 */
	private boolean isRequestRateLimited(Throwable e) {
		if (e instanceof ServerErrorException) {
			return ((ServerErrorException) e).getCode() == 503;
		} else if (e instanceof HttpException) {
			return ((HttpException) e).code() == 503;
		} else if (e instanceof TwilioException) {
			return ((TwilioException) e).getCode() == -11;
		}
		return false;
	}

	private String generateSignature() {
		return CryptoHelper.generateSalt();
	}

	/**
	 * setChanged must come before notifyObservers, because java.util.Observable notifies nobody
	 * unless the changed flag is set.
	 */
	public void notifyChanges() {
		setChanged();
		notifyObservers();
	}

	public boolean isNew() {
		return registrationState.isNew();
	}

	public boolean isNewUser() {
		return registrationState.isNewUser();
	}

	public int getNumDevices() {
		return registrationState.getNumDevices();
	}

	public boolean isOttEnforced() { return registrationState.isOttEnforced(); }

	public int getApprovalPin() {
		return registrationState.getApprovalPin();
	}

	public String getRecoveryMessage() {
		return registrationState.getRecoveryMessage();
	}

	public String getRateLimitMessage() {
		return registrationState.getRateLimitMessage();
	}

	public RegistrationEvent.VerificationMethod getVerificationMethod() {
		return registrationState.getVerificationMethod();
	}

	public boolean isWaitingForMultidevice() {
		return currentStep.equals(CurrentStep.multiDevice);
	}

	public boolean isPhoneAuthReady() {
		return currentStep.equals(CurrentStep.phoneCall);
	}

	public boolean isSMSAuthReady() {
		return currentStep.equals(CurrentStep.sms);
	}

	public boolean isWhatsAppAuthReady() {
		return currentStep.equals(CurrentStep.whatsApp);
	}

	public boolean isWaitingForPhoneAuth() {
		return currentStep.equals(CurrentStep.waitingForPhoneCall);
	}

	public boolean isWaitingForSMS() {
		return currentStep.equals(CurrentStep.waitingForSms);
	}

	public boolean isWaitingForWhatsApp() {
		return currentStep.equals(CurrentStep.waitingForWhatsApp);
	}

	public boolean isRegistrationSuccessful() {
		return currentStep.equals(CurrentStep.finished);
	}

	public boolean isWaitingForProtectionPin() {
		return currentStep.equals(CurrentStep.setProtectionPin);
	}

	public boolean isRecoverySuccessful() {
		return currentStep.equals(CurrentStep.recoveryStartSucceeded);
	}

	public boolean isRecoveryRejected() {
		return currentStep.equals(CurrentStep.recoveryStartFailed);
	}

	public boolean isDeviceRejected() {
		return currentStep.equals(CurrentStep.multiDeviceRejected);
	}

	public boolean isCallRejected() {
		return currentStep.equals(CurrentStep.callRegistrationFailed);
	}

	public boolean isVerificationRateLimited() {
		return currentStep.equals(CurrentStep.verificationRateLimited);
	}

	public CurrentStep getCurrentTask() {
		return currentStep;
	}

	public boolean isStarting() {
		return currentStep == CurrentStep.initRegistration;
	}

	public boolean isSelectMethod() {
		return currentStep == CurrentStep.selectRegistrationMethod;
	}

	/**
	 * True in the four steps where a request has been sent but pin entry or a polling result is
	 * not yet available.
	 */
	public boolean isWaiting() {
		return isWaitingForMultidevice() || isWaitingForPhoneAuth() || isWaitingForSMS() || isWaitingForWhatsApp();
	}

	/**
	 * Waiting, rejected and pin-entry steps go back to method selection; selection, recovery
	 * results and rate limiting go back to initRegistration. Other steps are kept, but polling is
	 * still cancelled and observers notified.
	 */
	public void goBack() {
		if (isWaiting() || isDeviceRejected() || isCallRejected() || isPhoneAuthReady() || isSMSAuthReady() || isWhatsAppAuthReady()) {
			currentStep = CurrentStep.selectRegistrationMethod;
		} else if (currentStep == CurrentStep.selectRegistrationMethod || currentStep == CurrentStep.recoveryStartFailed || currentStep == CurrentStep.recoveryStartSucceeded || isVerificationRateLimited()) {
			currentStep = CurrentStep.initRegistration;
		}

		cancelTasks();
		notifyChanges();
	}

	public void save() {
		registrationStateStorage.save(registrationState);
	}

	/**
	 * A new signature is generated and saved at once, so later requests on this instance use the
	 * new value.
	 */
	public void reset() {
		currentStep = CurrentStep.initRegistration;
		registrationState.setSignature(generateSignature());
		registrationStateStorage.save(registrationState);
		cancelTasks();
		// clear() unsubscribes the current status streams but keeps the composite usable, so a
		// later verification on this instance still receives updates.
		if (verificationStatusSubscriptions.hasSubscriptions()) {
			verificationStatusSubscriptions.clear();
		}
	}

	/**
	 * cancel(true) is sent to the last stored task only; it is a no-op when no polling has
	 * started.
	 */
	public void cancelTasks() {
		if (pollingTask != null) pollingTask.cancel(true);
	}


	public String getUserId() {
		return registrationState.getUserId();
	}

	public void setUserId(String userId) {
		registrationState.setUserId(userId);
	}

	public void protectionPinSet() {
		currentStep = CurrentStep.finished;
		notifyChanges();
	}

	/**
	 * Example: waitingForSms gives 6 and phoneCall gives 4; every other step, including whatsApp
	 * and multiDevice, falls through to the last constant.
	 */
	public int getPinLength() {
		if (isWaitingForPhoneAuth() || isPhoneAuthReady()) {
			return CALL_VERIFICATION_PIN_LENGTH;
		} else if (isWaitingForSMS() || isSMSAuthReady()) {
			return SMS_VERIFICATION_PIN_LENGTH;
		} else {
			return WHATS_APP_VERIFICATION_PIN_LENGTH;
		}
	}

	/**
	 * Returns an Android string resource id chosen by the same step test as getPinLength, not the
	 * text itself.
	 */
	public int getPinDialogMessage() {
		if (isWaitingForPhoneAuth() || isPhoneAuthReady()) {
			return R.string.calling_you;
		} else if (isWaitingForSMS() || isSMSAuthReady()) {
			return R.string.sms_message_sent;
		} else {
			return R.string.whatsapp_message_sent;
		}
	}

	public String getCountryCode() {
		return registrationState.getCountryCode();
	}

	/**
	 * The flow's steps. The is… query methods each test one value, and goBack and getPinLength
	 * group them.
	 */
	public enum CurrentStep {
		initRegistration,
		selectRegistrationMethod,
		waitingForPhoneCall,
		waitingForSms,
		waitingForWhatsApp,
		multiDevice,
		whatsApp,
		phoneCall,
		sms,
		recovery,
		recoveryStartSucceeded,
		recoveryStartFailed,
		multiDeviceRejected,
		callRegistrationFailed,
		verificationRateLimited,
		setProtectionPin,
		finished
	}
}
