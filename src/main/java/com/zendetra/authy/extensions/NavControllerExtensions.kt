package com.zendetra.authy.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only if the current destination has the action of the given directions.
 */
fun NavController.navigateSafe(destination: NavDirections) {
    // A null destination or an unknown action skips the call instead of throwing.
    if (currentDestination?.getAction(destination.actionId) != null) navigate(destination)
}
