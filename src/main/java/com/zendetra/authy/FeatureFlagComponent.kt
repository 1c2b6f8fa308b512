/*
 * Declares a Dagger subcomponent with no members, created through its Factory.
 */
package com.zendetra.authy

import dagger.Subcomponent

@Subcomponent
interface FeatureFlagComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(): FeatureFlagComponent
    }
}
