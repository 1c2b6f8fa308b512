/*
 * Reports whether either of two fixed package ids is installed, checking each through the package
 * manager.
 */
package com.zendetra.authy.util

import android.content.Context
import com.zendetra.authy.extensions.isPackageInstalled

object PackageUtils {

    fun isWhatsappInstalled(context: Context): Boolean {
        return context.packageManager.isPackageInstalled("com.whatsapp") || context.packageManager.isPackageInstalled("com.whatsapp.w4b")
    }
}
