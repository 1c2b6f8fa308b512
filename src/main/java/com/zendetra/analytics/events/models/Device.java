/*
 * Holds the attributes of one analytics event as a flat set of optional fields that Gson turns
 * into JSON. Each instance field carries @Expose and a @SerializedName key, so the wire name comes
 * from the annotation and not from the Java name; renaming a field leaves the JSON unchanged, but
 * editing an annotation changes it. Callers create an instance with the no-argument constructor,
 * call only the setters that fit the event, and pass the object to a Gson serializer. Under Gson's
 * default null handling, wrapper and String fields left null are left out of the output. Three
 * setters run their text through StackTraceUtil.trimStackTrace, and getNotificationChannels
 * creates its nested object on first access.
 */
package com.zendetra.analytics.events.models;

import com.zendetra.analytics.util.StackTraceUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Most JSON keys carry a type prefix: s_ for String fields, i_ for whole numbers (including the
 * Long and primitive int fields) and b_ for Boolean fields. notification_channels is the only key
 * without a prefix, and it holds a nested object.
 */
public class Device {

  /**
   * Template for String.format with four %s slots, filled in order. For example, the arguments
   * "demo", "1.2", "14" and "arm64" give "<demo> <app_version_1.2> <os_version_14>
   * <processor_architecture_arm64>". This class does not apply the template itself: setUserAgent
   * stores whatever string it is given.
   */
  public static final String USER_AGENT_FORMAT =
      "<%s> <app_version_%s> <os_version_%s> <processor_architecture_%s>";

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

  @Expose
  @SerializedName("i_session_time_in_seconds")
  private Long sessionTime;

  @Expose
  @SerializedName("s_backup_enable_mode")
  private String backupEnableMode;

  @Expose
  @SerializedName("s_crash_message")
  private String crashMessage;

  @Expose
  @SerializedName("s_error_message")
  private String errorMessage;
  @Expose
  @SerializedName("s_error_type")
  private String errorType;

  @Expose
  @SerializedName("s_stack_trace")
  private String stackTrace;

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

  @Expose
  @SerializedName("i_number_of_visible_accounts")
  private Integer numberOfVisibleAccounts;

  @Expose
  @SerializedName("i_number_of_authenticator_accounts")
  private Integer numberOfAuthenticatorAccounts;

  @Expose
  @SerializedName("b_backups_enabled")
  private Boolean backupsEnabled;

  @Expose
  @SerializedName("s_push_notification_type")
  private String pushNotificationType;

  @Expose
  @SerializedName("s_push_notification_twi_message_id")
  private String pushNotificationTwiMessageId;

  @Expose
  @SerializedName("i_google_play_services_version")
  private Integer googlePlayServicesVersion;

  @Expose
  @SerializedName("b_google_play_services_available")
  private Boolean isGooglePlayServicesAvailable;

  @Expose
  @SerializedName("s_firebase_instance_id")
  private String firebaseInstanceId;

  @Expose
  @SerializedName("s_enabled_feature_flags")
  private String enabledFeatureFlags;

  @Expose
  @SerializedName("s_cellphone_entered_method")
  private String cellphoneEnteredMethod;

  @Expose
  @SerializedName("s_email_entered_method")
  private String emailEnteredMethod;

  @Expose
  @SerializedName("s_registration_provider")
  private String registrationProvider;

  /**
   * Nested object written under notification_channels. It stays null until getNotificationChannels
   * or setNotificationChannels fills it.
   */
  @Expose
  @SerializedName("notification_channels")
  private NotificationChannels notificationChannels;

  @Expose
  @SerializedName("s_link_type")
  private String linkType;

  @Expose
  @SerializedName("s_social_media")
  private String socialMedia;

  @Expose
  @SerializedName("s_achievement_name")
  private String achievementName;

  @Expose
  @SerializedName("s_source_view")
  private String sourceView;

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
  @SerializedName("b_whats_app_installed")
  private Boolean isWhatsAppInstalled;

  /**
   * A primitive int, unlike the wrapper fields around it. It starts at 0 and Gson always writes
   * it, even for events that never set it, so a 0 in the output cannot be told apart from an unset
   * value.
   */
  @Expose
  @SerializedName("i_decryption_attempt")
  private int decryptionAttempt;

  /**
   * Same primitive behaviour as decryptionAttempt: this field is written as 0 when nothing has set
   * it.
   */
  @Expose
  @SerializedName("i_number_of_authenticator_tokens_encrypted")
  private int authenticatorTokensEncrypted;

  @Expose
  @SerializedName("b_decryption_successful")
  private Boolean decryptionSuccessful;

  @Expose
  @SerializedName("s_device_deleted_name")
  private String deviceDeletedName;

  @Expose
  @SerializedName("s_device_deleted_id")
  private String deviceDeletedId;

  @Expose
  @SerializedName("s_corrupted_account_error")
  private String corruptedAccountError;

  @Expose
  @SerializedName("i_backup_pitch_number")
  private Integer backupPitchNumber;

  @Expose
  @SerializedName("s_invalidation_cause")
  private String invalidationCause;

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

  /**
   * The Java name differs from the key. getStatus and setStatus read and write the value that goes
   * out as s_new_device_request_status.
   */
  @Expose
  @SerializedName("s_new_device_request_status")
  private String status;

  @Expose
  @SerializedName("b_touch_id_available")
  private Boolean touchIdAvailable;

  /**
   * Written under s_data_type, not under a key derived from tokenType.
   */
  @Expose
  @SerializedName("s_data_type")
  private String tokenType;

  @Expose
  @SerializedName("s_attestation_error")
  private String attestationError;

  @Expose
  @SerializedName("s_secure_storage_error")
  private String secureStorageError;

  @Expose
  @SerializedName("i_tokens_different")
  private Integer tokensDifferent;

  /**
   * This field's name starts with get. The accessors getTokensInSecureStorage and
   * setTokensInSecureStorage read and write it, and the key i_tokens_in_secure_storage comes from
   * the annotation.
   */
  @Expose
  @SerializedName("i_tokens_in_secure_storage")
  private Integer getTokensInSecureStorage;

  /**
   * Same pattern as the secure-storage count: the accessors getTokensInLegacyStorage and
   * setTokensInLegacyStorage use this field, serialized as i_tokens_in_legacy_storage.
   */
  @Expose
  @SerializedName("i_tokens_in_legacy_storage")
  private Integer getTokensInLegacyStorage;

  /**
   * Filled only through setPendingTokens, which takes a primitive int. Once that setter is called,
   * the key i_tokens_pending is always present.
   */
  @Expose
  @SerializedName("i_tokens_pending")
  private Integer pendingTokens;

  @Expose
  @SerializedName("i_tokens_migrated")
  private Integer tokensMigrated;

  @Expose
  @SerializedName("i_tokens_to_be_migrated")
  private Integer tokensToBeMigrated;

  @Expose
  @SerializedName("i_measure_duration_ms")
  private Integer measureDuration;

  @Expose
  @SerializedName("s_measure_type")
  private String measureType;

  @Expose
  @SerializedName("b_security_installation_error_resolvable")
  private Boolean securityInstallationErrorResolvable;

  @Expose
  @SerializedName("b_dark_mode")
  private Boolean isDarkModeOn;

  @Expose
  @SerializedName("b_secure_storage_available")
  private Boolean secureStorageAvailable;

  @Expose
  @SerializedName("s_accessibility_service")
  private String accessibilityService;

  /**
   * Leaves every String and wrapper field null and the two int fields at 0. Gson also uses a
   * no-argument constructor like this one when it reads JSON back into a Device.
   */
  public Device() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }

  public String getUserAgent() { return userAgent; }
  public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

  public String getApp() { return app; }
  public void setApp(String app) { this.app = app; }

  /**
   * Takes a primitive long and autoboxes it into the Long field, so this setter cannot clear the
   * value back to null. getSessionTime returns null only when the value was never set.
   */
  public void setSessionTime(long sessionTime) {
    this.sessionTime = sessionTime;
  }

  /**
   * Boxes the primitive into isDarkModeOn, so after this call b_dark_mode is always written.
   */
  public void setDarkMode(boolean isDarkModeOn) {
    this.isDarkModeOn = isDarkModeOn;
  }
  public void setFirebaseInstanceId(String firebaseInstanceId) {
    this.firebaseInstanceId = firebaseInstanceId;
  }

  public String getEnabledFeatureFlags() {
    return enabledFeatureFlags;
  }

  public void setEnabledFeatureFlags(String enabledFeatureFlags) {
    this.enabledFeatureFlags = enabledFeatureFlags;
  }

  public Long getSessionTime() { return sessionTime; }

  public void setBackupEnableMode(String backupEnableMode) {
    this.backupEnableMode = backupEnableMode;
  }

  public String getBackupEnableMode() {
    return this.backupEnableMode;
  }

  /**
   * Stores the result of StackTraceUtil.trimStackTrace, not the raw argument, so getCrashMessage
   * returns the processed text. How null or very long input is handled is decided in that helper.
   */
  public void setCrashMessage(String crashMessage) {
    this.crashMessage = StackTraceUtil.trimStackTrace(crashMessage);
  }

  /**
   * Goes through the same helper as setCrashMessage. setErrorType, by contrast, stores its value
   * unchanged.
   */
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = StackTraceUtil.trimStackTrace(errorMessage);
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getErrorType() {
    return errorType;
  }

  public void setErrorType(String errorType) {
    this.errorType = errorType;
  }

  public String getCrashMessage() { return crashMessage; }

  public String getStackTrace() { return stackTrace; }

  /**
   * The third field routed through trimStackTrace. The text written under s_stack_trace is
   * therefore the helper's output.
   */
  public void setStackTrace(String stackTrace) {
    this.stackTrace = StackTraceUtil.trimStackTrace(stackTrace);
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStatus() {
    return this.status;
  }

  public void setTouchIdAvailable(Boolean touchIdAvailable) {
    this.touchIdAvailable = touchIdAvailable;
  }

  public Boolean getTouchIdAvailable() {
    return this.touchIdAvailable;
  }

  public void setPushNotificationType(String pushNotificationType) {
    this.pushNotificationType = pushNotificationType;
  }

  public String getPushNotificationType() {
    return this.pushNotificationType;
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
    return this.registrationProvider;
  }

  public void setOSVersion(String OSVersion) {
    this.OSVersion = OSVersion;
  }

  public String getOSVersion() {
    return this.OSVersion;
  }

  public void setArchitecture(String architecture) { this.architecture = architecture; }

  public String getArchitecture() { return this.architecture; }

  public void setOperatingSystem(String operatingSystem) {
    this.operatingSystem = operatingSystem;
  }

  public String getOperatingSystem() {
    return this.operatingSystem;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public String getAppVersion() {
    return this.appVersion;
  }

  public void setBuildVersion(String buildVersion) {
    this.buildVersion = buildVersion;
  }

  public String getBuildVersion() {
    return this.buildVersion;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public String getManufacturer() {
    return this.manufacturer;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public String getModelName() {
    return this.modelName;
  }

  public void setDeviceAnonymousId(String deviceAnonymousId) {
    this.deviceAnonymousId = deviceAnonymousId;
  }

  public String getDeviceAnonymousId() {
    return this.deviceAnonymousId;
  }

  public String getDeviceUuid() {
    return deviceUuid;
  }

  public void setDeviceUuid(String deviceUuid) {
    this.deviceUuid = deviceUuid;
  }

  public void setMultidevice(Boolean multidevice) {
    this.multidevice = multidevice;
  }

  public Boolean getMultidevice() {
    return this.multidevice;
  }

  public void setNumberOfVisibleAccounts(Integer numberOfVisibleAccounts) {
    this.numberOfVisibleAccounts = numberOfVisibleAccounts;
  }

  public Integer getNumberOfVisibleAccounts() {
    return this.numberOfVisibleAccounts;
  }

  public void setNumberOfAuthenticatorAccounts(Integer numberOfAuthenticatorAccounts) {
    this.numberOfAuthenticatorAccounts = numberOfAuthenticatorAccounts;
  }

  public Integer getNumberOfAuthenticatorAccounts() {
    return this.numberOfAuthenticatorAccounts;
  }

  /**
   * Boxes the primitive into the Boolean field. After this call, b_backups_enabled is present in
   * the output whether the value is true or false.
   */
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
    return this.corruptedAccountError;
  }

  public Integer getGooglePlayServicesVersion() {
    return googlePlayServicesVersion;
  }

  /**
   * Accepts only a primitive int, so this setter cannot reset the version to null.
   * getGooglePlayServicesVersion still returns null until this setter has been called.
   */
  public void setGooglePlayServicesVersion(int googlePlayServicesVersion) {
    this.googlePlayServicesVersion = googlePlayServicesVersion;
  }

  /**
   * Returns the wrapper as stored, so the result is null when availability was never set. A caller
   * that unboxes that null result into a boolean gets a NullPointerException.
   */
  public Boolean isGooglePlayServicesAvailable() {
    return isGooglePlayServicesAvailable;
  }

  public void setGooglePlayServicesAvailable(boolean isGooglePlayServicesAvailable) {
    this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
  }

  public String getCellphoneEnteredMethod() {
    return cellphoneEnteredMethod;
  }

  public void setCellphoneEnteredMethod(String cellphoneEnteredMethod) {
    this.cellphoneEnteredMethod = cellphoneEnteredMethod;
  }

  public String getEmailEnteredMethod() {
    return emailEnteredMethod;
  }

  public void setEmailEnteredMethod(String emailEnteredMethod) {
    this.emailEnteredMethod = emailEnteredMethod;
  }

  /**
   * Creates an empty NotificationChannels on the first call and keeps it. Callers can therefore
   * fill the returned object in place, and their changes are serialized with this Device. After
   * any call the field is non-null, so notification_channels appears in the JSON even if nothing
   * was set on it. Passing null to setNotificationChannels makes the next call create a fresh
   * object.
   */
  public NotificationChannels getNotificationChannels() {
    if (this.notificationChannels == null) {
      this.notificationChannels = new NotificationChannels();
    }
    return this.notificationChannels;
  }

  /**
   * Replaces the nested object outright. A reference a caller obtained earlier from
   * getNotificationChannels no longer affects what is serialized.
   */
  public void setNotificationChannels(NotificationChannels notificationChannels) {
    this.notificationChannels = notificationChannels;
  }

  public String getLinkType() {
    return linkType;
  }

  public void setLinkType(String linkType) {
    this.linkType = linkType;
  }

  public String getSourceView() {
    return sourceView;
  }

  public void setSourceView(String sourceView) {
    this.sourceView = sourceView;
  }

  public String getSocialMedia() {
    return socialMedia;
  }

  public void setSocialMedia(String socialMedia) {
    this.socialMedia = socialMedia;
  }

  public String getAchievementName() {
    return achievementName;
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
    return testSign;
  }

  public void setTestSign(Boolean testSign) {
    this.testSign = testSign;
  }

  public Boolean getTestEncrypt() {
    return testEncrypt;
  }

  public void setTestEncrypt(Boolean testEncrypt) {
    this.testEncrypt = testEncrypt;
  }

  public Boolean getTestPreferences() {
    return testPreferences;
  }

  public void setTestPreferences(Boolean testPreferences) {
    this.testPreferences = testPreferences;
  }

  /**
   * The primitive argument is boxed, so once this runs, b_whats_app_installed is always written.
   */
  public void setIsWhatsAppInstalled(boolean isWhatsAppInstalled) {
    this.isWhatsAppInstalled = isWhatsAppInstalled;
  }

  /**
   * Returns the primitive field: 0 means either an explicit 0 or a value never set.
   */
  public int getDecryptionAttempt() {
    return decryptionAttempt;
  }

  public void setDecryptionAttempt(int decryptionAttempt) {
    this.decryptionAttempt = decryptionAttempt;
  }

  public int getAuthenticatorTokensEncrypted() {
    return authenticatorTokensEncrypted;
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
   * Takes a primitive int but stores into an Integer, so getBackupPitchNumber returns null before
   * the first call and a number afterwards.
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

  /**
   * The Long parameter is stored as given. Passing null clears the value, and Gson then leaves the
   * key out.
   */
  public void setAuthenticatorTokensEncryptionTimeInMillis(
      Long authenticatorTokensEncryptionTimeInMillis) {
    this.authenticatorTokensEncryptionTimeInMillis = authenticatorTokensEncryptionTimeInMillis;
  }

  public Integer getAuthenticatorTokensEncryptionIterationCount() {
    return authenticatorTokensEncryptionIterationCount;
  }

  public void setAuthenticatorTokensEncryptionIterationCount(
      Integer authenticatorTokensEncryptionIterationCount) {
    this.authenticatorTokensEncryptionIterationCount =
        authenticatorTokensEncryptionIterationCount;
  }

  public Boolean getAuthenticatorTokensEncryptionUniqueIv() {
    return authenticatorTokensEncryptionUniqueIv;
  }

  public void setAuthenticatorTokensEncryptionUniqueIv(
      Boolean authenticatorTokensEncryptionUniqueIv) {
    this.authenticatorTokensEncryptionUniqueIv = authenticatorTokensEncryptionUniqueIv;
  }

  /**
   * The parameter name attestationCheck differs from the field, but the value lands in
   * attestationSucceeded and is written as b_attestation_succeeded.
   */
  public void setAttestationSucceeded(Boolean attestationCheck) {
    this.attestationSucceeded = attestationCheck;
  }

  public Boolean getAttestationSucceeded() {
    return attestationSucceeded;
  }

  public void setAttestationError(String attestationError) {
    this.attestationError = attestationError;
  }

  public String getAttestationError() {
    return attestationError;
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

  /**
   * Reads the field getTokensInLegacyStorage. The accessor name and the field name differ only by
   * the get prefix.
   */
  public Integer getTokensInLegacyStorage() {
    return getTokensInLegacyStorage;
  }

  public void setTokensInLegacyStorage(Integer tokensInLegacyStorage) {
    this.getTokensInLegacyStorage = tokensInLegacyStorage;
  }

  public Integer getTokensInSecureStorage() {
    return getTokensInSecureStorage;
  }

  /**
   * Writes the field getTokensInSecureStorage. Null is accepted and makes Gson omit the key.
   */
  public void setTokensInSecureStorage(Integer tokensInSecureStorage) {
    this.getTokensInSecureStorage = tokensInSecureStorage;
  }

  public void setTokensMigrated(Integer tokensMigrated) {
    this.tokensMigrated = tokensMigrated;
  }

  public void setTokensToBeMigrated(Integer tokensToBeMigrated) {
    this.tokensToBeMigrated = tokensToBeMigrated;
  }

  /**
   * The int parameter named getPendingTokens is boxed into pendingTokens. Because the argument is
   * primitive, this path cannot store null.
   */
  public void setPendingTokens(int getPendingTokens) {
    this.pendingTokens = getPendingTokens;
  }

  public Integer getMeasureDuration() {
    return measureDuration;
  }

  public void setMeasureDuration(Integer measureDuration) {
    this.measureDuration = measureDuration;
  }

  public String getMeasureType() {
    return measureType;
  }

  public void setMeasureType(String measureType) {
    this.measureType = measureType;
  }

  public Boolean getSecurityInstallationErrorResolvable() {
    return securityInstallationErrorResolvable;
  }

  public void setSecurityInstallationErrorResolvable(
      Boolean securityInstallationErrorResolvable) {
    this.securityInstallationErrorResolvable = securityInstallationErrorResolvable;
  }

  /**
   * The wrapper argument lets a caller record true, false or null. With null,
   * b_secure_storage_available is omitted from the JSON.
   */
  public void setSecureStorageAvailable(Boolean secureStorageAvailable) {
    this.secureStorageAvailable = secureStorageAvailable;
  }

  public Boolean getSecureStorageAvailable() {
    return this.secureStorageAvailable;
  }
}
