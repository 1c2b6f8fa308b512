/*
 * Dagger subcomponent in QRReaderScope that joins the reader, view-model map and view-model
 * factory modules to inject QRReaderActivity; the parent builds it through Factory.create.
 */
package com.zendetra.authy.scannerV2.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.scannerV2.view.QRReaderActivity
import dagger.Subcomponent

@QRReaderScope
@Subcomponent(
    modules = [
        QRReaderModule::class,
        QRReaderViewModelModule::class,
        ViewModelFactoryModule::class
    ]
)
interface QRReaderComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): QRReaderComponent
    }

    fun inject(qrReaderActivity: QRReaderActivity)
}
