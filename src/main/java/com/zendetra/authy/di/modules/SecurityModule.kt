/*
 * Supplies the security lifecycle callback and one shared device-risk repository built on
 * TwilioRisk.
 */
package com.zendetra.authy.di.modules

import android.app.Application
import android.content.Context

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks
import com.zendetra.authy.data.risk.DeviceRiskRepository
import com.zendetra.authy.data.risk.DeviceRiskRepositoryImpl
import com.twilio.risk.TwilioRisk

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class SecurityModule {

    /**
     * Adds SecurityCallbacks to the ActivityLifecycleCallbacks set read through DiComponent.
     */
    @Provides
    @IntoSet
    fun provideSecurityCallbacks(callbacks: SecurityCallbacks): ActivityLifecycleCallbacks = callbacks

    /**
     * The cast throws ClassCastException if the application context is not an Application.
     */
    @Provides
    @Singleton
    fun provideTwilioRisk(@ApplicationContext context: Context): TwilioRisk =
        TwilioRisk.create(context as Application)

    /**
     * Singleton, so the repository and all of its users share one TwilioRisk.
     */
    @Provides
    @Singleton
    fun provideDeviceRiskRepository(twilioRisk: TwilioRisk): DeviceRiskRepository =
        DeviceRiskRepositoryImpl(twilioRisk)
}
