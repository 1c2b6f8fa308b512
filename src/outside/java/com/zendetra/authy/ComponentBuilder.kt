/*
 * Builds feature-level dependency-injection components by passing a freshly constructed module to
 * the application component's plus method, with one builder method per feature. Every call
 * constructs a new module instance. Most builders are open, so a subclass can substitute its own
 * component for any of them except the lock one.
 */
package com.zendetra.authy

import android.content.Context

import com.zendetra.authy.app_protection.di.LockComponent
import com.zendetra.authy.app_protection.di.LockModule
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorComponent
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptComponent
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule
import com.zendetra.authy.di.modules.DiComponent
import com.zendetra.authy.report_token.di.ReportTokenComponent
import com.zendetra.authy.report_token.di.ReportTokenModule
import com.zendetra.authy.scan.di.ScanComponent
import com.zendetra.authy.scan.di.ScanModule
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadComponent
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule

/**
 * appComponent is the parent graph that every component built here is derived from.
 */
open class ComponentBuilder(private val appComponent: DiComponent) {
    /**
     * The caller's context is passed into the module constructor; lockModule and reportTokenModule
     * build modules that take no context.
     */
    open fun scanTransactionPayloadComponent(context: Context): ScanTransactionPayloadComponent {
        return appComponent.plus(ScanTransactionPayloadModule(context))
    }

    open fun scanModule(context: Context): ScanComponent {
        return appComponent.plus(ScanModule(context))
    }

    /**
     * Unlike the other builders this one is not open, so subclasses cannot replace the lock
     * component.
     */
    fun lockModule(): LockComponent {
        return appComponent.plus(LockModule())
    }

    open fun addAuthenticatorModule(context: Context): AddAuthenticatorComponent {
        return appComponent.plus(AddAuthenticatorModule(context))
    }

    open fun decryptModule(context: Context): DecryptComponent {
        return appComponent.plus(DecryptModule(context))
    }

    open fun showTransactionalOtpModule(context: Context): ShowTransactionalOtpComponent {
        return appComponent.plus(ShowTransactionalOtpModule(context))
    }

    /**
     * Expression-bodied, but it builds its component in the same way as the block-bodied builders
     * above.
     */
    open fun reportTokenModule(): ReportTokenComponent = appComponent.plus(ReportTokenModule())
}
