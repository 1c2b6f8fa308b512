/*
 * Enumerates the feature flags the app reads from remote config, each carrying the lookup key used
 * by the providers plus a human-readable title and description. Because the enum implements
 * RemoteConfigProperty, any entry can be passed straight to RemoteConfigRepository.getValue or
 * TestFeatureFlagProvider.toggleFeature, which look values up by key alone.
 */
package com.zendetra.common.feature_flag.entity

/**
 * Keys must stay unique across entries, because providers and the test preferences store and read
 * values by key only; two entries sharing a key would read and overwrite the same value.
 */
enum class FeatureFlag(
    override val key: String,
    override val title: String,
    override val description: String
) : RemoteConfigProperty {

    /**
     * Most keys end in _android, but WHATS_APP_REGISTRATION and VALIDATE_WHATS_APP_INSTALLED do
     * not; the key string, not the enum name, is what must match the remote config and the
     * defaults XML.
     */
    UNIQUE_IV_ANDROID(
        "unique_iv_android",
        "Unique IV for encryption",
        "Create an unique IV per token for encryption"
    ),
    SECURE_STORAGE_ANDROID(
        "secure_storage_android",
        "Secure Storage Android",
        "Store tokens data in a secure implementation"
    ),
    SECURE_STORAGE_PREFERENCES_ANDROID(
        "secure_storage_preferences_android",
        "Secure Storage For Preferences Android",
        "Store preferences in a secure implementation"
    ),
    DARK_MODE(
        "dark_mode_android",
        "Dark mode",
        "Enable/disable dark mode"
    ),
    DEVICE_RISK(
        "device_risk_android",
        "Device Risk",
        "Enable/disable device risk"
    ),
    WHATS_APP_REGISTRATION(
        key = "whats_app_registration",
        title = "WhatsApp registration",
        description = "Shows WhatsApp as a verification method"
    ),
    VALIDATE_WHATS_APP_INSTALLED(
        key = "validate_whats_app_installed",
        title = "Validate WhatsApp installed",
        description = "Validate WhatsApp being installed for WhatsApp verification method"
    ),
    IMMEDIATE_UPDATE(
        "immediate_update_android",
        "Immediate Update",
        "Flag to trigger immediate update"
    ),
    IN_APP_UPDATE(
        "in_app_update_android",
        "In App Update",
        "Flag to enable/disable in-app update"
    ),
    NEW_ANALYTICS(
        "new_analytics_android",
        "New Analytics",
        "Also send analytics events to the new analytics backend"
    ),
    DEVICE_INVALIDATION(
        "device_invalidation_android",
        "Device invalidation",
        "Show the device invalidation screen when the server deletes this device"
    ),
    BACKUP_PASSWORD_FLOW_ANDROID(
        "backup_password_flow_android",
        "Backup password flow",
        "Ask for a backup password from the accounts list"
    ),
    WHATSAPP_SMS_ORCHESTRATION_ANDROID(
        "whatsapp_sms_orchestration_android",
        "WhatsApp SMS orchestration android",
        "A/B experiments to prove the hypothesis that a “WhatsApp with SMS " +
                "fallback” (aka orchestration) flow results in higher verification success rate"
    )
}
