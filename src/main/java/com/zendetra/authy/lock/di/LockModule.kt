/*
 * Dagger module that binds the CountDownProvider interface to ConcreteCountDownProvider, so any
 * injection point asking for the interface receives that class.
 */
package com.zendetra.authy.lock.di

import com.zendetra.authy.lock.ConcreteCountDownProvider
import com.zendetra.authy.lock.CountDownProvider
import dagger.Module
import dagger.Provides

@Module
class LockModule {

    @Provides
    fun providesCountDownProvider(concreteCountDownProvider: ConcreteCountDownProvider)
            : CountDownProvider {
        return concreteCountDownProvider
    }
}
