package com.zendetra.authy.presentation.backup_password.ui

import kotlinx.serialization.Serializable

/**
 * Type safe navigation route
 */
@Serializable
object BuildBackupKeyRoute
