/*
 * Holds the device and event details that Gson turns into one JSON object, with each field tied to
 * a fixed key by @SerializedName. Callers fill an instance through the setters, and ErrorEvent
 * writes its error message, error type and crash message into an instance it reaches through its
 * event DTO. Boxed fields stay null until set, and default Gson settings leave null fields out of
 * the output, while the four primitive fields always carry a value. Only getNotificationChannels
 * holds logic, creating the nested object on first read.
 */
package com.zendetra.authy.models.analytics.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

    /**
     * Template with four %s slots filled in order by String.format; for example the values X, 1.0,
     * 13 and arm64 give <X> <app_version_1.0> <os_version_13> <processor_architecture_arm64>.
     */
    public static final String USER_AGENT_FORMAT = "<%s> <app_version_%s> <os_version_%s> <processor_architecture_%s>";

    /**
     * Keys are prefixed by JSON type: s_ for text, i_ for whole numbers held as int, Integer or
     * Long, and b_ for booleans; notification_channels is the only key without a prefix.
     */
    @Expose
    @SerializedName("s_id")
    private String id;

    @Expose
    @SerializedName("s_device_type")
    private String type;

    @Expose
    @SerializedName("s_user_agent")
    private String userAgent;

    @Expose
    @SerializedName("s_device_app")
    private String app;

    /**
     * Boxed so it can stay null and be left out, yet setSessionTime takes a primitive long, so
     * once set it cannot be cleared back to null through this class; the key names the unit as
     * seconds.
     */
    @Expose
    @SerializedName("i_session_time_in_seconds")
    private Long sessionTime;

    @Expose
    @SerializedName("s_backup_enable_mode")
    private String backupEnableMode;

    /**
     * Boxed Boolean, but setBackupsEnabled and getBackupsEnabled both use primitive boolean, so
     * reading it before any set unboxes null and throws NullPointerException.
     */
    @Expose
    @SerializedName("b_backups_enabled")
    private Boolean backupsEnabled;

    @Expose
    @SerializedName("s_crash_message")
    private String crashMessage;

    @Expose
    @SerializedName("s_stack_trace")
    private String stackTrace;

    @Expose
    @SerializedName("s_new_device_request_status")
    private String status;

    @Expose
    @SerializedName("b_touch_id_available")
    private Boolean touchIdAvailable;

    /**
     * Written only through setDarkMode and read by no getter, so the value shows only in the
     * serialized b_dark_mode key.
     */
    @Expose
    @SerializedName("b_dark_mode")
    private Boolean isDarkModeOn;

    /**
     * Filled by ErrorEvent.setErrorMessage, alongside s_crash_message and s_error_type from that
     * class's other setters.
     */
    @Expose
    @SerializedName("s_error_message")
    private String errorMessage;

    @Expose
    @SerializedName("s_firebase_instance_id")
    private String firebaseInstanceId;

    @Expose
    @SerializedName("s_enabled_feature_flags")
    private String enabledFeatureFlags;

    @Expose
    @SerializedName("s_push_notification_type")
    private String pushNotificationType;

    @Expose
    @SerializedName("s_push_notification_twi_message_id")
    private String pushNotificationTwiMessageId;

    @Expose
    @SerializedName("s_registration_provider")
    private String registrationProvider;

    @Expose
    @SerializedName("s_os_version")
    private String OSVersion;

    @Expose
    @SerializedName("s_processor_architecture")
    private String architecture;

    @Expose
    @SerializedName("s_operating_system")
    private String operatingSystem;

    @Expose
    @SerializedName("s_app_version")
    private String appVersion;

    @Expose
    @SerializedName("s_build_version")
    private String buildVersion;

    @Expose
    @SerializedName("s_device_manufacturer")
    private String manufacturer;

    @Expose
    @SerializedName("s_model_name")
    private String modelName;

    @Expose
    @SerializedName("s_anonymous_id")
    private String deviceAnonymousId;

    @Expose
    @SerializedName("s_uuid")
    private String deviceUuid;

    @Expose
    @SerializedName("b_multidevice")
    private Boolean multidevice;

    /**
     * Counts are boxed, so an unset count is omitted under default Gson settings instead of being
     * reported as 0.
     */
    @Expose
    @SerializedName("i_number_of_visible_accounts")
    private Integer numberOfVisibleAccounts;

    @Expose
    @SerializedName("i_number_of_authenticator_accounts")
    private Integer numberOfAuthenticatorAccounts;

    @Expose
    @SerializedName("s_corrupted_account_error")
    private String corruptedAccountError;

    @Expose
    @SerializedName("s_cellphone_entered_method")
    private String cellphoneEnteredMethod;

    @Expose
    @SerializedName("s_email_entered_method")
    private String emailEnteredMethod;

    @Expose
    @SerializedName("i_measure_duration_ms")
    private Integer measureDuration;

    @Expose
    @SerializedName("s_measure_type")
    private String measureType;

    /**
     * Nested object written as a JSON object under notification_channels; it stays null, and
     * absent under default Gson settings, until getNotificationChannels or setNotificationChannels
     * fills it.
     */
    @Expose
    @SerializedName("notification_channels")
    private NotificationChannels notificationChannels;

    @Expose
    @SerializedName("s_link_type")
    private String linkType;

    @Expose
    @SerializedName("s_source_view")
    private String sourceView;

    @Expose
    @SerializedName("s_social_media")
    private String socialMedia;

    @Expose
    @SerializedName("s_achievement_name")
    private String achievementName;

    @Expose
    @SerializedName("s_accessibility_service")
    private String accessibilityService;

    /**
     * Primitive, so it defaults to 0 and is always present in output; a 0 here cannot be told
     * apart from a version that was never set.
     */
    @Expose
    @SerializedName("i_google_play_services_version")
    private int googlePlayServicesVersion;

    /**
     * Primitive boolean defaulting to false, so an unset value is written as false rather than
     * omitted.
     */
    @Expose
    @SerializedName("b_google_play_services_available")
    private boolean isGooglePlayServicesAvailable;

    @Expose
    @SerializedName("b_whats_app_installed")
    private Boolean isWhatsAppInstalled;

    /**
     * Primitive int, like authenticatorTokensEncrypted below: both default to 0 and are always
     * written, unlike the boxed counters around them.
     */
    @Expose
    @SerializedName("i_decryption_attempt")
    private int decryptionAttempt;

    @Expose
    @SerializedName("b_decryption_successful")
    private Boolean decryptionSuccessful;

    @Expose
    @SerializedName("s_device_deleted_name")
    private String deviceDeletedName;

    @Expose
    @SerializedName("s_device_deleted_id")
    private String deviceDeletedId;

    /**
     * Holds text, not the ErrorType enum, so any string set here is written as is.
     */
    @Expose
    @SerializedName("s_error_type")
    private String errorType;
    @Expose
    @SerializedName("i_number_of_authenticator_tokens_encrypted")
    private int authenticatorTokensEncrypted;
    /**
     * Read back as Integer but written through setBackupPitchNumber(int), so it can be set but not
     * reset to null.
     */
    @Expose
    @SerializedName("i_backup_pitch_number")
    private Integer backupPitchNumber;

    @Expose
    @SerializedName("b_test_sign")
    private Boolean testSign;

    @Expose
    @SerializedName("b_test_encrypt")
    private Boolean testEncrypt;

    @Expose
    @SerializedName("b_test_preferences")
    private Boolean testPreferences;

    @Expose
    @SerializedName("s_invalidation_cause")
    private String invalidationCause;

    /**
     * Long under an i_ key, so millisecond values beyond the int range still fit.
     */
    @Expose
    @SerializedName("i_authenticator_tokens_encryption_time_in_millis")
    private Long authenticatorTokensEncryptionTimeInMillis;

    @Expose
    @SerializedName("i_authenticator_tokens_encryption_iteration_count")
    private Integer authenticatorTokensEncryptionIterationCount;

    @Expose
    @SerializedName("b_authenticator_tokens_encryption_unique_iv")
    private Boolean authenticatorTokensEncryptionUniqueIv;

    @Expose
    @SerializedName("b_attestation_succeeded")
    private Boolean attestationSucceeded;

    @Expose
    @SerializedName("s_attestation_error")
    private String attestationError;

    /**
     * The Java name differs from its key s_data_type; renaming the field keeps the JSON unchanged,
     * while editing the annotation changes what readers of the output receive.
     */
    @Expose
    @SerializedName("s_data_type")
    private String tokenType;

    @Expose
    @SerializedName("s_secure_storage_error")
    private String secureStorageError;

    @Expose
    @SerializedName("i_tokens_different")
    private Integer tokensDifferent;

    @Expose
    @SerializedName("i_tokens_migrated")
    private Integer tokensMigrated;

    @Expose
    @SerializedName("i_tokens_to_be_migrated")
    private Integer tokensToBeMigrated;

    @Expose
    @SerializedName("i_tokens_pending")
    private Integer pendingTokens;

    /**
     * These field names begin with get but are plain fields; getTokensInLegacyStorage and
     * getTokensInSecureStorage below return them, and the keys come only from the annotations.
     */
    @Expose
    @SerializedName("i_tokens_in_legacy_storage")
    private Integer getTokensInLegacyStorage;

    @Expose
    @SerializedName("i_tokens_in_secure_storage")
    private Integer getTokensInSecureStorage;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * USER_AGENT_FORMAT above gives one shape for this string, but any text is accepted.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    /**
     * Autoboxes into the Long field, so passing 0 writes 0 seconds rather than leaving the key
     * out.
     */
    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setDarkMode(boolean darkMode) {
        this.isDarkModeOn = darkMode;
    }

    public void setFirebaseInstanceId(String firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public void setEnabledFeatureFlags(String enabledFeatureFlags) {
        this.enabledFeatureFlags = enabledFeatureFlags;
    }

    /**
     * Unboxes the Long field: calling it before setSessionTime throws NullPointerException, so set
     * the value first.
     */
    public long getSessionTime() {
        return sessionTime;
    }

    public void setBackupEnableMode(String backupMode) {
        this.backupEnableMode = backupMode;
    }

    public String getBackupEnableMode() {
        return this.backupEnableMode;
    }

    public void setCrashMessage(String message) {
        this.crashMessage = message;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    /**
     * Takes free text; ErrorEvent passes an ErrorType constant's name here, such as SYNC_ERROR.
     */
    public void setErrorType(String type) {
        this.errorType = type;
    }

    public String getCrashMessage() {
        return this.crashMessage;
    }

    public String getStackTrace() {
        return this.stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Accepts null, which empties the field so default Gson settings drop b_touch_id_available
     * from output.
     */
    public void setTouchIdAvailable(Boolean touchIdAvailable) {
        this.touchIdAvailable = touchIdAvailable;
    }

    public Boolean getTouchIdAvailable() {
        return touchIdAvailable;
    }

    public void setPushNotificationType(String pushNotificationType) {
        this.pushNotificationType = pushNotificationType;
    }

    public String getPushNotificationType() {
        return pushNotificationType;
    }

    public String getPushNotificationTwiMessageId() {
        return pushNotificationTwiMessageId;
    }

    public void setPushNotificationTwiMessageId(String pushNotificationTwiMessageId) {
        this.pushNotificationTwiMessageId = pushNotificationTwiMessageId;
    }

    public void setRegistrationProvider(String registrationProvider) {
        this.registrationProvider = registrationProvider;
    }

    public String getRegistrationProvider() {
        return registrationProvider;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setDeviceAnonymousId(String deviceAnonymousId) {
        this.deviceAnonymousId = deviceAnonymousId;
    }

    public String getDeviceAnonymousId() {
        return deviceAnonymousId;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setMultidevice(Boolean multidevice) {
        this.multidevice = multidevice;
    }

    public Boolean getMultidevice() {
        return multidevice;
    }

    public void setNumberOfVisibleAccounts(Integer numberOfVisibleAccounts) {
        this.numberOfVisibleAccounts = numberOfVisibleAccounts;
    }

    public Integer getNumberOfVisibleAccounts() {
        return numberOfVisibleAccounts;
    }

    public void setNumberOfAuthenticatorAccounts(Integer numberOfAuthenticatorAccounts) {
        this.numberOfAuthenticatorAccounts = numberOfAuthenticatorAccounts;
    }

    public Integer getNumberOfAuthenticatorAccounts() {
        return numberOfAuthenticatorAccounts;
    }

    public void setBackupsEnabled(boolean backupsEnabled) {
        this.backupsEnabled = backupsEnabled;
    }

    public boolean getBackupsEnabled() {
        return this.backupsEnabled;
    }

    public void setCorruptedAccountError(String corruptedAccountError) {
        this.corruptedAccountError = corruptedAccountError;
    }

    public String getCorruptedAccountError() {
        return corruptedAccountError;
    }

    public int getGooglePlayServicesVersion() {
        return googlePlayServicesVersion;
    }

    public void setGooglePlayServicesVersion(int googlePlayServicesVersion) {
        this.googlePlayServicesVersion = googlePlayServicesVersion;
    }

    /**
     * Uses the is prefix for a boolean getter; the field shares that name, which is why the setter
     * below assigns it without this.
     */
    public boolean isGooglePlayServicesAvailable() {
        return isGooglePlayServicesAvailable;
    }

    public void setGooglePlayServicesAvailable(boolean googlePlayServicesAvailable) {
        isGooglePlayServicesAvailable = googlePlayServicesAvailable;
    }

    public String getCellphoneEnteredMethod() {
        return this.cellphoneEnteredMethod;
    }

    public void setCellphoneEnteredMethod(String cellphoneEnteredMethod) {
        this.cellphoneEnteredMethod = cellphoneEnteredMethod;
    }

    public String getEmailEnteredMethod() {
        return this.emailEnteredMethod;
    }

    public void setEmailEnteredMethod(String emailEnteredMethod) {
        this.emailEnteredMethod = emailEnteredMethod;
    }

    /**
     * Creates an empty NotificationChannels on first call and stores it, so callers never get null
     * and can fill channels straight away; after any call the object is serialized under
     * notification_channels even if nothing was added to it.
     */
    public NotificationChannels getNotificationChannels() {
        if (this.notificationChannels == null) {
            this.notificationChannels = new NotificationChannels();
        }
        return this.notificationChannels;
    }

    /**
     * Passing null clears the stored object; the next getNotificationChannels call then builds a
     * fresh one.
     */
    public void setNotificationChannels(NotificationChannels notificationChannels) {
        this.notificationChannels = notificationChannels;
    }

    public String getLinkType() {
        return this.linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getSourceView() {
        return this.sourceView;
    }

    public void setSourceView(String sourceView) {
        this.sourceView = sourceView;
    }

    public String getSocialMedia() {
        return this.socialMedia;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public String getAchievementName() {
        return this.achievementName;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

    public String getAccessibilityService() {
        return accessibilityService;
    }

    public void setAccessibilityService(String accessibilityService) {
        this.accessibilityService = accessibilityService;
    }

    public Boolean getTestSign() {
        return this.testSign;
    }

    public void setTestSign(Boolean testSign) {
        this.testSign = testSign;
    }

    public Boolean getTestEncrypt() {
        return this.testEncrypt;
    }

    public void setTestEncrypt(Boolean testEncrypt) {
        this.testEncrypt = testEncrypt;
    }

    public Boolean getTestPreferences() {
        return this.testPreferences;
    }

    public void setTestPreferences(Boolean testPreferences) {
        this.testPreferences = testPreferences;
    }

    /**
     * Boxes the primitive into the Boolean field, so b_whats_app_installed appears once this is
     * called; there is no getter.
     */
    public void setIsWhatsAppInstalled(boolean isWhatsAppInstalled) {
        this.isWhatsAppInstalled = isWhatsAppInstalled;
    }

    public int getDecryptionAttempt() {
        return decryptionAttempt;
    }

    public void setDecryptionAttempt(int decryptionAttempt) {
        this.decryptionAttempt = decryptionAttempt;
    }

    public int getAuthenticatorTokensEncrypted() {
        return this.authenticatorTokensEncrypted;
    }

    public void setAuthenticatorTokensEncrypted(int authenticatorTokensEncrypted) {
        this.authenticatorTokensEncrypted = authenticatorTokensEncrypted;
    }

    public Boolean getDecryptionSuccessful() {
        return decryptionSuccessful;
    }

    public void setDecryptionSuccessful(Boolean decryptionSuccessful) {
        this.decryptionSuccessful = decryptionSuccessful;
    }

    public String getDeviceDeletedName() {
        return deviceDeletedName;
    }

    public void setDeviceDeletedName(String deviceDeletedName) {
        this.deviceDeletedName = deviceDeletedName;
    }

    public String getDeviceDeletedId() {
        return deviceDeletedId;
    }

    public void setDeviceDeletedId(String deviceDeletedId) {
        this.deviceDeletedId = deviceDeletedId;
    }

    public Integer getBackupPitchNumber() {
        return backupPitchNumber;
    }

    /**
     * Int parameter boxed into the Integer field; getBackupPitchNumber above still returns null if
     * this never ran.
     */
    public void setBackupPitchNumber(int backupPitchNumber) {
        this.backupPitchNumber = backupPitchNumber;
    }

    public String getInvalidationCause() {
        return invalidationCause;
    }

    public void setInvalidationCause(String invalidationCause) {
        this.invalidationCause = invalidationCause;
    }

    public Long getAuthenticatorTokensEncryptionTimeInMillis() {
        return authenticatorTokensEncryptionTimeInMillis;
    }

    public void setAuthenticatorTokensEncryptionTimeInMillis(Long authenticatorTokensEncryptionTimeInMillis) {
        this.authenticatorTokensEncryptionTimeInMillis = authenticatorTokensEncryptionTimeInMillis;
    }

    public Integer getAuthenticatorTokensEncryptionIterationCount() {
        return authenticatorTokensEncryptionIterationCount;
    }

    public void setAuthenticatorTokensEncryptionIterationCount(Integer authenticatorTokensEncryptionIterationCount) {
        this.authenticatorTokensEncryptionIterationCount = authenticatorTokensEncryptionIterationCount;
    }

    public Boolean getAuthenticatorTokensEncryptionUniqueIv() {
        return authenticatorTokensEncryptionUniqueIv;
    }

    public void setAuthenticatorTokensEncryptionUniqueIv(Boolean authenticatorTokensEncryptionUniqueIv) {
        this.authenticatorTokensEncryptionUniqueIv = authenticatorTokensEncryptionUniqueIv;
    }

    public void setAttestationSucceeded(Boolean attestationSucceeded) {
        this.attestationSucceeded = attestationSucceeded;
    }

    public Boolean getAttestationSucceeded() {
        return this.attestationSucceeded;
    }

    public void setAttestationError(String attestationError) {
        this.attestationError = attestationError;
    }

    public String getAttestationError() {
        return this.attestationError;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getSecureStorageError() {
        return secureStorageError;
    }

    public void setSecureStorageError(String secureStorageError) {
        this.secureStorageError = secureStorageError;
    }

    public Integer getTokensDifferent() {
        return tokensDifferent;
    }

    public void setTokensDifferent(Integer tokensDifferent) {
        this.tokensDifferent = tokensDifferent;
    }

    public Integer getTokensInLegacyStorage() {
        return getTokensInLegacyStorage;
    }

    public void setTokensInLegacyStorage(Integer getTokensInLegacyStorage) {
        this.getTokensInLegacyStorage = getTokensInLegacyStorage;
    }

    public Integer getTokensInSecureStorage() {
        return getTokensInSecureStorage;
    }

    public void setTokensInSecureStorage(Integer getTokensInSecureStorage) {
        this.getTokensInSecureStorage = getTokensInSecureStorage;
    }

    public void setTokensMigrated(Integer tokensMigrated) {
        this.tokensMigrated = tokensMigrated;
    }

    public void setTokensToBeMigrated(Integer tokensToBeMigrated) {
        this.tokensToBeMigrated = tokensToBeMigrated;
    }

    /**
     * Like setTokensMigrated and setTokensToBeMigrated above, it has no getter, but unlike them it
     * takes a primitive int, so null cannot be passed to clear i_tokens_pending.
     */
    public void setPendingTokens(int pendingTokens) {
        this.pendingTokens = pendingTokens;
    }


    public Integer getMeasureDuration() {
        return measureDuration;
    }

    /**
     * Integer milliseconds under i_measure_duration_ms; durations above Integer.MAX_VALUE ms,
     * about 24.8 days, cannot be stored, unlike the Long used for encryption time.
     */
    public void setMeasureDuration(Integer measureDuration) {
        this.measureDuration = measureDuration;
    }

    public String getMeasureType() {
        return measureType;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

}
