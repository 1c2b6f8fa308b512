package com.zendetra.authy.base_mvi.presentation.mvi

/**
 * Usage example:
 * ```
 * data class SomeViewState(
 *      val navigateToSecondScreen: ViewEvent<String>
 * )...
 *
 * fun onSomeStateReduced() {
 *      viewState.navigateToSecondScreen.consume { id ->
 *          // Navigate to second screen with the id
 *          // If not consumed it won't be trigger twice
 *      }
 * }
 * ```
 */
data class ViewEvent<T>(
    val value: T
) : SingleEvent<T>(value)
