/*
 * Declares a month-day-year date pattern for backup creation dates.
 */
package com.zendetra.authy.presentation.backup_password.ui

internal const val BACKUP_CREATION_DATE_FORMAT = "MMM dd, yyyy"
