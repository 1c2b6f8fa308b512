/*
 * Shared base for token views: it binds the code text, label, icon, background and
 * scan-transaction button, and redraws them for a given token. init restarts the TokenTimer and
 * draws selectedToken. Each timer tick calls updateTokenUI with the timer's own token, which
 * refreshes the code at once and applies colors later from an asynchronous config load. Tapping
 * the card copies the current code, and tapping the button forwards to the listener. Remove and
 * edit actions go to the listener, while drags go to itemTouchHelper.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.ActivityHelper
import com.zendetra.authy.util.Log

abstract class TokensParentView(
    context: Context,
    listenerTokensView: TokensView.Listener,
    private val configLoader: ConfigLoader,
    private val userPreferences: UserPreferencesRepositoryContract,
) : ViewHolder(context),
    TokenTimer.OnTimerListener, TokensView,
    OnRecyclerViewAction<Token> {

    @BindView(R.id.layoutToken)
    lateinit var layoutTokenBackground: View

    @BindView(R.id.txtTokenOtp)
    lateinit var txtTokenOtp: TextView

    @BindView(R.id.txtTokenType)
    lateinit var txtTokenType: TextView

    @BindView(R.id.imgTokenIcon)
    lateinit var imgTokenIcon: ImageView

    @BindView(R.id.scan_transaction)
    lateinit var scanTransactionButton: Button

    protected val listener: TokensView.Listener = listenerTokensView
    protected val tokenTimer: TokenTimer = TokenTimer()
    /**
     * Null unless something assigns it; while null, onItemStartDragging silently ignores drag
     * requests.
     */
    protected var itemTouchHelper: ItemTouchHelper? = null
    override var selectedToken: Token? = null

    override fun init() {
        super.init()
        tokenTimer.restart()
        // updateTokenUI accepts null, but this guard avoids drawing an empty card before any token
        // is chosen.
        if (selectedToken != null) updateTokenUI(selectedToken)
    }

    /**
     * Text, label and button visibility are set synchronously, while icon and colors wait for the
     * config callback, so colors can lag behind the code. With a null token the code text becomes
     * null, the label is formatted with a null name, and the icon and colors keep whatever the
     * views last had.
     */
    open fun updateTokenUI(token: Token?) {
        txtTokenOtp.text = getOtp(token)
        txtTokenOtp.visibility = View.VISIBLE

        val tokenTypeText = getTokenTypeText(token)

        txtTokenType.text = tokenTypeText
        setupScanTransactionButton(token)

        token?.let {
            configLoader.loadImage(imgTokenIcon, token, AssetType.LOGO)
            configLoader.loadConfig(token) { config ->
                if (userPreferences.darkMode == 2) {
                    // Black background; dark token colors are inverted to stay readable
                    layoutTokenBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                    config.tokenColorInt?.let {
                        txtTokenOtp.setTextColor(if (it.isDark()) it.invert() else it)
                    }
                    config.labelsColorInt?.let {
                        txtTokenType.setTextColor(if (it.isDark()) it.invert() else it)
                    }
                } else {
                    // Outside the black-background mode, each color is applied only when the
                    // config defines it, so a missing value leaves the view's previous color in
                    // place.
                    config.backgroundColorInt?.let {
                        layoutTokenBackground.setBackgroundColor(it)
                    }

                    config.tokenColorInt?.let {
                        txtTokenOtp.setTextColor(it)
                    }

                    config.labelsColorInt?.let {
                        txtTokenType.setTextColor(it)
                    }
                }
            }
        }
    }

    override fun restartTimer() {
        tokenTimer.restart()
    }

    /**
     * Redraws from the token held by the timer rather than selectedToken, so each elapsed period
     * refreshes the displayed code.
     */
    override fun onTokenTimerElapsed(tokenTimer: TokenTimer) {
        updateTokenUI(tokenTimer.token)
    }

    // -- OnRecyclerViewAction --

    override fun onItemRemove(item: Token) {
        listener.onRemoveToken(item)
    }

    override fun onItemEdit(item: Token) {
        listener.onEditToken(item)
    }

    override fun onItemStartDragging(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    private fun setupScanTransactionButton(token: Token?) {
        // Shown only for an AuthyToken whose transactionalOtp is exactly true; a null flag or any
        // other token type hides the button and removes its space.
        val showButton = token is AuthyToken && token.transactionalOtp == true
        scanTransactionButton.visibility = if (showButton) View.VISIBLE else View.GONE

        if (token != null) {
            configLoader.loadConfig(token) { config ->
                val buttonTextColor: Int = config.backgroundColorInt?.isDark()?.let {
                    if (it) {
                        ContextCompat.getColor(scanTransactionButton.context, R.color.white)
                    } else {
                        ContextCompat.getColor(scanTransactionButton.context, R.color.text_secondary)
                    }
                } ?: run {
                    ContextCompat.getColor(scanTransactionButton.context, R.color.text_secondary)
                }

                scanTransactionButton.setTextColor(buttonTextColor)
            }
        }
    }

    @OnClick(R.id.scan_transaction)
    fun onScanTransaction() {
        selectedToken?.let {
            // A selected token that is not an AuthyToken is still forwarded, but as null.
            listener.onScanTransaction(it as? AuthyToken)
        }
    }

    @OnClick(R.id.layoutToken)
    fun onCopy() {
        val token = selectedToken
        if (token != null) {
            // A code that can't be decrypted reports the token as corrupted and copies nothing.
            val otp = try {
                token.otp
            } catch (e: CryptoException) {
                Log.logException(e)
                listener.onTokenCorrupted(token, e)
                return
            }
            // Reached only after the code decrypts; the toast and onTokenCopied follow only a
            // successful copy.
            ActivityHelper.copyToClipboard(otp, context)
            Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
            listener.onTokenCopied(token)
        }
    }

    /**
     * Unlike onCopy, a decryption failure here still yields a fixed placeholder code so the card
     * shows text. The token is reported as corrupted on every refresh that fails.
     */
    private fun getOtp(token: Token?): String? {
        return try {
            token?.otp
        } catch (e: CryptoException) {
            Log.logException(e)
            listener.onTokenCorrupted(token, e)
            "000000"
        }
    }

    private fun getTokenTypeText(token: Token?): String {
        // A null token passes a null name into the formatted string rather than skipping the
        // label.
        return context.getString(R.string.authy_main_token_is, token?.name)
    }
}
