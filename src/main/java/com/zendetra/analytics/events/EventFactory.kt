/*
 * Builds analytics events from an event type: createEvent maps each type to the event class for
 * its feature area, lets that class's constructor fill in its own fields, and then stamps shared
 * fields onto its eventDTO. addEventInfo adds a fixed product label and a UTC timestamp.
 * addCommonParameters fills the device and user sections from platform build values, the
 * application context's package info, the default locale and a secure setting. One formatter is
 * shared by all calls and is only used under its own lock. Callers choose the return type, and it
 * must match the class their event type maps to.
 */
package com.zendetra.analytics.events

import android.os.Build
import android.provider.Settings
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.Authy
import com.google.android.gms.common.GoogleApiAvailability
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object EventFactory {
    /**
     * Shared by every createEvent call. SimpleDateFormat keeps mutable state while it formats, so
     * addEventInfo formats inside synchronized(TIME_FORMAT) to stop concurrent callers from
     * corrupting each other's output.
     */
    private val TIME_FORMAT: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    /**
     * Reported in place of Build.MANUFACTURER whenever isEmulator matches the build fingerprint.
     */
    private const val EMULATOR_MANUFACTURER = "android_emulator"

    /**
     * Kotlin initializes an object in declaration order, so this block runs after the properties
     * above and TIME_FORMAT already exists here. Fixing the zone to UTC keeps the printed time
     * consistent with the literal Z in the pattern; without it the device's local time would be
     * printed and still marked Z.
     */
    init {
        TIME_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * JvmStatic exposes this to Java callers as a static method. Erasure means the cast to T below
     * is unchecked. If a caller asks for a class other than the one its type maps to, such as
     * SearchBarEvent for APP_INIT, the ClassCastException only surfaces where the caller uses the
     * result.
     */
    @JvmStatic
    fun <T : AnalyticsEvent> createEvent(eventType: EventType): T {
        // The when is an expression with no else branch, so it must name every EventType value,
        // and a new value will not compile until it gets a branch here. Each branch only passes
        // the type on, so any setup specific to a type lives in the chosen class's constructor.
        val analyticsEvent: AnalyticsEvent = when (eventType) {
            EventType.REGISTRATION_INIT,
            EventType.REGISTRATION_CELLPHONE,
            EventType.REGISTRATION_EMAIL,
            EventType.REGISTRATION_VERIFICATION,
            EventType.REGISTRATION_FINISH,
            EventType.REGISTRATION_SMS_AUTOMATICALLY_READ,
            EventType.REGISTRATION_ACCOUNT_RECOVERY_MODAL_DISPLAYED,
            EventType.REGISTRATION_ACCOUNT_RECOVERY_LINK_CLICKED,
            EventType.REGISTRATION_ACCOUNT_RECOVERY_MODAL_DISMISSED -> RegistrationEvent(eventType)

            // Every secure-storage outcome, whether a migration, comparison, fetch, update or
            // delete, goes to the same class with its type unchanged.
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

            EventType.TOKEN_SEARCH_STARTED -> SearchBarEvent(eventType)
            EventType.APP_INIT,
            EventType.APP_SESSION -> AppSessionEvent(eventType)

            EventType.MULTI_DEVICE_ENABLE,
            EventType.MULTI_DEVICE_DISABLE,
            EventType.MULTI_DEVICE_PUSH_ONLY_ENABLE,
            EventType.MULTI_DEVICE_PUSH_ONLY_DISABLE,
            EventType.MULTI_DEVICE_CHANGE_DEVICE_NAME,
            EventType.MULTI_DEVICE_NEW_DEVICE_REQUEST,
            EventType.MULTI_DEVICE_DELETE_DEVICE -> MultiDeviceEvent(eventType)

            // This group and the next both build BackupEvent, so moving a type from one group to
            // the other changes nothing.
            EventType.BACKUPS_ENABLE,
            EventType.BACKUPS_DISABLE,
            EventType.BACKUPS_CHANGE_PASSWORD,
            EventType.ENABLE_BACKUP_DIALOG_ACCEPTED,
            EventType.ENABLE_BACKUP_DIALOG_SKIPPED,
            EventType.CREATE_BACKUP_KEY_SUCCESS,
            EventType.UPDATE_BACKUP_KEY_SUCCESS,
            EventType.BACKUPS_REMINDER_SHOWN,
            EventType.BACKUPS_REMINDER_VERIFIED,
            EventType.AUTHENTICATOR_BACKUPS_UPLOAD_FAILED,
            EventType.BACKUPS_REMINDER_ENABLE -> BackupEvent(
                eventType
            )

            EventType.CREATE_BACKUP_KEY_FAILED,
            EventType.CREATE_BACKUP_KEY_COPY_SUCCESSFUL,
            EventType.CREATE_BACKUP_KEY_COPY_SKIPPED,
            EventType.UPDATE_BACKUP_DIALOG_ACCEPTED,
            EventType.UPDATE_BACKUP_DIALOG_SKIPPED,
            EventType.BACKUPS_SKIP,
            EventType.BACKUPS_SKIP_IGNORE,
            EventType.BACKUPS_SKIP_ENABLE,
            EventType.ENABLE_BACKUP_SNACKBAR_SKIPPED,
            EventType.ENABLE_BACKUP_DIALOG_STOPPED,
            EventType.ENABLE_BACKUP_SNACKBAR_ACCEPTED,
            EventType.COPY_BACKUP_KEY_SCREEN_IS_DISPLAYED,
            EventType.COPY_BACKUP_KEY_SCREEN_CHECKBOX_CLICKED,
            EventType.COPY_BACKUP_KEY_SCREEN_DONE_BUTTON_CLICKED,
            EventType.COPY_BACKUP_KEY_SCREEN_BACK_BUTTON_PRESSED,
            EventType.COPY_BACKUP_KEY_SCREEN_I_UNDERSTAND_BUTTON_CLICKED,
            EventType.COPY_BACKUP_KEY_SCREEN_IMPLICATION_MODAL_DISMISSED,
            EventType.BACKUP_KEY_TOOLTIP_CLICKED,
            EventType.BACKUP_KEY_TOOLTIP_LINK_CLICKED -> BackupEvent(
                eventType
            )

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

            EventType.ADD_ACCOUNT_BUTTON_CLICKED,
            EventType.ZXING_BUTTON_CLICKED,
            EventType.ENTER_KEY_MANUALLY_BUTTON_CLICKED -> AddAccountEvent(eventType)

            EventType.SCAN_ACCOUNT_BUTTON_CLICKED,
            EventType.SCAN_ACCOUNT_QR_READ_COMPLETED,
            EventType.SCAN_ACCOUNT_QR_READ_ERROR,
            EventType.SCAN_ACCOUNT_ERROR -> ScanQRCodeEvent(eventType)

            EventType.SCAN_TRANSACTION_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_ERROR -> TransactionalOtpEvent(eventType)

            EventType.LINK_BUTTON_CLICKED -> LinkButtonEvent(eventType)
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
            EventType.DISABLE_BACKUP_CONFIRMATION_DENIED,
            EventType.DISABLE_BACKUP_CONFIRMATION_ACCEPTED -> ButtonClickEvent(eventType)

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

            // The caller must set measureType on the result before reading it back, because that
            // getter throws while the value is unset.
            EventType.MEASURE_DURATION -> MeasureDurationEvent(eventType)
            EventType.SECURITY_INSTALLATION -> SecurityInstallationEvent(eventType)
        }

        // Runs after the constructor, so these shared fields go on top of whatever the subclass
        // init set. Events created by calling a constructor directly, rather than through here,
        // get none of these fields.
        addEventInfo(analyticsEvent)
        addCommonParameters(analyticsEvent)

        return analyticsEvent as T
    }

    private fun addEventInfo(analyticsEvent: AnalyticsEvent) {
        // A fixed product label, the same for every event type.
        analyticsEvent.eventDTO.product = "authy-android"
        // Formats the current instant; for example, a moment at 14:05:09.123 UTC gives a string
        // whose time part reads T14:05:09.123Z.
        analyticsEvent.eventDTO.time = synchronized(TIME_FORMAT) { TIME_FORMAT.format(Date()) }
    }

    /**
     * True when the build fingerprint contains either substring.
     */
    private fun isEmulator(): Boolean {
        return Build.FINGERPRINT!!.contains("vbox") || Build.FINGERPRINT!!.contains("generic")
    }

    private fun addCommonParameters(analyticsEvent: AnalyticsEvent) {
        // Build values are read again on every call, so nothing is cached between events.
        analyticsEvent.eventDTO.objects.device.apply {
            // SDK_INT is the API level, so a device on API 33 reports "33" and not a release name.
            osVersion = Build.VERSION.SDK_INT.toString()
            architecture = System.getProperty("os.arch")
            operatingSystem = "Android"
            // The app version is read from the package; the build number is a fixed literal.
            appVersion = Authy.getAppContext().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
            buildVersion = "1080"
            // On a matching fingerprint only the manufacturer is replaced; the model name is still
            // reported as it is.
            manufacturer = if (isEmulator()) EMULATOR_MANUFACTURER else Build.MANUFACTURER
            modelName = Build.MODEL
        }

        analyticsEvent.eventDTO.objects.user.apply {
            // Only the language code is kept, so a default locale of en_US gives "en" and the
            // region is dropped.
            locale = Locale.getDefault().language
        }

        // Second pass over the same device object; it sets fields the first block left alone and
        // overwrites none of them.
        analyticsEvent.eventDTO.objects.device.apply {
            app = "authy"
            // This constant is the Play services client version the app was compiled against, not
            // the version installed on the device.
            googlePlayServicesVersion = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
            accessibilityService = accessibilityService()
        }
    }

    /**
     * Returns the stored setting, or "none" when it is null, empty or throws while being read, so
     * the result is never null or empty.
     */
    private fun accessibilityService() =
        try {
            // Read through the application context's content resolver. When any accessibility
            // services are enabled, this holds their component names separated by colons.
            var result = Settings.Secure.getString(
                Authy.getAppContext().applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            // Folding an empty value into null lets the elvis below treat both cases the same way:
            // an empty string becomes null, and null becomes "none".
            if (result.isNullOrEmpty()) {
                result = null
            }
            result ?: "none"
        } catch (e: Exception) { // catch all types of errors
            "none"
        }

}
