/*
 * Lists the five snackbar kinds a caller can choose between.
 */
package com.zendetra.authy_ui_components.snackbar

enum class SnackbarType {
    SUCCESS,
    INFORMATIVE,
    ERROR,
    ALERT,
    AFFIRMATION,
}
