/*
 * Puts BackupPasswordComposeViewModel into the Dagger multibound map of ViewModel, keyed by its
 * class. Under BackupPasswordScope, one instance is kept per BackupPasswordComponent.
 */
package com.zendetra.authy.presentation.backup_password.di

import androidx.lifecycle.ViewModel

import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface BackupPasswordViewModelModule {

    @Binds
    @ViewModelKey(BackupPasswordComposeViewModel::class)
    @BackupPasswordScope
    @IntoMap
    fun getImprovedBackupPasswordViewModel(viewModel: BackupPasswordComposeViewModel): ViewModel
}
