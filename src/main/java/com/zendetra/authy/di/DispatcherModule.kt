/*
 * Dagger module that binds CoroutineDispatcher under two names: backgroundNamed gives
 * Dispatchers.IO and mainNamed gives Dispatchers.Main.
 */
package com.zendetra.authy.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class DispatcherModule {
    @Provides
    @Named(backgroundNamed)
    fun providesBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Named(mainNamed)
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
