/*
 * Dagger subcomponent that injects a ScanActivity with bindings from ScanModule.
 */
package com.zendetra.authy.scan.di

import com.zendetra.authy.scan.view.ScanActivity
import dagger.Subcomponent

@Subcomponent(modules = [ScanModule::class])
interface ScanComponent {
    fun inject(scanActivity: ScanActivity)
}
