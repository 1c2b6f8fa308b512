/*
 * Binds TokensViewModel into the multibound ViewModel map under its class key. TokenScope keeps
 * one instance per TokenComponent.
 */
package com.zendetra.authy.presentation.token.di

import androidx.lifecycle.ViewModel

import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.token.TokensViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface TokensViewModelModule {
    @TokenScope
    @Binds
    @IntoMap
    @ViewModelKey(TokensViewModel::class)
    fun getTokensViewModel(viewModel: TokensViewModel): ViewModel
}
