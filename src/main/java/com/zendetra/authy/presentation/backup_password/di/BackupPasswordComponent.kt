/*
 * Dagger subcomponent for the backup password screen, held to BackupPasswordScope. Its Factory
 * creates it, and inject fills BackupPasswordComposeActivity from the listed view model and
 * presentation modules.
 */
package com.zendetra.authy.presentation.backup_password.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity

import dagger.Subcomponent

@Subcomponent(modules = [ViewModelFactoryModule::class, BackupPasswordViewModelModule::class, BackupPasswordPresentationModule::class])
@BackupPasswordScope
interface BackupPasswordComponent {
    fun inject(activity: BackupPasswordComposeActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(): BackupPasswordComponent
    }
}
