/*
 * Serializable type-safe navigation destination for the backup key accountability screen.
 */
package com.zendetra.authy.presentation.backup_password.ui

import kotlinx.serialization.Serializable

@Serializable
object BackupKeyAccountabilityRoute
