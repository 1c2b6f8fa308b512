/*
 * Application class annotated so Hilt sets up dependency injection.
 */
package com.zendetra.authy

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class AuthyApplication : Hilt_AuthyApplication()
