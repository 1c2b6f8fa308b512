/*
 * Pairs each verification display mode with its lowercase string identifier.
 */
package com.zendetra.authy.models.verification

enum class ShowMode(val mode:String){
    SHOW_ALL("show_all"),
    SHOW_FIRST_ONLY("show_first"),
    AUTO_SELECT_FIRST("auto_select_first")
}
