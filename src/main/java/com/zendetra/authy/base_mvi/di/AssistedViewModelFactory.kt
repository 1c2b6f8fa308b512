/*
 * Builds a ViewModel from one caller-supplied argument of type T, as used by the create function.
 */
package com.zendetra.authy.base_mvi.di

import androidx.lifecycle.ViewModel

interface AssistedViewModelFactory<T> {
    fun create(data: T): ViewModel
}
