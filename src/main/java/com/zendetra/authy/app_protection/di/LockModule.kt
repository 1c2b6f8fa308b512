/*
 * Dagger module that binds the CountDownProvider interface to ConcreteCountDownProvider, so
 * anything asking for the interface gets that concrete instance.
 */
package com.zendetra.authy.app_protection.di

import com.zendetra.common.utils.ConcreteCountDownProvider
import com.zendetra.common.utils.CountDownProvider
import dagger.Module
import dagger.Provides

@Module
class LockModule {
  @Provides
  fun providesCountDownProvider(
    concreteCountDownProvider: ConcreteCountDownProvider
  ): CountDownProvider {
    return concreteCountDownProvider
  }
}
