package com.zendetra.common.feature_flag.entity

/**
 * Flags of running experiments; like [FeatureFlag], each key is the remote config lookup name.
 */
enum class ExperimentFlag(
    override val key: String,
    override val title: String,
    override val description: String
) : RemoteConfigProperty {

    EMAIL_VALIDATION(
        "email_validation_android",
        "Email validation",
        "Ask for email validation during registration"
    ),
    SKIP_EMAIL_VALIDATION(
        "skip_email_validation_android",
        "Skip email validation",
        "Let the user skip the email validation"
    )
}
