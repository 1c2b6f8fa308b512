/*
 * Dagger subcomponent whose inject call fills a ScanTransactionPayloadActivity's injectable
 * members with bindings supplied by ScanTransactionPayloadModule.
 */
package com.zendetra.authy.transactionalOtp.scan.di

import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import dagger.Subcomponent

@Subcomponent(modules = [ScanTransactionPayloadModule::class])
interface ScanTransactionPayloadComponent {
    fun inject(scanTransactionPayloadActivity: ScanTransactionPayloadActivity)
}
