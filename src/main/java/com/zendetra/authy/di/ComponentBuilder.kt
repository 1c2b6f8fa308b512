/*
 * Hands out the app-wide Dagger graph's child components without exposing DiComponent itself.
 * Every method forwards straight to the wrapped appComponent and caches nothing. The factory
 * getters are open, so a subclass can return other factories, while lockModule stays final.
 */
package com.zendetra.authy.di

import com.zendetra.authy.app_protection.di.LockComponent
import com.zendetra.authy.app_protection.di.LockModule
import com.zendetra.authy.di.modules.DiComponent
import com.zendetra.authy.presentation.countries.di.CountrySelectorComponent
import com.zendetra.authy.presentation.device_invalidation.di.DeviceInvalidationComponent
import com.zendetra.authy.presentation.push_notification.di.NotificationTargetComponent
import com.zendetra.authy.presentation.user.registration.di.RegistrationComponent
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationComponent
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationComponent
import com.zendetra.authy.presentation.user.verification.di.UserVerificationComponent
import com.zendetra.authy.scannerV2.di.QRReaderComponent

/**
 * appComponent must already be built, because every call reads it directly.
 */
open class ComponentBuilder(private val appComponent: DiComponent) {

    fun lockModule(): LockComponent {
        // A new LockModule is made on each call, so each call yields a separate LockComponent
        // child rather than a shared one.
        return appComponent.plus(LockModule())
    }

    /**
     * Returns a factory, not a child component; the caller builds the child from it.
     */
    open fun countrySelectorComponent(): CountrySelectorComponent.Factory = appComponent.countrySelectorComponent()

    open fun registrationComponent(): RegistrationComponent.Factory = appComponent.registrationComponent()

    open fun userVerificationComponent(): UserVerificationComponent.Factory = appComponent.userVerificationComponent()

    open fun qrReaderComponent(): QRReaderComponent.Factory = appComponent.qrReaderComponent()

    open fun emailValidationComponent(): EmailValidationComponent.Factory = appComponent.emailValidationComponent()

    open fun authEmailValidationComponent(): AuthenticatedEmailValidationComponent.Factory =
        appComponent.authEmailValidationComponent()

    open fun notificationTargetComponent(): NotificationTargetComponent.Factory = appComponent.notificationTargetComponent()

    open fun deviceInvalidationComponent(): DeviceInvalidationComponent.Factory = appComponent.deviceInvalidationComponent()
}
