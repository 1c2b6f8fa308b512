/*
 * Defines the contract between a token screen and its host. Type chooses a list or grid layout,
 * and Listener carries user actions back to the host. The remaining members let the host inflate,
 * fill, search and navigate the view and reach its adapter. TokensParentView implements part of it
 * and forwards its actions through Listener.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.view.Menu
import android.view.View
import com.zendetra.authy.R
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

interface TokensView {

    /**
     * Each mode stores the icon and menu title for switching to the other mode: list carries the
     * grid icon and the "show grid" title, and grid the reverse.
     */
    enum class Type(val iconDrawable: Int, val title: Int) {
        list(R.drawable.icon_grid, R.string.options_menu_show_grid),
        grid(R.drawable.icon_list, R.string.options_menu_show_list)
    }

    interface Listener {
        fun onShowToken(token: Token)

        fun onDecryptTokens()

        fun onEditToken(token: Token)

        fun onRemoveToken(token: Token)

        fun onTokenCopied(token: Token?)

        /**
         * TokensParentView calls this when decrypting a code throws, during both display and copy,
         * so the token may be null.
         */
        fun onTokenCorrupted(token: Token?, cryptoException: CryptoException)

        /**
         * TokensParentView passes null when the selected token is not an AuthyToken.
         */
        fun onScanTransaction(selectedToken: AuthyToken?)
        fun onShowTransactions(selectedToken: Token)
        fun changeEncryptedViewVisibility(visible: Boolean?)
        fun onTokenSelected(
            token: Token,
            viewMode: AccountEvent.ViewMode,
            accountRow: Int,
            accountColumn: Int
        )
    }

    var selectedToken: Token?
    fun getType(): Type
    fun inflate(context: Activity): View
    fun setVisible(visible: Boolean)
    fun showToken(token: Token)
    fun setActionBar(actionBar: MainActionBar)
    fun search(searchQuery: String)
    fun onBackPressed(): Boolean
    fun restartTimer()
    fun setTokens(tokens: List<Token>)
    fun showFirstToken()
    fun getAdapter(): TokenRecyclerAdapter

    fun onPrepareOptionsMenu(menu: Menu): Boolean
}
