/*
 * Singleton zero-argument function object whose invocation does nothing and returns Unit.
 */
package com.zendetra.authy.presentation.token.ui.grid

private object OnHeroDetailClicked : () -> Unit {
    override fun invoke() {}
}
