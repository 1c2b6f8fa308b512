/*
 * Puts QRReaderViewModel into Dagger's ViewModel map under its class key, so the factory from
 * ViewModelFactoryModule can build it by class, with one instance per component.
 */
package com.zendetra.authy.scannerV2.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.scannerV2.view.QRReaderViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface QRReaderViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(QRReaderViewModel::class)
    @QRReaderScope
    fun getQrReaderViewModel(qrReaderViewModel: QRReaderViewModel): ViewModel
}
