@file:JvmName("BackupPitchKt")

package com.zendetra.authy.presentation.token.ui

/**
 * Token count at which the backup dialog is shown.
 */
const val TOKEN_SIZE_FOR_BACKUP_DIALOG = 1

/**
 * Token count at which the backup snackbar is shown.
 */
const val TOKEN_SIZE_FOR_BACKUP_SNACKBAR = 3
