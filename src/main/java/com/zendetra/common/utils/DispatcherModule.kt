/*
 * Dagger module that supplies the main and IO coroutine dispatchers under the qualifiers "main"
 * and "background".
 */
package com.zendetra.common.utils

import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class DispatcherModule {
    @Provides
    @Named("main")
    fun providesMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    @Provides
    @Named("background")
    fun providesBackgroundDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
