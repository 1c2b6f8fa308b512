/*
 * Creates ViewModels from a Dagger-provided map of classes to Providers.
 */
package com.zendetra.authy.base_mvi.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>,
@JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Takes the first entry whose key is modelClass or a subclass of it, so asking for a base
        // class may match whichever subclass comes first in map iteration order.
        var creator: Provider<out ViewModel>? = creators.entries.find { (key, _) -> modelClass.isAssignableFrom(key) }?.value

        if (creator == null) {
            throw IllegalArgumentException("Unknown model class $modelClass")
        }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
