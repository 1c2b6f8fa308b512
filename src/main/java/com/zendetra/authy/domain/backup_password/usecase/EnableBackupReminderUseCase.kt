/*
 * Declares the backup reminder contract and its two thresholds, both as day counts converted to
 * milliseconds.
 */
package com.zendetra.authy.domain.backup_password.usecase

import com.zendetra.authy.util.TimeUnit
import kotlinx.coroutines.flow.Flow

interface EnableBackupReminderUseCase {

    fun shouldShowReminder(): Flow<Boolean>

    fun setReminderShown(): Flow<Unit>

    fun stopReminder(): Flow<Unit>

    fun getReminderShownCount(): Flow<Int>
}

/**
 * Minimum gap between reminders.
 */
val ENABLE_BACKUP_REMINDER_FREQUENCY = TimeUnit.DAYS.toMillis(28)
/**
 * Password changes newer than this suppress reminders.
 */
val BACKUP_DISABLE_THRESHOLD = TimeUnit.DAYS.toMillis(30)
