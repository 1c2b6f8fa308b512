/*
 * Reports whether a package is installed by asking for its info and catching the not-found
 * exception.
 */
package com.zendetra.authy.extensions

import android.content.pm.PackageManager

fun PackageManager.isPackageInstalled(packageName: String) = try {
    getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
