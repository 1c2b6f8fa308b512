/*
 * Renders one ViewState; the in-variance lets a renderer of a general state serve where a specific
 * one is expected.
 */
package com.zendetra.authy.base_mvi.presentation.mvi

interface MVIView<in S : ViewState> {
    fun render(state: S)
}
