/*
 * Wraps a resolution name string, with shared names for the medium, high and extra-high levels.
 * fromResolutionDef builds an instance from any name and does not check it. ResolutionDef is a
 * source-only marker for types and parameters that carry one of these names.
 */
package com.zendetra.authy.apps.config.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

data class Resolution(val name: String) {

    companion object {
        const val Medium = "med"
        const val High = "high"
        const val ExtraHigh = "extra_high"

        fun fromResolutionDef(name: String): Resolution {
            return Resolution(
                name = name
            )
        }

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
        annotation class ResolutionDef
    }
}
