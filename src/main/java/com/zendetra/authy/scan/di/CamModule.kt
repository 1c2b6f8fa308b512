/*
 * Provides new QRScanner and PermissionsHelper instances for camera-based scanning.
 */
package com.zendetra.authy.scan.di

import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner
import dagger.Module
import dagger.Provides

@Module
class CamModule {
    @Provides
    fun providesQRScanner(): QRScanner = QRScanner()

    @Provides
    fun providesPermissionsHelper(): PermissionsHelper = PermissionsHelper()
}
