package com.zendetra.data.authy_token.di

import android.content.Context
import android.content.SharedPreferences
import com.zendetra.data.authy_token.AuthyTokenLocalDataSource
import com.zendetra.data.authy_token.AuthyTokenLocalDataSourceImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class AuthyTokenDataModule {

    @Provides
    fun provideAuthyTokenLocalDataSource(
        @AuthyTokenStorage sharedPreferences: SharedPreferences
    ): AuthyTokenLocalDataSource {
        return AuthyTokenLocalDataSourceImpl(sharedPreferences)
    }

    /**
     * Binds the @AuthyTokenStorage SharedPreferences to one private file, so the token data source
     * above reads and writes only that file.
     */
    @Provides
    @AuthyTokenStorage
    fun provideAuthyTokenStorage(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("com.zendetra.storage.tokens.authy", Context.MODE_PRIVATE)
    }
}
