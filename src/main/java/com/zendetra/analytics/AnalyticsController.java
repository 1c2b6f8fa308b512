/*
 * Declares the single contract through which the app reports analytics: one void send method for
 * each event class from com.zendetra.analytics.events, 28 in all, each taking exactly one event
 * object. There are no default or static methods, so every implementing class must supply all 28,
 * and adding an event type means adding a method here and to every implementation. The signatures
 * give callers no return value, status or checked exception to react to. How events are delivered,
 * buffered or dropped is left entirely to the implementation used at runtime.
 */
package com.zendetra.analytics;

import com.zendetra.analytics.events.AccountEvent;
import com.zendetra.analytics.events.AddAccountEvent;
import com.zendetra.analytics.events.AppSessionEvent;
import com.zendetra.analytics.events.AttestationEvent;
import com.zendetra.analytics.events.BackupEvent;
import com.zendetra.analytics.events.ButtonClickEvent;
import com.zendetra.analytics.events.DecryptAttemptEvent;
import com.zendetra.analytics.events.DeviceInvalidationEvent;
import com.zendetra.analytics.events.EmailValidationEvent;
import com.zendetra.analytics.events.EncryptedStorageEvent;
import com.zendetra.analytics.events.EncryptionEvent;
import com.zendetra.analytics.events.ErrorEvent;
import com.zendetra.analytics.events.InAppUpdateEvent;
import com.zendetra.analytics.events.LinkButtonEvent;
import com.zendetra.analytics.events.MeasureDurationEvent;
import com.zendetra.analytics.events.MultiDeviceEvent;
import com.zendetra.analytics.events.OneTouchEvent;
import com.zendetra.analytics.events.ProtectionPinEvent;
import com.zendetra.analytics.events.PushNotificationEvent;
import com.zendetra.analytics.events.RegistrationEvent;
import com.zendetra.analytics.events.ScanQRCodeEvent;
import com.zendetra.analytics.events.SearchBarEvent;
import com.zendetra.analytics.events.SecureStorageEvent;
import com.zendetra.analytics.events.SecurityInstallationEvent;
import com.zendetra.analytics.events.SecurityTestEvent;
import com.zendetra.analytics.events.TransactionalOtpEvent;
import com.zendetra.analytics.events.UserAccountEvent;
import com.zendetra.analytics.events.WidgetEvent;

/**
 * Methods differ by name rather than being overloads of one name, so each call site picks its
 * target explicitly, and passing the wrong event class fails at compile time.
 */
public interface AnalyticsController {

    /**
     * No null check or annotation is placed on the argument here, so whether a null event is
     * tolerated is up to each implementation.
     */
    void sendAccountEvent(AccountEvent accountEvent);

    void sendAddAccountEvent(AddAccountEvent addAccountEvent);

    void sendBackupEvent(BackupEvent backupEvent);

    void sendDeviceInvalidationEvent(DeviceInvalidationEvent invalidationEvent);

    /**
     * Errors are reported as a typed ErrorEvent through the same fire-and-forget shape as every
     * other event.
     */
    void sendErrorEvent(ErrorEvent errorEvent);

    void sendInAppUpdateEvent(InAppUpdateEvent inAppUpdateEvent);

    void sendLinkButtonEvent(LinkButtonEvent linkButtonEvent);

    void sendProtectionPinEvent(ProtectionPinEvent protectionPinEvent);

    void sendPushNotificationEvent(PushNotificationEvent pushNotificationEvent);

    void sendRegistrationEvent(RegistrationEvent registrationEvent);

    void sendScanQRCodeEvent(ScanQRCodeEvent scanQRCodeEvent);

    void sendSearchBarEvent(SearchBarEvent searchBarEvent);

    void sendSecurityTestEvent(SecurityTestEvent securityTestEvent);

    void sendOneTouchEvent(OneTouchEvent oneTouchEvent);

    void sendEmailValidationEvent(EmailValidationEvent emailValidationEvent);

    void sendSecurityInstallationEvent(SecurityInstallationEvent securityInstallationEvent);

    void sendUserAccountEvent(UserAccountEvent userAccountEvent);

    void sendButtonClickEvent(ButtonClickEvent buttonClickEvent);

    void sendMultiDeviceEvent(MultiDeviceEvent multiDeviceEvent);

    void sendWidgetEvent(WidgetEvent widgetEvent);

    void sendAppSessionEvent(AppSessionEvent appSessionEvent);

    void sendSecureStorageEvent(SecureStorageEvent secureStorageEvent);

    void sendTransactionalOtpEvent(TransactionalOtpEvent transactionalOtpEvent);

    void sendAttestationEvent(AttestationEvent attestationEvent);

    void sendMeasureDurationEvent(MeasureDurationEvent measureDurationEvent);

    void sendDecryptAttemptEvent(DecryptAttemptEvent decryptAttemptEvent);

    void sendEncryptedStorageEvent(EncryptedStorageEvent encryptedStorageEvent);

    /**
     * Like the rest, this gives no signal back, so code that must know an event was recorded
     * cannot learn it through this interface.
     */
    void sendEncryptionEvent(EncryptionEvent encryptionEvent);

}
