/*
 * Dagger subcomponent that injects a ShowTransactionDetailActivity, filling its annotated members
 * from ShowTransactionalOtpModule bindings.
 */
package com.zendetra.authy.transactionalOtp.show.di

import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import dagger.Subcomponent

@Subcomponent(modules = [ShowTransactionalOtpModule::class])
interface ShowTransactionalOtpComponent {
    fun inject(showTransactionDetailActivity: ShowTransactionDetailActivity)
}
