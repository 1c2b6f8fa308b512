/*
 * Supplies the registration use case, a hint manager and the package utilities for the
 * registration subcomponent. Each is scoped, so every class injected from one component instance
 * shares the same object. The use case combines the registration repository from
 * RegistrationAuthenticationModule with the device helper and cryptography.
 */
package com.zendetra.authy.presentation.user.registration.di

import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository
import com.zendetra.authy.domain.user.registration.use_case.ConcreteUserRegistrationUseCase
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.authy.util.HintManager
import com.zendetra.authy.util.PackageUtils
import com.zendetra.common.cryptography.Cryptography
import dagger.Module
import dagger.Provides

@Module
object RegistrationModule {

    @RegistrationScope
    @Provides
    fun provideRegistrationUseCase(
        userRegistrationRepository: UserRegistrationRepository,
        deviceHelper: DeviceHelper2,
        cryptography: Cryptography
    ): UserRegistrationUseCase {
        return ConcreteUserRegistrationUseCase(
            userRegistrationRepository,
            deviceHelper,
            cryptography
        )
    }

    /**
     * A single HintManager per component, shared by both registration screens.
     */
    @RegistrationScope
    @Provides
    fun provideHintManager(): HintManager {
        return HintManager()
    }

    @RegistrationScope
    @Provides
    fun providePackageUtils(): PackageUtils {
        // PackageUtils is returned as an object instance, so it is the same object whether or not
        // the scope applies.
        return PackageUtils
    }

}
