/*
 * Binds EmailValidationViewModel into Dagger's multibound map of ViewModel bindings, keyed by its
 * class, so lookups by that class get this binding.
 */
package com.zendetra.authy.presentation.user.validate_email.di

import androidx.lifecycle.ViewModel

import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.user.validate_email.mvvm.EmailValidationViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface EmailValidationViewModelModule {

    /**
     * The scope annotation makes one component keep a single view model instance.
     */
    @Binds
    @IntoMap
    @EmailValidationScope
    @ViewModelKey(EmailValidationViewModel::class)
    fun getEmailValidationViewModel(emailValidationViewModel: EmailValidationViewModel): ViewModel
}
