package com.zendetra.authy.presentation.token.ui

/**
 * Marks the token tiles as loading when there are no view tokens yet.
 */
private suspend fun TokenViewModel.setLoadingIfNoTokens() {
    val viewTokens = _tokensState.value.viewTokens
    // Only a non-null, empty list sets loading; a null list leaves the state unchanged.
    if (viewTokens != null && viewTokens.isEmpty()) {
        _tokensState.emit(
            _tokensState.value.copy(
                loading = true,
            ),
        )
    }
}
