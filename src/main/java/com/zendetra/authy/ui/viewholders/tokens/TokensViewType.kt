/*
 * Lists the two token layouts, and each title is the menu text for switching to the other layout.
 */
package com.zendetra.authy.ui.viewholders.tokens

import androidx.annotation.StringRes
import com.zendetra.authy.R

enum class TokensViewType(@StringRes val title: Int) {
    list(R.string.options_menu_show_grid),
    grid(R.string.options_menu_show_list);
}
