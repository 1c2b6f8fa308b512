/*
 * Builds analytics events from an EventType: createEvent chooses the event subclass for the type,
 * then fills in the fields every event shares and returns it cast to the type the caller asked
 * for. Each subclass constructor runs first and sets up its own eventDTO. Two extension helpers
 * then add the product tag, a UTC timestamp, and a block of device, app and user details to that
 * same DTO. The one shared date formatter is locked around each use, so concurrent calls to
 * createEvent can't interleave inside it.
 */
package com.zendetra.authy.models.analytics.events

import android.os.Build
import android.provider.Settings
import com.zendetra.authy.Authy
import com.google.android.gms.common.GoogleApiAvailability
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A singleton, so the formatter and constants below are shared by every call.
 */
object EventFactory {
    /**
     * Reported in place of Build.MANUFACTURER whenever isEmulator is true.
     */
    private const val EMULATOR_MANUFACTURER = "android_emulator"

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, which is why addEventInfo
     * formats only inside synchronized(TIME_FORMAT).
     */
    private val TIME_FORMAT: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            // The pattern prints a literal Z instead of the real offset, so the zone must be UTC
            // for that suffix to be true. For example, 14:05:09.123 UTC prints as T14:05:09.123Z,
            // while the device zone would print local time with the same Z.
            this.timeZone = TimeZone.getTimeZone("UTC")
        }

    /**
     * Recomputed on every read. A fingerprint that contains "vbox" or "generic" anywhere counts as
     * an emulator, and the match is case-sensitive.
     */
    private val isEmulator: Boolean
        get() = Build.FINGERPRINT.contains("vbox") || Build.FINGERPRINT.contains("generic")

    @JvmStatic
    fun <T : AnalyticsEvent> createEvent(eventType: EventType): T {
        // The when has no else branch, so as an expression it must cover every EventType value. A
        // value added to EventType won't compile until it is mapped here. Several types can share
        // one subclass, which receives the type and uses it to tell them apart.
        val event: AnalyticsEvent = when (eventType) {
            EventType.REGISTRATION_INIT,
            EventType.REGISTRATION_CELLPHONE,
            EventType.REGISTRATION_EMAIL,
            EventType.REGISTRATION_VERIFICATION,
            EventType.REGISTRATION_FINISH,
            EventType.REGISTRATION_RECOVERY_STARTED,
            EventType.REGISTRATION_SMS_AUTOMATICALLY_READ -> RegistrationEvent(eventType)

            EventType.PROTECTION_PIN_ENABLE,
            EventType.PROTECTION_PIN_DISABLE,
            EventType.PROTECTION_PIN_VIEW_ENTER,
            EventType.PROTECTION_PIN_ENABLE_ENTIRE_APP,
            EventType.PROTECTION_PIN_DISABLE_ENTIRE_APP,
            EventType.PROTECTION_PIN_ENABLE_TOUCH_ID,
            EventType.PROTECTION_PIN_DISABLE_TOUCH_ID,
            EventType.PROTECTION_PIN_CHANGE,
            EventType.PROTECTION_PIN_MIGRATION_STARTED,
            EventType.PROTECTION_PIN_MIGRATION_FINISHED -> ProtectionPinEvent(eventType)

            EventType.ACCOUNT_ADD,
            EventType.ACCOUNT_SELECT,
            EventType.ACCOUNT_AUTHY_HIDE,
            EventType.ACCOUNT_AUTHY_REVEALED,
            EventType.ACCOUNT_AUTHENTICATOR_DELETE,
            EventType.ACCOUNT_AUTHENTICATOR_UNDELETE,
            EventType.ACCOUNT_AUTHENTICATOR_HIDE,
            EventType.ACCOUNT_AUTHENTICATOR_HIDE_CONFIRMATION_DIALOG_DISPLAYED,
            EventType.ACCOUNT_CHANGE_LOGO,
            EventType.ACCOUNT_COPY,
            EventType.ACCOUNT_EDIT,
            EventType.ACCOUNT_VIEW_REQUEST_HISTORY,
            EventType.LOGO_SEARCHED,
            EventType.LOGO_SELECTED,
            EventType.ACCOUNT_CORRUPTED,
            EventType.FIRST_ACCOUNT_ADDED,
            EventType.TOKEN_VIEW -> AccountEvent(eventType)

            EventType.APP_INIT,
            EventType.APP_SESSION -> AppSessionEvent(eventType)

            EventType.MULTI_DEVICE_ENABLE,
            EventType.MULTI_DEVICE_DISABLE,
            EventType.MULTI_DEVICE_PUSH_ONLY_ENABLE,
            EventType.MULTI_DEVICE_PUSH_ONLY_DISABLE,
            EventType.MULTI_DEVICE_CHANGE_DEVICE_NAME,
            EventType.MULTI_DEVICE_NEW_DEVICE_REQUEST,
            EventType.MULTI_DEVICE_DELETE_DEVICE -> MultiDeviceEvent(eventType)

            EventType.BACKUPS_ENABLE,
            EventType.BACKUPS_DISABLE,
            EventType.BACKUPS_CHANGE_PASSWORD,
            EventType.BACKUPS_SKIP,
            EventType.BACKUPS_SKIP_IGNORE,
            EventType.BACKUPS_SKIP_ENABLE,
            EventType.BACKUPS_REMINDER_SHOWN,
            EventType.BACKUPS_REMINDER_ENABLE,
            EventType.BACKUPS_REMINDER_VERIFIED,
            EventType.AUTHENTICATOR_BACKUPS_UPLOAD_FAILED,
            EventType.ENABLE_BACKUP_DIALOG_ACCEPTED,
            EventType.ENABLE_BACKUP_DIALOG_SKIPPED,
            EventType.ENABLE_BACKUP_DIALOG_STOPPED,
            EventType.ENABLE_BACKUP_SNACKBAR_ACCEPTED,
            EventType.ENABLE_BACKUP_SNACKBAR_SKIPPED,
            EventType.CREATE_BACKUP_KEY_FAILED,
            EventType.CREATE_BACKUP_KEY_SUCCESS,
            EventType.UPDATE_BACKUP_KEY_SUCCESS,
            EventType.CREATE_BACKUP_KEY_COPY_SUCCESSFUL,
            EventType.CREATE_BACKUP_KEY_COPY_SKIPPED,
            EventType.UPDATE_BACKUP_DIALOG_ACCEPTED,
            EventType.UPDATE_BACKUP_DIALOG_SKIPPED -> BackupEvent(eventType)

            EventType.USER_ACCOUNT_CHANGE_EMAIL_STARTED,
            EventType.USER_ACCOUNT_CHANGE_CELLPHONE_STARTED,
            EventType.USER_ACCOUNT_CHANGE_CELLPHONE_CONFIRMATION_ACCEPTED,
            EventType.USER_ACCOUNT_CHANGE_CELLPHONE_CONFIRMATION_DENIED,
            EventType.USER_ACCOUNT_MERGE_REQUEST_INITIATED -> UserAccountEvent(eventType)

            EventType.PUSH_OPEN,
            EventType.PUSH_RECEIVE,
            EventType.PUSH_TOKEN_UPDATE_SUCCEED,
            EventType.PUSH_TOKEN_UPDATE_FAILED,
            EventType.PUSH_TOKEN_GCM_TO_FCM_MIGRATION -> PushNotificationEvent(eventType)

            EventType.ONETOUCH_ENABLE,
            EventType.ONETOUCH_APPROVE,
            EventType.ONETOUCH_DENY,
            EventType.ONETOUCH_MISSING_KEYPAIR,
            EventType.ONETOUCH_BUTTON_CLICKED,
            EventType.ONETOUCH_DISPLAYED_AUTOMATICALLY -> OneTouchEvent(eventType)

            EventType.WIDGET_ADDED,
            EventType.WIDGET_REMOVED,
            EventType.WIDGET_TOKEN_COPIED,
            EventType.WIDGET_TOKEN_OPENED,
            EventType.WIDGET_TOKEN_CLOSED -> WidgetEvent(eventType)

            EventType.CRASH,
            EventType.APP_ERROR,
            EventType.STORAGE_ERROR -> ErrorEvent(eventType)

            EventType.SECURE_STORAGE_BACKUP_KEY_MIGRATION_STARTED,
            EventType.SECURE_STORAGE_BACKUP_KEY_MIGRATION_SUCCEEDED,
            EventType.SECURE_STORAGE_BACKUP_KEY_MIGRATION_FAILED,
            EventType.SECURE_STORAGE_MASTER_TOKEN_MIGRATION_STARTED,
            EventType.SECURE_STORAGE_MASTER_TOKEN_MIGRATION_SUCCEEDED,
            EventType.SECURE_STORAGE_MASTER_TOKEN_MIGRATION_FAILED,
            EventType.SECURE_STORAGE_TOKENS_MIGRATION_STARTED,
            EventType.SECURE_STORAGE_TOKENS_MIGRATION_SUCCEEDED,
            EventType.SECURE_STORAGE_TOKENS_MIGRATION_FAILED,
            EventType.SECURE_STORAGE_TOKENS_MIGRATION_MISSING,
            EventType.SECURE_STORAGE_TOKENS_MIGRATION_DIFFERENT,
            EventType.SECURE_STORAGE_TOKENS_MIGRATION_EXTRA,
            EventType.SAVE_TOKEN_IN_SECURE_STORAGE_FAILED,
            EventType.SECURE_STORAGE_TOKENS_FETCH_FAILURE,
            EventType.SECURE_STORAGE_TOKENS_COMPARISON_DIFFERENCES,
            EventType.SECURE_STORAGE_TOKENS_UPDATE_FAILURE,
            EventType.SECURE_STORAGE_TOKENS_DELETE_FAILURE,
            EventType.SECURE_STORAGE_BACKUP_KEY_COMPARISON_DIFFERENCES,
            EventType.SECURE_STORAGE_BACKUP_KEY_UPDATE_FAILURE,
            EventType.SECURE_STORAGE_BACKUP_KEY_DELETE_FAILURE,
            EventType.SECURE_STORAGE_BACKUP_KEY_FETCH_FAILURE,
            EventType.SECURE_STORAGE_MASTER_TOKEN_COMPARISON_DIFFERENCES,
            EventType.SECURE_STORAGE_MASTER_TOKEN_FETCH_FAILURE,
            EventType.SECURE_STORAGE_MASTER_TOKEN_UPDATE_FAILURE,
            EventType.SECURE_STORAGE_MASTER_TOKEN_DELETE_FAILURE -> SecureStorageEvent(eventType)

            EventType.ENCRYPTED_STORAGE_MIGRATION_STARTED,
            EventType.ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED,
            EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_STARTED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED -> EncryptedStorageEvent(eventType)

            EventType.TOKEN_SEARCH_STARTED -> SearchBarEvent(eventType)

            // The returned event's DTO has no linkType until the caller assigns the linkType
            // property.
            EventType.LINK_BUTTON_CLICKED -> LinkButtonEvent(eventType)

            EventType.SCAN_TRANSACTION_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_ERROR -> TransactionalOtpEvent(eventType)

            EventType.SCAN_ACCOUNT_BUTTON_CLICKED,
            EventType.SCAN_ACCOUNT_QR_READ_COMPLETED,
            EventType.SCAN_ACCOUNT_QR_READ_ERROR,
            EventType.SCAN_ACCOUNT_ERROR -> ScanQRCodeEvent(eventType)

            EventType.ADD_ACCOUNT_BUTTON_CLICKED,
            EventType.ZXING_BUTTON_CLICKED,
            EventType.ENTER_KEY_MANUALLY_BUTTON_CLICKED -> AddAccountEvent(eventType)

            EventType.SECURITY_TEST_EXECUTED -> SecurityTestEvent(eventType)

            EventType.EMAIL_VALIDATION_STARTED,
            EventType.EMAIL_VALIDATION_SUCCEEDED,
            EventType.EMAIL_VALIDATION_FAILED,
            EventType.EMAIL_VALIDATION_SKIPPED,
            EventType.EMAIL_VALIDATION_REMINDER_SHOWN,
            EventType.EMAIL_VALIDATION_REMINDER_ACCEPTED,
            EventType.EMAIL_VALIDATION_REMINDER_SKIPPED -> EmailValidationEvent(eventType)

            EventType.AUTHENTICATOR_TOKENS_DECRYPTION_ATTEMPT -> DecryptAttemptEvent(eventType)

            EventType.IN_APP_UPDATE_IMMEDIATE_FLOW_STARTED,
            EventType.IN_APP_UPDATE_IMMEDIATE_FLOW_CANCELLED,
            EventType.IN_APP_UPDATE_IMMEDIATE_FLOW_FAILED,
            EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_DIALOG_INTERACTION,
            EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_STARTED,
            EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_DOWNLOAD_COMPLETED,
            EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_INSTALLATION_DENIED,
            EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_INSTALLATION_APPROVED,
            EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_FAILED,
            EventType.IN_APP_UPDATE_FALLBACK_DIALOG_INTERACTION -> InAppUpdateEvent(eventType)

            EventType.EDIT_EMAIL_CTA_CLICK,
            EventType.EDIT_PHONE_NUMBER_CTA_CLICK,
            EventType.DISABLE_BACKUP_CONFIRMATION_ACCEPTED,
            EventType.DISABLE_BACKUP_CONFIRMATION_DENIED -> ButtonClickEvent(eventType)

            EventType.DEVICE_INVALIDATED,
            EventType.DEVICE_INVALIDATED_ERROR_SCREEN_CTA_CLICKED,
            EventType.DEVICE_INVALIDATED_RESTORATION -> DeviceInvalidationEvent(eventType)

            EventType.AUTHENTICATOR_TOKENS_ENCRYPTION_SUCCESS,
            EventType.AUTHENTICATOR_TOKENS_ENCRYPTION_FAILURE,
            EventType.AUTHENTICATOR_TOKENS_DECRYPTION_SUCCESS,
            EventType.AUTHENTICATOR_TOKENS_DECRYPTION_FAILURE,
            EventType.AUTHENTICATOR_TOKENS_ENCRYPTION_MIGRATION -> EncryptionEvent(eventType)

            EventType.ATTESTATION_WARMS_UP_RESULT,
            EventType.ATTESTATION_REQUEST_INTEGRITY_TOKEN_RESULT -> AttestationEvent(eventType)

            // The duration and measureType are left unset here, and reading measureType before
            // assigning it throws.
            EventType.MEASURE_DURATION -> MeasureDurationEvent(eventType)
        }

        // Runs after the subclass constructor, so the DTO already exists and the timestamp records
        // when the event was built.
        event.addEventInfo()
        event.addCommonParameters()
        // T is erased at runtime, so this cast checks nothing. If the caller asks for a T other
        // than the subclass chosen above, such as WidgetEvent for EventType.CRASH (which yields an
        // ErrorEvent), the ClassCastException surfaces where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return event as T
    }

    /**
     * Stamps the product tag and the creation time, formatted to the millisecond in UTC.
     */
    private fun AnalyticsEvent.addEventInfo() {
        this.eventDTO.product = "authy-android"
        // Holding the formatter's lock stops two concurrent calls from corrupting each other's
        // output.
        this.eventDTO.time = synchronized(TIME_FORMAT) { TIME_FORMAT.format(Date()) }
    }

    /**
     * These values do not depend on the event type, which is why they are set here rather than in
     * each subclass.
     */
    private fun AnalyticsEvent.addCommonParameters() {
        // The API level as a decimal string, so level 33 becomes "33".
        this.eventDTO.objects.device.osVersion = Build.VERSION.SDK_INT.toString()
        this.eventDTO.objects.device.architecture = System.getProperty("os.arch")
        this.eventDTO.objects.device.operatingSystem = "Android"
        // The app and build versions are fixed strings, not read from package info, so they change
        // only when this code is edited.
        this.eventDTO.objects.device.appVersion = "27.4.0"
        this.eventDTO.objects.device.buildVersion = "1068"
        this.eventDTO.objects.device.manufacturer =
            if (EventFactory.isEmulator) EMULATOR_MANUFACTURER else Build.MANUFACTURER
        this.eventDTO.objects.device.modelName = Build.MODEL
        // Only the language code of the default locale, e.g. "en" for en_US, without the country.
        this.eventDTO.objects.user.locale = Locale.getDefault().language
        this.eventDTO.objects.device.app = "authy"
        // This is a constant of the linked client library, not a query of the Play services
        // installed on the device.
        this.eventDTO.objects.device.googlePlayServicesVersion =
            GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
        // Read again for each event, so it reflects the setting at the moment of creation.
        this.eventDTO.objects.device.accessibilityService = accessibilityService()
    }

    // Enabled accessibility services, or "none" when there are none or they can't be read
    private fun accessibilityService(): String = try {
        // The setting is passed through as stored, as a colon-separated list of component names.
        // Catching every Exception means a failure here cannot stop createEvent from returning.
        Settings.Secure.getString(
            Authy.getAppContext().applicationContext.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )?.takeUnless { it.isEmpty() } ?: "none"
    } catch (e: Exception) {
        "none"
    }
}
