/*
 * Declares a single hook that turns storage-difference reporting on or off.
 */
package com.zendetra.authy.data.token.repository

interface StorageDifferencesReporter {
    fun setReportFlag(flag: Boolean)
}
