/*
 * Dagger subcomponent that uses LockModule to inject dependencies into a LockManagerAdapter.
 */
package com.zendetra.authy.lock.di

import com.zendetra.authy.lock.LockManagerAdapter
import dagger.Subcomponent

@Subcomponent(modules = [LockModule::class])
interface LockComponent {
    fun inject(lockManager: LockManagerAdapter)
}
