/*
 * Declares typed remote config entries. The private constructor limits them to the companion's
 * constants, each pairing a lookup key with the Class its value is read as.
 */
package com.zendetra.common.feature_flag.entity

import com.zendetra.common.feature_flag.InAppNotice

/**
 * A remote config property that holds a value of [type] rather than an on/off flag.
 */
class Config<T> private constructor(
    override val key: String,
    override val title: String,
    override val description: String,
    val type: Class<T>
) : RemoteConfigProperty {

    companion object {
        @JvmField
        val IN_APP_NOTICE = Config(
            "in_app_notice_android",
            "In app notice",
            "Notice shown inside the app",
            InAppNotice::class.java
        )

        /**
         * javaObjectType gives java.lang.Integer rather than the primitive int class, and the
         * boxed class is what the type parameter can hold.
         */
        @JvmField
        val KEY_DERIVATION_ITERATIONS = Config(
            "key_derivation_iterations_android",
            "Key derivation iterations",
            "Iterations of the key derivation that encrypts tokens with the backup password",
            Int::class.javaObjectType
        )
    }
}
