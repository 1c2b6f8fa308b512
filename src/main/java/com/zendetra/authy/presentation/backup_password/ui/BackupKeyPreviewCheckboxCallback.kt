package com.zendetra.authy.presentation.backup_password.ui

/**
 * Takes the new checkbox Boolean and discards it; the screen preview's onCheckboxChanged.
 */
internal val BackupKeyPreviewCheckboxCallback = { _: Boolean -> }
