/*
 * Adapts an AssistedViewModelFactory and its argument into a ViewModelProvider.Factory. Each
 * create call builds a new model from the stored data and returns it only if its runtime class
 * fits the requested class.
 */
@file:JvmName("AssistedViewModelFactoryKt")

package com.zendetra.authy.base_mvi.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <T> create(
    assistedFactory: AssistedViewModelFactory<T>,
    data: T
): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val model = assistedFactory.create(data)
            if (modelClass.isAssignableFrom(model::class.java)) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    return model as T
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }

            // Reached when the built model is not the requested class or a subclass of it.
            throw IllegalArgumentException("Unknown model class $modelClass")
        }
    }
}
