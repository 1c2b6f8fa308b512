/*
 * Returns the activity's own view model store on each call, scoping created view models to that
 * activity.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
