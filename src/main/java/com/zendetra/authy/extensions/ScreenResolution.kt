/*
 * Declares four screen resolution levels, listed from LOW up to EXTRA_HIGH.
 */
package com.zendetra.authy.extensions

enum class ScreenResolution {
    LOW, MED, HIGH, EXTRA_HIGH
}
