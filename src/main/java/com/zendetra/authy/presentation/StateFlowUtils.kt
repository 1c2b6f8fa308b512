/*
 * Sharing policy that keeps an upstream flow active for 5000 ms after its last subscriber leaves.
 */
package com.zendetra.authy.presentation

import kotlinx.coroutines.flow.SharingStarted

val DEFAULT_SHARING_STARTED = SharingStarted.WhileSubscribed(5000)
