/*
 * Declares the Dagger subcomponent that injects NotificationTargetDefaultActivity, combining the
 * shared view-model factory module with the module that maps NotificationTargetViewModel into its
 * view-model map.
 */
package com.zendetra.authy.presentation.push_notification.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetDefaultActivity
import dagger.Subcomponent

@NotificationTargetScope
@Subcomponent(modules = [ViewModelFactoryModule::class, NotificationTargetViewModelModule::class])
interface NotificationTargetComponent {
    fun inject(notificationTargetDefaultActivity: NotificationTargetDefaultActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(): NotificationTargetComponent
    }
}
