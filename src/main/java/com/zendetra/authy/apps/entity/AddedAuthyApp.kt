/*
 * Authy app with only a serial id and flags; id, name and seed are blank.
 */
package com.zendetra.authy.apps.entity

data class AddedAuthyApp(
        override val serialId: Long,
        val sync: Boolean,
        val newRegistration: Boolean
) : AuthyApp("", "", "", defaultDigits, serialId, null)
