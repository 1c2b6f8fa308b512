/*
 * Binds NotificationTargetViewModel into Dagger's map of ViewModel classes, keyed by its class, so
 * the shared ViewModelProvider.Factory can create it for the notification-target activity.
 */
package com.zendetra.authy.presentation.push_notification.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface NotificationTargetViewModelModule {
    @NotificationTargetScope
    @Binds
    @IntoMap
    @ViewModelKey(NotificationTargetViewModel::class)
    fun getNotificationTargetViewModel(notificationTargetViewModel: NotificationTargetViewModel): ViewModel
}
