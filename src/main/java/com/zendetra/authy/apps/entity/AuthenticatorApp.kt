/*
 * Sealed base for authenticator entries; the new and existing kinds in this package extend it.
 */
package com.zendetra.authy.apps.entity

import java.util.Date

/**
 * Deletion flag and date default to not deleted and no date; subclasses may override them as open
 * properties.
 */
sealed class AuthenticatorApp(
        override val id: String?,
        override open var name: String?,
        override open val seed: String,
        override open val digits: Int,
        open val localId: String?,
        open var logo: String?,
        open val isMarkedForDeletion: Boolean = false,
        open val deletionDate: Date? = null,
        open val keyDerivationIteration: Int,
        open val iv: String? = null
) : App
