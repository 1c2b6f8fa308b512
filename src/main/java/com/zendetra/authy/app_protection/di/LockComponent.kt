/*
 * Dagger subcomponent that injects LockModule bindings into a LockManagerAdapter's fields.
 */
package com.zendetra.authy.app_protection.di

import com.zendetra.authy.app_protection.LockManagerAdapter
import dagger.Subcomponent

@Subcomponent(modules = [LockModule::class])
interface LockComponent {
  fun inject(lockManager: LockManagerAdapter)
}
