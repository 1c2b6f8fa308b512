/*
 * Registers AuthEmailValidationViewModel in the ViewModel map under its class key, so a map-based
 * factory can create it.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel.AuthEmailValidationViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface AuthenticatedEmailValidationViewModelModule {

    /**
     * Scoped, so repeated lookups from one component return the same ViewModel instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AuthEmailValidationViewModel::class)
    @AuthenticatedEmailValidationScope
    fun getEmailValidationViewModel(emailValidationViewModel: AuthEmailValidationViewModel): ViewModel
}
