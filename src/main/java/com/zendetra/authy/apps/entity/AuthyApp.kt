/*
 * Sealed base for Authy apps with a required id, name and seed; uniqueId equals id unless a
 * subclass passes another value.
 */
package com.zendetra.authy.apps.entity

import android.graphics.Bitmap

sealed class AuthyApp(
        override val id: String,
        override val name: String,
        override val seed: String,
        override val digits: Int,
        open val serialId: Long,
        open val logoImage: Bitmap?,
        val uniqueId: String = id
) : App
