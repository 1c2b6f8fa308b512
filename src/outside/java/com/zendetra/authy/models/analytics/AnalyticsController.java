/*
 * Declares the contract for sending analytics events. Each method takes one event object of its
 * own type, ranging from button clicks and errors through registration, backup, encryption and QR
 * code scanning. Every method returns void, so a caller gets no result or delivery status back
 * from any send.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.AddAccountEvent;
import com.zendetra.authy.models.analytics.events.AppSessionEvent;
import com.zendetra.authy.models.analytics.events.AttestationEvent;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.ButtonClickEvent;
import com.zendetra.authy.models.analytics.events.DecryptAttemptEvent;
import com.zendetra.authy.models.analytics.events.DeviceInvalidationEvent;
import com.zendetra.authy.models.analytics.events.EmailValidationEvent;
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent;
import com.zendetra.authy.models.analytics.events.EncryptionEvent;
import com.zendetra.authy.models.analytics.events.ErrorEvent;
import com.zendetra.authy.models.analytics.events.InAppUpdateEvent;
import com.zendetra.authy.models.analytics.events.LinkButtonEvent;
import com.zendetra.authy.models.analytics.events.MeasureDurationEvent;
import com.zendetra.authy.models.analytics.events.MultiDeviceEvent;
import com.zendetra.authy.models.analytics.events.OneTouchEvent;
import com.zendetra.authy.models.analytics.events.ProtectionPinEvent;
import com.zendetra.authy.models.analytics.events.PushNotificationEvent;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.analytics.events.ScanQRCodeEvent;
import com.zendetra.authy.models.analytics.events.SearchBarEvent;
import com.zendetra.authy.models.analytics.events.SecureStorageEvent;
import com.zendetra.authy.models.analytics.events.SecurityTestEvent;
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent;
import com.zendetra.authy.models.analytics.events.UserAccountEvent;
import com.zendetra.authy.models.analytics.events.WidgetEvent;

/**
 * With 27 abstract methods and no defaults, any implementation has to supply a send method for
 * every event type, and adding an event type here forces every implementer to change.
 */
public interface AnalyticsController {

    /**
     * The methods are separately named rather than overloaded, so passing the wrong event class is
     * a compile error rather than a silent dispatch to another method.
     */
    void sendButtonClickEvent(ButtonClickEvent event);

    void sendLinkButtonEvent(LinkButtonEvent event);

    void sendEmailValidationEvent(EmailValidationEvent event);

    /**
     * An error is reported as an ErrorEvent object like any other event, not by throwing, so
     * callers build the event themselves.
     */
    void sendErrorEvent(ErrorEvent event);

    /**
     * Takes a ready-made duration event. Nothing in this contract does any timing, so the caller
     * measures and packs the value before calling.
     */
    void sendMeasureDurationEvent(MeasureDurationEvent event);

    void sendAppSessionEvent(AppSessionEvent event);

    void sendWidgetEvent(WidgetEvent event);

    void sendOneTouchEvent(OneTouchEvent event);

    void sendPushNotificationEvent(PushNotificationEvent event);

    void sendSearchBarEvent(SearchBarEvent event);

    void sendTransactionalOtpEvent(TransactionalOtpEvent event);

    void sendAddAccountEvent(AddAccountEvent event);

    void sendAccountEvent(AccountEvent event);

    void sendUserAccountEvent(UserAccountEvent event);

    void sendRegistrationEvent(RegistrationEvent event);

    void sendSecurityTestEvent(SecurityTestEvent event);

    void sendSecureStorageEvent(SecureStorageEvent event);

    void sendEncryptedStorageEvent(EncryptedStorageEvent event);

    void sendInAppUpdateEvent(InAppUpdateEvent event);

    void sendBackupEvent(BackupEvent event);

    void sendAttestationEvent(AttestationEvent event);

    void sendMultiDeviceEvent(MultiDeviceEvent event);

    void sendEncryptionEvent(EncryptionEvent event);

    void sendDeviceInvalidationEvent(DeviceInvalidationEvent event);

    void sendScanQRCodeEvent(ScanQRCodeEvent event);

    void sendProtectionPinEvent(ProtectionPinEvent event);

    /**
     * Like the rest, it takes exactly one typed event and returns void, which keeps
     * implementations uniform.
     */
    void sendDecryptAttemptEvent(DecryptAttemptEvent event);
}
