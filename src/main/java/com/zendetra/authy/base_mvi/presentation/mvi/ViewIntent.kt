/*
 * Marker type that every screen intent implements for the MVI processing flow.
 */
package com.zendetra.authy.base_mvi.presentation.mvi

interface ViewIntent
