/*
 * Immutable UI state saying whether swipe education should show; changed by copying.
 */
package com.zendetra.authy.presentation.token.ui

data class UiSwipeEducationState(val shouldShowSwipeEducation: Boolean)
