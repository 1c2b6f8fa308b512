/*
 * Represents three states of a notification-target view: loading, success with nullable request
 * and device details, or an error holding a Throwable.
 */
package com.zendetra.authy.presentation.push_notification.ui

sealed class NotificationTargetViewState {
    object Loading : NotificationTargetViewState()
    data class Success(
        val confirmationToken: String?,
        val deviceId: String?,
        val deviceName: String?,
        val ipAddress: String?,
        val operatingSystem: String?,
        val requestPin: String?
    ) : NotificationTargetViewState()
    data class Error(val throwable: Throwable): NotificationTargetViewState()
}
