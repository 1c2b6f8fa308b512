/*
 * Hands the QROverlayCalculator object to Dagger so it can be injected like other dependencies.
 */
package com.zendetra.authy.scannerV2.di

import com.zendetra.authy.scannerV2.view.QROverlayCalculator
import dagger.Module
import dagger.Provides

@Module
internal class QRReaderModule {

    @Provides
    fun providesQROverlayCalculator() = QROverlayCalculator
}
