/*
 * Pairs each display mode with the string value that names it.
 */
package com.zendetra.authy.domain.config.models

enum class ShowMode(val mode: String) {
    SHOW_ALL("show_all"),
    SHOW_FIRST_ONLY("show_first"),
    AUTO_SELECT_FIRST("auto_select_first");
}
