/*
 * Defines the fixed catalogue of analytics events the app can report. Each constant stores two
 * strings at construction: a snake_case event string, returned by both getName and getEvent, and a
 * human-readable description, returned by getMessage. Callers pick a constant and read its
 * strings. The enum holds no mutable state and has no lookup from an event string back to a
 * constant, so any mapping in that direction has to be built elsewhere.
 */
package com.zendetra.analytics.events.models;

/**
 * Each constant has two distinct names. The inherited name(), toString() and valueOf() use the
 * Java identifier, such as REGISTRATION_INIT, while getName() returns the stored string, such as
 * "registration_initialized". Code that builds or compares event strings must use getName or
 * getEvent, never name(). ordinal() and compareTo follow declaration order, so inserting a
 * constant in the middle of the list shifts the ordinal of every later constant.
 */
public enum EventType {
    /**
     * The first argument is the event string and the second is its description. The constructor
     * stores both unchanged, so the spelling written here is exactly what getName, getEvent and
     * getMessage return.
     */
    REGISTRATION_INIT("registration_initialized", "Users arriving at the registration view"),
    REGISTRATION_CELLPHONE("registration_cellphone_entered", "User enters the country code and cellphone number in the registration view"),
    REGISTRATION_EMAIL("registration_email_entered", "Users that fill the email field"),
    REGISTRATION_VERIFICATION("registration_verification_method_selected", "Users that select a verification method (sms, call or device)"),
    REGISTRATION_FINISH("registration_finished", "User finishes registration, after a successful call to registration-finish endpoint"),

    REGISTRATION_SMS_AUTOMATICALLY_READ("registration_sms_automatically_read", "Verification SMS was automatically read"),
    REGISTRATION_ACCOUNT_RECOVERY_MODAL_DISPLAYED("registration_account_recovery_modal_displayed", "Account recovery modal is displayed"),
    REGISTRATION_ACCOUNT_RECOVERY_LINK_CLICKED("registration_account_recovery_link_clicked", "Account recovery link clicked"),
    REGISTRATION_ACCOUNT_RECOVERY_MODAL_DISMISSED("registration_account_recovery_modal_dismissed", "Account recovery modal dismissed"),

    PROTECTION_PIN_ENABLE("protection_pin_enabled", "Users that have protection pin enabled"),
    PROTECTION_PIN_DISABLE("protection_pin_disabled", "Users that disable protection pin"),
    PROTECTION_PIN_VIEW_ENTER("protection_pin_view_entered", "Users that enter protection pin view"),

    /**
     * These event strings contain protection_pin_protect_entire_app, which is longer than the
     * constant names suggest. For this reason the event string can't be rebuilt by lowercasing the
     * constant name.
     */
    PROTECTION_PIN_ENABLE_ENTIRE_APP("protection_pin_protect_entire_app_enabled", "Users that enable protection pin for entire app"),
    PROTECTION_PIN_DISABLE_ENTIRE_APP("protection_pin_protect_entire_app_disabled", "Users that disable protection pin for entire app"),

    PROTECTION_PIN_ENABLE_TOUCH_ID("protection_pin_touch_id_enabled", "Users that have protection pin with touchId"),
    PROTECTION_PIN_DISABLE_TOUCH_ID("protection_pin_touch_id_disabled", "Users that disable touchId"),
    PROTECTION_PIN_CHANGE("protection_pin_changed", "Users that change the protection pin"),

    PROTECTION_PIN_MIGRATION_STARTED("protection_pin_migration_started", "Users that are prompted to migrate to a 6 digit pin"),
    PROTECTION_PIN_MIGRATION_FINISHED("protection_pin_migration_finished", "Users that have successfully migrated to a 6 digit pin"),

    FIRST_ACCOUNT_ADDED("first_account_added", "When a user adds their first account"),
    ACCOUNT_ADD("account_added", "When users add an account"),
    ACCOUNT_SELECT("account_selected", "Users selecting account from account list/grid in app"),
    ACCOUNT_AUTHY_HIDE("account_authy_hidden", "Users that hide an Authy account"),
    ACCOUNT_AUTHY_REVEALED("account_authy_revealed", "Users that reveal an Authy account"),
    /**
     * The 48-hour automatic removal mentioned in this description is only text. Nothing in this
     * enum schedules or enforces it.
     */
    ACCOUNT_AUTHENTICATOR_DELETE("account_authenticator_deleted", "Users that delete an authenticator account. When the account is not encrypted it is automatically removed after 48 hours"),
    ACCOUNT_AUTHENTICATOR_UNDELETE("account_authenticator_undeleted", "Users that undelete a GA account"),
    ACCOUNT_AUTHENTICATOR_HIDE("account_authenticator_hidden", "Users that hide a GA account"),
    ACCOUNT_AUTHENTICATOR_HIDE_CONFIRMATION_DIALOG_DISPLAYED("account_authenticator_hide_confirmation_dialog_displayed", "Users that wants to remove an authenticator token are displayed with the confirmation dialog"),
    ACCOUNT_CHANGE_LOGO("account_logo_changed", "User that changes an account logo"),
    ACCOUNT_COPY("account_copied", "Users that use the copy button"),
    ACCOUNT_CORRUPTED("account_corrupted", "When an account gets corrupted"),
    /**
     * These two event strings, account_edit and account_view_request_history, do not use the past
     * tense of their neighbours such as account_copied. Any consumer matching them must use the
     * literal strings, not a pattern.
     */
    ACCOUNT_EDIT("account_edit", "User taps on account edit button in token screen"),
    ACCOUNT_VIEW_REQUEST_HISTORY("account_view_request_history", "User taps on account view request history button in token screen"),

    LOGO_SEARCHED("logo_searched", "The user starts a search for a specific logo, manually clicking \"Search\" or starting an account addition for a new logo among their current logos"),
    LOGO_SELECTED("logo_selected", "After searching for a logo, the user saves the app selecting the suggested logo or generic"),

    /**
     * This pair brackets a session. APP_INIT maps to app_session_initialized and APP_SESSION maps
     * to app_session_finished, so the constant names do not share the session wording that their
     * event strings share.
     */
    APP_INIT("app_session_initialized", "User opens the app"),
    APP_SESSION("app_session_finished", "Session time user spends using the app"),

    MULTI_DEVICE_ENABLE("multi_device_enabled", "Users that enable multi-device"),
    MULTI_DEVICE_DISABLE("multi_device_disabled", "Users that disable multi-device"),
    MULTI_DEVICE_CHANGE_DEVICE_NAME("multi_device_device_name_changed", "Users changes a device name"),
    MULTI_DEVICE_DELETE_DEVICE("multi_device_device_deleted", "Users deletes a device"),
    MULTI_DEVICE_NEW_DEVICE_REQUEST("multi_device_new_device_request_shown", "Users that approve/deny a device request"),
    MULTI_DEVICE_PUSH_ONLY_ENABLE("multi_device_push_only_enabled", "Users that enable adding new devices via push notifications only"),
    MULTI_DEVICE_PUSH_ONLY_DISABLE("multi_device_push_only_disabled", "Users that disable adding new devices via push notifications only"),

    /**
     * BACKUPS_ENABLE and BACKUPS_DISABLE carry the identical description. Only getName or getEvent
     * tells them apart. Their event strings also carry an authenticator_backups_ prefix that the
     * constant names lack.
     */
    BACKUPS_ENABLE("authenticator_backups_enabled", "Users that enable/disable backups"),
    BACKUPS_DISABLE("authenticator_backups_disabled", "Users that enable/disable backups"),

    BACKUPS_CHANGE_PASSWORD("authenticator_backups_password_changed", "Users that change their Backup Password"),

    /**
     * These three constants describe one path. SKIP is the first step, and SKIP_IGNORE or
     * SKIP_ENABLE is the dialog choice that follows it. Each event string extends
     * authenticator_backups_skip with the choice taken.
     */
    BACKUPS_SKIP("authenticator_backups_skipped", "Users that do not have backups enabled and then click on the 'Skip' button"),
    BACKUPS_SKIP_IGNORE("authenticator_backups_skip_ignored", "Users that do not have backups enabled and then click on the 'Skip' button and also click on the 'Ignore' button on the dialog that encourages to enable backup passwords"),
    BACKUPS_SKIP_ENABLE("authenticator_backups_skip_enabled", "Users that do not have backups enabled and then click on the 'Skip' button and then click on the 'Enable' button on the dialog that encourages to enable backup passwords"),

    /**
     * The reminder events split by prior state. SHOWN and ENABLE describe users without backups.
     * VERIFIED describes users who already have backups enabled and confirm them from the same
     * dialog.
     */
    BACKUPS_REMINDER_SHOWN("authenticator_backups_reminder_shown", "Users that do not have backups enabled and are shown the backup reminder dialog"),
    BACKUPS_REMINDER_ENABLE("authenticator_backups_reminder_enabled", "Users that do not have backups enabled and are shown the backup reminder dialog and then click on the 'Enable' button."),
    BACKUPS_REMINDER_VERIFIED("authenticator_backups_reminder_verified", "Users that have backups enabled and are shown the backup reminder dialog and then click on the 'Verify' button"),

    AUTHENTICATOR_BACKUPS_UPLOAD_FAILED("authenticator_backups_upload_failed", "Users that reached the maximum retries for a day and the upload keeps failing"),

    ENABLE_BACKUP_DIALOG_ACCEPTED("enable_backup_dialog_accepted", "User triggered the backup flow"),
    ENABLE_BACKUP_DIALOG_SKIPPED("enable_backup_dialog_skipped", "User skipped the backup flow"),
    ENABLE_BACKUP_DIALOG_STOPPED("enable_backup_dialog_stopped", "User stopped the backup key dialog pitch."),
    ENABLE_BACKUP_SNACKBAR_ACCEPTED("enable_backup_snackbar_accepted", "User triggered the backup flow through snackbar"),
    ENABLE_BACKUP_SNACKBAR_SKIPPED("enable_backup_snackbar_skipped", "User skipped the backup flow through snackbar"),

    CREATE_BACKUP_KEY_FAILED("create_backup_key_failed", "User exited the backup key flow"),
    CREATE_BACKUP_KEY_SUCCESS("create_backup_key_success", "User successfully creates a backup key"),
    UPDATE_BACKUP_KEY_SUCCESS("update_backup_key_success", "User successfully updates the backup key"),

    COPY_BACKUP_KEY_SCREEN_IS_DISPLAYED("copy_backup_key_screen_is_displayed", "User was presented the copy backup key screen"),
    COPY_BACKUP_KEY_SCREEN_CHECKBOX_CLICKED("copy_backup_key_screen_checkbox_clicked", "User clicks the checkbox to confirm that they have copied the backup key"),
    COPY_BACKUP_KEY_SCREEN_DONE_BUTTON_CLICKED("copy_backup_key_screen_done_button_clicked", "User clicks done button in the copy backup key screen"),
    COPY_BACKUP_KEY_SCREEN_BACK_BUTTON_PRESSED("copy_backup_key_screen_back_button_pressed", "User presses the back button to exit the copy backup key screen"),
    COPY_BACKUP_KEY_SCREEN_I_UNDERSTAND_BUTTON_CLICKED("copy_backup_key_screen_i_understand_button_clicked", "User clicks the 'I understand' button to exit the copy backup key screen"),
    COPY_BACKUP_KEY_SCREEN_IMPLICATION_MODAL_DISMISSED("copy_backup_key_screen_implication_modal_dismissed", "User dismisses the implication modal in the copy backup key screen"),

    CREATE_BACKUP_KEY_COPY_SUCCESSFUL("create_backup_key_copy_successful", "User successfully copies the backup key"),
    CREATE_BACKUP_KEY_COPY_SKIPPED("create_backup_key_copy_skipped", "User doesn’t copy the backup password"),

    UPDATE_BACKUP_DIALOG_ACCEPTED("update_backup_dialog_accepted", "User accepts the backup update dialog"),
    UPDATE_BACKUP_DIALOG_SKIPPED("update_backup_dialog_skipped", "User skips the backup update dialog"),

    DISABLE_BACKUP_CONFIRMATION_ACCEPTED("disable_backup_confirmation_accepted", "User clicks on 'Confirm & Disable' button in disable backup confirmation dialog"),
    DISABLE_BACKUP_CONFIRMATION_DENIED("disable_backup_confirmation_denied", "User clicks on 'Don't disable' button in disable backup confirmation dialog"),
    BACKUP_KEY_TOOLTIP_CLICKED("backup_key_tooltip_clicked", "Backup key tooltip is clicked"),
    BACKUP_KEY_TOOLTIP_LINK_CLICKED("backup_key_tooltip_link_clicked", "Backup key tooltip link is clicked"),

    PUSH_RECEIVE("push_notification_received", "User receives a push notification"),
    PUSH_OPEN("push_notification_opened", "User opens a push notification"),

    /**
     * The event string is only push_token_migration, much shorter than the constant name. It is
     * the string, not the identifier, that getName returns.
     */
    PUSH_TOKEN_GCM_TO_FCM_MIGRATION("push_token_migration", "Push token needs to be migrated from GCM to FCM"),
    PUSH_TOKEN_UPDATE_SUCCEED("push_token_update_succeed", "Push token updated successfully"),
    PUSH_TOKEN_UPDATE_FAILED("push_token_update_failed", "Push token update failed"),

    USER_ACCOUNT_CHANGE_EMAIL_STARTED("user_account_change_email_started", "Email changing process is started successfully in the client side"),
    USER_ACCOUNT_CHANGE_CELLPHONE_STARTED("user_account_change_cellphone_started", "Phone changing process is started successfully in the client side"),
    /**
     * The event strings here place cellphone before change, as in
     * user_account_cellphone_change_confirmation_accepted. The constant names put CHANGE first, so
     * the two orders do not match.
     */
    USER_ACCOUNT_CHANGE_CELLPHONE_CONFIRMATION_ACCEPTED("user_account_cellphone_change_confirmation_accepted", "User accepts the confirmation dialog for changing cellphone"),
    USER_ACCOUNT_CHANGE_CELLPHONE_CONFIRMATION_DENIED("user_account_cellphone_change_confirmation_denied", "User denies the confirmation dialog for changing cellphone"),
    USER_ACCOUNT_MERGE_REQUEST_INITIATED("user_account_merge_request_initiated", "User initiated a merge account process"),

    /**
     * ONETOUCH_ENABLE maps to onetouch_public_key_uploaded, which shares no wording with enable.
     * This is another case where the event string must be read from this declaration rather than
     * inferred.
     */
    ONETOUCH_ENABLE("onetouch_public_key_uploaded", "The public key for the account was uploaded"),
    ONETOUCH_APPROVE("onetouch_request_approved", "User approves a OneTouch transaction"),
    ONETOUCH_DENY("onetouch_request_denied", "User denies a OneTouch transaction"),
    ONETOUCH_BUTTON_CLICKED("onetouch_button_clicked", "User clicks on the 'OneTouch' button on the main view"),

    ONETOUCH_MISSING_KEYPAIR("onetouch_missing_keypair", "The one touch key pair is missing"),
    ONETOUCH_DISPLAYED_AUTOMATICALLY("onetouch_displayed_automatically", "OneTouch is automatically displayed by the app when there is any pending request and new tokens screen was opened"),

    /**
     * WIDGET_ADDED maps to widget_app_installed and WIDGET_REMOVED maps to widget_app_removed. The
     * event strings insert app and use installed, so they can't be derived from the constant
     * names.
     */
    WIDGET_ADDED("widget_app_installed", "User adds a widget to the home screen for the first time"),
    WIDGET_REMOVED("widget_app_removed", "User removes all widgets from the home screen"),
    WIDGET_TOKEN_COPIED("widget_token_copied", "User selects a token to copy it in the clipboard"),
    WIDGET_TOKEN_OPENED("widget_token_opened", "User taps on the arrow to reveal a token"),
    WIDGET_TOKEN_CLOSED("widget_token_closed", "User taps on the arrow to close a token"),

    CRASH("app_crashed", "When the app crashes unexpectedly"),
    STORAGE_ERROR("app_storage_error", "When the app is unable to use Android secure storage successfully"),
    APP_ERROR("app_error", "When the app throws an error"),

    /**
     * These three descriptions are word for word the same as those of
     * SECURE_STORAGE_MASTER_TOKEN_MIGRATION_STARTED, SUCCEEDED and FAILED below. The two groups
     * differ only in their event strings.
     */
    ENCRYPTED_STORAGE_MIGRATION_STARTED("encrypted_storage_migration_started", "Device started migration of master token from legacy storage to encrypted storage"),
    ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED("encrypted_storage_migration_succeeded", "Device completed migration of master token from legacy storage to encrypted storage"),
    ENCRYPTED_STORAGE_MIGRATION_FAILED("encrypted_storage_migration_failed", "Device migration of master token from legacy storage to encrypted storage failed"),

    /**
     * This is the same started, succeeded and failed triple as above, for migrations that follow
     * an OS update. Each outcome has its own constant rather than a flag on a shared event.
     */
    ENCRYPTED_STORAGE_OS_MIGRATION_STARTED("encrypted_storage_os_migration_started", "Device updated OS, migration of master token from legacy storage to encrypted storage started"),
    ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED("encrypted_storage_os_migration_succeeded", "Device updated OS, migration of master token from legacy storage to encrypted storage completed"),
    ENCRYPTED_STORAGE_OS_MIGRATION_FAILED("encrypted_storage_os_migration_failed", "Device updated OS, migration of master token from and tokens legacy storage to encrypted storage failed"),

    SECURE_STORAGE_BACKUP_KEY_MIGRATION_STARTED("secure_storage_backup_key_migration_started", "Device started migration of backup key from legacy storage to encrypted storage"),
    SECURE_STORAGE_BACKUP_KEY_MIGRATION_SUCCEEDED("secure_storage_backup_key_migration_succeeded", "Device completed migration of backup key from legacy storage to encrypted storage"),
    SECURE_STORAGE_BACKUP_KEY_MIGRATION_FAILED("secure_storage_backup_key_migration_failed", "Device migration of backup key from legacy storage to encrypted storage failed"),

    SECURE_STORAGE_MASTER_TOKEN_MIGRATION_STARTED("secure_storage_master_token_migration_started", "Device started migration of master token from legacy storage to encrypted storage"),
    SECURE_STORAGE_MASTER_TOKEN_MIGRATION_SUCCEEDED("secure_storage_master_token_migration_succeeded", "Device completed migration of master token from legacy storage to encrypted storage"),
    SECURE_STORAGE_MASTER_TOKEN_MIGRATION_FAILED("secure_storage_master_token_migration_failed", "Device migration of master token from legacy storage to encrypted storage failed"),

    SECURE_STORAGE_TOKENS_MIGRATION_STARTED("secure_storage_tokens_migration_started", "Device started migration of tokens from legacy storage to encrypted storage"),
    SECURE_STORAGE_TOKENS_MIGRATION_SUCCEEDED("secure_storage_tokens_migration_succeeded", "Device completed migration of tokens from legacy storage to encrypted storage"),
    SECURE_STORAGE_TOKENS_MIGRATION_FAILED("secure_storage_tokens_migration_failed", "Device migration of tokens from legacy storage to encrypted storage failed"),
    /**
     * These three constants report separate kinds of mismatch found during a token migration:
     * different, extra and missing. They share the secure_storage_tokens_migration_ prefix with
     * the started, succeeded and failed events above.
     */
    SECURE_STORAGE_TOKENS_MIGRATION_DIFFERENT("secure_storage_tokens_migration_different", "Device migration of tokens from legacy storage to encrypted storage found differences"),
    SECURE_STORAGE_TOKENS_MIGRATION_EXTRA("secure_storage_tokens_migration_extra", "Device migration of tokens from legacy storage to encrypted storage found extra token(s)"),
    SECURE_STORAGE_TOKENS_MIGRATION_MISSING("secure_storage_tokens_migration_missing", "Device migration of tokens from legacy storage to encrypted storage found missing token(s)"),

    /**
     * SAVE_TOKEN_IN_SECURE_STORAGE_FAILED uses save_token_in_secure_storage_failed.
     * SECURE_STORAGE_TOKENS_DELETE_FAILURE and SECURE_STORAGE_MASTER_TOKEN_DELETE_FAILURE also use
     * strings that begin with the action, such as delete_token_in_secure_storage_failed. A filter
     * on the prefix secure_storage_ would therefore match the other failure events in this block
     * but miss these three.
     */
    SAVE_TOKEN_IN_SECURE_STORAGE_FAILED("save_token_in_secure_storage_failed", "Save token in secure storage failed"),
    SECURE_STORAGE_TOKENS_FETCH_FAILURE("secure_storage_tokens_fetch_failure", "List tokens from secure storage failed"),
    SECURE_STORAGE_TOKENS_COMPARISON_DIFFERENCES("secure_storage_tokens_comparison_differences", "Secure storage tokens comparison differences found"),
    SECURE_STORAGE_MASTER_TOKEN_COMPARISON_DIFFERENCES("secure_storage_master_token_comparison_differences", "Secure storage master token comparison differences found"),
    SECURE_STORAGE_TOKENS_UPDATE_FAILURE("secure_storage_tokens_update_failure", "Update tokens from secure storage failed"),
    SECURE_STORAGE_TOKENS_DELETE_FAILURE("delete_token_in_secure_storage_failed", "Delete token in secure storage failed"),
    SECURE_STORAGE_MASTER_TOKEN_FETCH_FAILURE("secure_storage_master_token_fetch_failure", "Fetch master token from secure storage failed"),
    SECURE_STORAGE_MASTER_TOKEN_UPDATE_FAILURE("secure_storage_master_token_update_failure", "Update master token in secure storage failed"),
    SECURE_STORAGE_MASTER_TOKEN_DELETE_FAILURE("delete_master_token_in_secure_storage_failed", "Delete master token in secure storage failed"),
    SECURE_STORAGE_BACKUP_KEY_COMPARISON_DIFFERENCES("secure_storage_backup_key_comparison_differences", "Secure storage backup key comparison differences found"),
    SECURE_STORAGE_BACKUP_KEY_FETCH_FAILURE("secure_storage_backup_key_fetch_failure", "Fetch backup key from secure storage failed"),
    SECURE_STORAGE_BACKUP_KEY_UPDATE_FAILURE("secure_storage_backup_key_update_failure", "Secure storage backup key update failure found"),
    SECURE_STORAGE_BACKUP_KEY_DELETE_FAILURE("secure_storage_backup_key_delete_failure", "Secure storage backup key delete failure found"),

    TOKEN_SEARCH_STARTED("token_search_started", "Search bar gains focus"),

    LINK_BUTTON_CLICKED("link_button_clicked", "User clicks terms of service, forgot password?, forgot PIN? button"),

    SCAN_TRANSACTION_BUTTON_CLICKED("scan_transaction_button_clicked", "User clicks on the 'Scan transaction' button on the token view"),
    SCAN_TRANSACTION_ERROR("scan_transaction_error", "Error scanning transaction"),

    SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED("scan_transaction_detail_done_button_clicked", "User clicks 'Done' button on scan transaction detail"),
    SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED("scan_transaction_detail_back_button_clicked", "User clicks 'Back' button on scan transaction detail"),

    SCAN_ACCOUNT_BUTTON_CLICKED("scan_account_button_clicked", "User clicks 'Scan QRCode' button"),
    /**
     * SCAN_ACCOUNT_QR_READ_COMPLETED maps to scan_account_qr_read_success. The constant says
     * completed while the event string says success.
     */
    SCAN_ACCOUNT_QR_READ_COMPLETED("scan_account_qr_read_success", "Scanning QR Code Completed"),
    SCAN_ACCOUNT_QR_READ_ERROR("scan_account_qr_read_error", "Error Scanning QR Code"),
    SCAN_ACCOUNT_ERROR("scan_account_error", "Error scanning account"),
    ADD_ACCOUNT_BUTTON_CLICKED("add_account_button_clicked", "User clicks the + button to add account"),
    ZXING_BUTTON_CLICKED("zxing_button_clicked", "User clicks on zxing button for scan a QRCode"),
    ENTER_KEY_MANUALLY_BUTTON_CLICKED("enter_key_manually_button_clicked", "User clicks on enter key manually"),

    SECURITY_TEST_EXECUTED("security_test_executed", "Security test executed"),

    // Email verification
    EMAIL_VALIDATION_STARTED("email_validation_started", "Email validation is presented to the user"),
    /**
     * After EMAIL_VALIDATION_STARTED, these three constants cover the possible outcomes:
     * succeeded, failed and skipped. The reminder events below follow the same shape, with shown
     * followed by accepted or skipped.
     */
    EMAIL_VALIDATION_SUCCEEDED("email_validation_succeeded", "User successfully verified the email"),
    EMAIL_VALIDATION_FAILED("email_validation_failed", "User fails to verify the email"),
    EMAIL_VALIDATION_SKIPPED("email_validation_skipped", "User skips the email validation"),

    EMAIL_VALIDATION_REMINDER_SHOWN("email_validation_reminder_shown", "Email validation reminder is presented to the user"),
    EMAIL_VALIDATION_REMINDER_ACCEPTED("email_validation_reminder_accepted", "User accepts the email validation reminder"),
    EMAIL_VALIDATION_REMINDER_SKIPPED("email_validation_reminder_skipped", "User skips email the validation reminder"),

    // IN APP UPDATES
    IN_APP_UPDATE_IMMEDIATE_FLOW_STARTED("in_app_update_immediate_flow_started", "User has triggered immediate flow of in app updates."),
    IN_APP_UPDATE_IMMEDIATE_FLOW_CANCELLED("in_app_update_immediate_flow_cancelled", "Immediate update was cancelled by the user."),
    IN_APP_UPDATE_IMMEDIATE_FLOW_FAILED("in_app_update_immediate_flow_failed", "Immediate update has failed."),
    IN_APP_UPDATE_FLEXIBLE_FLOW_DIALOG_INTERACTION("in_app_update_flexible_flow_dialog_interaction", "User clicked on the flexible flow snackbar."),
    IN_APP_UPDATE_FLEXIBLE_FLOW_STARTED("in_app_update_flexible_flow_started", "User has triggered flexible flow of in app updates."),
    IN_APP_UPDATE_FLEXIBLE_FLOW_DOWNLOAD_COMPLETED("in_app_update_flexible_flow_download_completed", "Download has completed."),
    IN_APP_UPDATE_FLEXIBLE_FLOW_INSTALLATION_DENIED("in_app_update_flexible_flow_installation_denied", "User has denied update installation."),
    IN_APP_UPDATE_FLEXIBLE_FLOW_INSTALLATION_APPROVED("in_app_update_flexible_flow_installation_approved", "User has approved update installation."),
    IN_APP_UPDATE_FLEXIBLE_FLOW_FAILED("in_app_update_flexible_flow_failed", "Flexible update has failed."),
    /**
     * This event string is in_app_update_flexible_dialog_interaction, despite the fallback wording
     * of the constant. It differs from IN_APP_UPDATE_FLEXIBLE_FLOW_DIALOG_INTERACTION's
     * in_app_update_flexible_flow_dialog_interaction only by the word flow, so consumers must
     * compare the full strings exactly.
     */
    IN_APP_UPDATE_FALLBACK_DIALOG_INTERACTION("in_app_update_flexible_dialog_interaction", "User is redirected to playstore."),

    //Email validation
    EDIT_EMAIL_CTA_CLICK("edit_email_cta_clicked", "User clicks on 'edit email' button in email validation screen"),

    //Phone validation
    EDIT_PHONE_NUMBER_CTA_CLICK("edit_phone_number_cta_clicked", "User clicks on 'edit phone number' button in phone validation screen"),

    //Backup password
    AUTHENTICATOR_TOKENS_DECRYPTION_ATTEMPT("authenticator_tokens_decryption_attempt", "User tries to decrypt the authenticator tokens using the backup password"),

    // Device Invalidation
    DEVICE_INVALIDATED("device_invalidated", "Device was invalidated"),
    /**
     * The event string drops the word screen that appears in the constant name, giving
     * device_invalidated_error_cta_clicked.
     */
    DEVICE_INVALIDATED_ERROR_SCREEN_CTA_CLICKED("device_invalidated_error_cta_clicked", "User tapped the login button in the invalidation screen"),
    DEVICE_INVALIDATED_RESTORATION("device_invalidated_restoration", "Invalidated device finishes the device registration flow"),

    /**
     * Encryption and decryption each have a success and a failure constant. The outcome is
     * therefore encoded in which constant is chosen, since a constant carries only its two fixed
     * strings.
     */
    AUTHENTICATOR_TOKENS_ENCRYPTION_SUCCESS("authenticator_tokens_encryption_success", "Encrypting authenticator tokens successful"),
    AUTHENTICATOR_TOKENS_ENCRYPTION_FAILURE("authenticator_tokens_encryption_failure", "Encrypting authenticator tokens failed"),
    AUTHENTICATOR_TOKENS_DECRYPTION_SUCCESS("authenticator_tokens_decryption_success", "Decrypting authenticator tokens successful"),
    AUTHENTICATOR_TOKENS_DECRYPTION_FAILURE("authenticator_tokens_decryption_failure", "Decrypting authenticator tokens failed"),
    /**
     * This description covers migrating weaker encrypted tokens. The constant has no success or
     * failure companion, unlike the four constants above it.
     */
    AUTHENTICATOR_TOKENS_ENCRYPTION_MIGRATION("authenticator_tokens_encryption_migration", "Migrating weaker encrypted tokens"),

    /**
     * Unlike the success and failure pairs above, the attestation steps each have a single result
     * constant. Because an EventType holds only its event string and description, the result
     * itself cannot be stored in the constant.
     */
    ATTESTATION_WARMS_UP_RESULT("attestation_warms_up_result", "Result when standard integrity manager prepares Google Integrity API"),
    ATTESTATION_REQUEST_INTEGRITY_TOKEN_RESULT("attestation_request_integrity_token_result", "Result when getting an integrity token from Google Integrity API"),
    TOKEN_VIEW("token_view", "Preferred token view grid/list"),

    /**
     * This constant carries no duration. As with every other constant, only the two strings are
     * stored, so any measured time must be held outside this type.
     */
    MEASURE_DURATION("measure_duration", "Time taken to an operation"),

    /**
     * The semicolon after the last constant is required by Java before the fields and constructor
     * can follow.
     */
    SECURITY_INSTALLATION("security_installation", "Security installation event");

    /**
     * This holds the event string returned by getName and getEvent. It does not change
     * Enum.name(), which keeps returning the constant identifier.
     */
    private final String name;
    /**
     * This holds the human-readable description returned by getMessage. It is only ever read, so
     * its text does not affect the event string.
     */
    private final String message;

    /**
     * An enum constructor is implicitly private, so only the constant declarations above can call
     * it. It performs no checks, and a null or duplicate string would be stored as given.
     */
    EventType(String name, String message) {
        this.name = name;
        this.message = message;
    }

    /**
     * This returns the event string, such as account_added for ACCOUNT_ADD, not the constant
     * identifier.
     */
    public String getName() {
        return name;
    }

    /**
     * This returns the description. Some constants share identical descriptions, such as
     * BACKUPS_ENABLE and BACKUPS_DISABLE, so the description cannot identify a constant on its
     * own.
     */
    public String getMessage() {
        return message;
    }

    /**
     * This returns the same field as getName, so getEvent() and getName() are interchangeable for
     * every constant.
     */
    public String getEvent() {
        return name;
    }
}
