/*
 * Shows tokens in a RecyclerView in two sections, authenticator tokens first and Authy tokens
 * second, each under a header that appears only when its section has tokens. setTokens builds the
 * DataItem list, keeps it in dataList for stable ids and targeted refreshes, and submits it to the
 * ListAdapter. Each token row builds a fresh row UI object on every bind, picked by the token's
 * type. That object supplies the type and name text, the state text and colour, the click action
 * and the pending count. Menu taps, and taps on rows pending deletion, go to
 * TokensAdapterCallback.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.databinding.RowTokenAccountBinding
import com.zendetra.authy.databinding.ViewTokensHeaderBinding
import com.zendetra.authy.extensions.convertToDateString
import com.zendetra.authy.models.AuthenticatorNameFormatter
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.util.GetIntentListener
import com.zendetra.authy.util.IntentHelper
import com.zendetra.authy.util.TimeUtils
import java.util.Date

private const val HEADER_ITEM = 0
private const val TOKEN_ITEM = 1

class TokensAdapter(
    private val context: Context,
    private val otBridge: OTBridge,
    private val configLoader: ConfigLoader,
    private val intentHelper: IntentHelper,
    private val tokensAdapterCallback: TokensAdapterCallback
) : ListAdapter<DataItem, RecyclerView.ViewHolder>(DataItemDiff()) {

    /**
     * Generic icon, loaded once for the whole adapter; onViewRecycled puts it back on rows that
     * are reused.
     */
    private val placeholderImage =
        configLoader.getGenericImage(authenticator_blue.issuer, AssetType.MENU_ITEM)
    /**
     * The list last passed to submitList. getItemId and notifyTokenChanged index into it, so its
     * positions must match the adapter's. It stays null until setTokens runs.
     */
    private var dataList: List<DataItem>? = null

    init {
        // Stable ids let RecyclerView match rows across updates by getItemId rather than by
        // position.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of the item's id string. With no list yet, or a position out of
        // range, it falls back to the default id.
        return dataList?.getOrNull(position)?.id?.hashCode()?.toLong()
            ?: super.getItemId(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // These view types must match getItemViewType: 0 inflates the header, 1 the token row, and
        // any other value throws.
        when (viewType) {
            0 -> {
                val binding = ViewTokensHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return HeaderViewHolder(binding)
            }

            1 -> {
                val binding = RowTokenAccountBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TokenViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the item at this position is not the kind the holder expects, the method returns
        // without binding and the row keeps its old content.
        when (holder) {
            is HeaderViewHolder -> holder.bind((getItem(position) as? DataItem.HeaderItem)?.title ?: return)
            is TokenViewHolder -> holder.bind((getItem(position) as? DataItem.TokenItem)?.token ?: return)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holderAsTokenViewHolder = holder as? TokenViewHolder ?: return

        // The icon is reset so a reused row shows the placeholder, not the previous token's icon,
        // until the loadImage callback in bind sets the new one; header holders are left
        // unchanged.
        holderAsTokenViewHolder.binding.backupItemRowIcon.setImageBitmap(placeholderImage)
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is DataItem.HeaderItem -> 0
        is DataItem.TokenItem -> 1
    }

    /**
     * Rebuilds the whole list, authenticator section first and then Authy. For example, two
     * authenticator tokens and no Authy tokens give [header, token, token].
     */
    fun setTokens(authenticatorTokens: List<AuthenticatorToken>, authyTokens: List<AuthyToken>) {
        val dataList = mutableListOf<DataItem>()

        val authenticatorHeader = context.getString(R.string.backups_activity_ga_tokens)
        dataList.addAll(addTokens(authenticatorTokens, authenticatorHeader))

        val authyHeader = context.getString(R.string.backups_activity_authy_tokens)
        dataList.addAll(addTokens(authyTokens, authyHeader))

        this.dataList = dataList
        // Submitting null first empties the list, so the next submit inserts every item anew
        // instead of diffing it against the old list with DataItemDiff, and every row is bound
        // again.
        submitList(null)
        submitList(this.dataList)
    }

    fun notifyTokenChanged(token: Token) {
        // Finds the row by id in dataList and returns quietly when no list is set or the token is
        // absent. With [header, A, B], token B refreshes position 2.
        val index = dataList?.indexOfFirst { it.id == token.id }?.takeIf { it >= 0 } ?: return

        notifyItemChanged(index)
    }

    /**
     * No tokens give an empty list, so an empty section gets no header; otherwise the header comes
     * first, followed by one TokenItem per token in input order.
     */
    private fun addTokens(tokens: List<Token>, headerTitle: String): List<DataItem> {
        val items = mutableListOf<DataItem>()

        if (tokens.isNotEmpty()) {
            items += listOf(DataItem.HeaderItem(headerTitle)) + tokens.map {
                DataItem.TokenItem(it)
            }
        }

        return items
    }

    /**
     * The choice follows the token's type field. Authenticator tokens must be AuthenticatorToken
     * instances and every other type an AuthyToken, or the cast throws ClassCastException.
     */
    private fun getTokenRowUI(model: Token) = when (model.type) {
        TokenType.authenticator ->AuthenticatorTokenRowUI(context, model as AuthenticatorToken)
        else ->AuthyTokenRowUI(context, model as AuthyToken, otBridge)
    }

    inner class TokenViewHolder(val binding: RowTokenAccountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(token: Token) {
            // A new row UI is made on every bind, so values it caches, such as the Authy pending
            // count, are read again whenever the row is rebound, including after
            // notifyTokenChanged.
            val tokenRowUI = getTokenRowUI(token)

            with(binding) {
                menu.setOnClickListener {
                    tokensAdapterCallback.onItemMenuClicked(token, menu)
                }

                // The bitmap arrives through this callback and may be null; a null bitmap is set
                // as is and is never inverted.
                configLoader.loadImage(token, AssetType.MENU_ITEM) { bitmap ->
                    val currentNightMode = root.resources?.configuration?.uiMode?.and(
                        Configuration.UI_MODE_NIGHT_MASK
                    )

                    backupItemRowIcon.setImageBitmap(bitmap)

                    // Dark icons are inverted in night mode so they stay visible
                    if (bitmap != null && bitmap.isDark() && currentNightMode != null && currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                        backupItemRowIcon.invert()
                    }
                }

                // This line holds the formatted type, or the name when the formatter gave no
                // distinct type.
                backupItemRowAppType.text =tokenRowUI?.tokenType

                setAppName(token, tokenRowUI, backupItemRowAppName)

                setState(tokenRowUI, verticalTextState)

                setClickListener(token, tokenRowUI, containerBackupRow)

                setPendingNotifications(tokenRowUI, txtNumPending)
            }
        }

        /**
         * The name line shows only for authenticator tokens with a non-empty name, so Authy rows
         * show the type line alone.
         */
        private fun setAppName(token: Token, tokenRowUI: TokenRowUI<*>?, txtAppName: AppCompatTextView) {
            txtAppName.text =tokenRowUI?.tokenName

            when {
                token.type == TokenType.authenticator
                        && tokenRowUI != null
                        && (tokenRowUI.tokenName?.isNotEmpty() == true) -> {
                    txtAppName.visibility = View.VISIBLE
                }

                else -> txtAppName.visibility = View.GONE
            }
        }

        /**
         * An empty state text hides the line. A null row UI leaves the line visible with no text
         * and its colour unchanged, because the early return comes before setTextColor.
         */
        private fun setState(
            tokenRowUI: TokenRowUI<*>?,
            verticalTxtState: AppCompatTextView
        ) {
            val stateText = tokenRowUI?.stateText

            if (stateText != null && stateText.isEmpty()) {
                verticalTxtState.visibility = View.GONE
            } else {
                verticalTxtState.visibility = View.VISIBLE
                verticalTxtState.text = stateText

                tokenRowUI ?: return

                verticalTxtState.setTextColor(
                    ContextCompat.getColor(context, tokenRowUI.stateTextColor)
                )
            }
        }

        private fun setClickListener(
            token: Token,
            tokenRowUI: TokenRowUI<*>?,
            containerBackupRow: ConstraintLayout
        ) {
            // Rows pending deletion do not run the row UI's action. A tap clicks the menu button
            // instead, so the callback gets the same token and menu view as a menu tap.
            val markedForDeletion = token.isMarkedForDeletion

            when {
                !markedForDeletion -> {
                    // A null row UI clears any listener left from an earlier bind.
                    containerBackupRow.setOnClickListener(tokenRowUI?.clickListener)
                }

                else -> {
                    containerBackupRow.setOnClickListener {
                        binding.menu.performClick()
                    }
                }
            }
        }

        private fun setPendingNotifications(
            tokenRowUI: TokenRowUI<*>?,
            txtNumPending: AppCompatTextView
        ) {
            // The count is capped for display: 3 shows "3", 12 shows "9+", and 0 or a missing row
            // UI hides the badge.
            val pendingNotifications = tokenRowUI?.pendingNotifications ?: 0

            if (pendingNotifications > 0) {
                txtNumPending.visibility = View.VISIBLE
                txtNumPending.text =
                    if (pendingNotifications > 9) "9+" else pendingNotifications.toString()
            } else {
                txtNumPending.visibility = View.GONE
            }
        }
    }

    private inner class HeaderViewHolder(val binding: ViewTokensHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            // The root of the header layout is itself the text view, so the title is set on it
            // directly.
            binding.root.text = title
        }
    }

    /**
     * Base class for per-type row presentation. Type and name are computed once at construction,
     * while the abstract getters are evaluated on each access.
     */
    private abstract class TokenRowUI<T : Token>(protected var context: Context, protected val token: T) {
        var tokenName: String? = null
            protected set

        var tokenType: String? = null
            protected set

        init {
            // This runs in the base constructor, before subclass properties such as accountModel
            // are set, so it may use only token and must not touch the abstract members.
            configureTypeAndName()
        }

        private fun configureTypeAndName() {
            val (type, name) = AuthenticatorNameFormatter.format(token)

            // When the formatter gives no type, or a type equal to the name, both lines get the
            // name. For example, ("", "alice") sets both to "alice", while ("GitHub", "alice")
            // keeps them apart.
            if (type.isEmpty() || type == name) {
                tokenType = name
                tokenName = name
            } else {
                tokenType = type
                tokenName = name
            }
        }

        abstract val clickListener: View.OnClickListener

        abstract val stateText: String

        @get:ColorRes
        abstract val stateTextColor: Int

        abstract val pendingNotifications: Int
    }

    /**
     * Row UI for Authy tokens. It reads account and OneTouch state through the bridge passed in,
     * which shadows the adapter's own otBridge.
     */
    private inner class AuthyTokenRowUI(context: Context, token: AuthyToken, private val otBridge: OTBridge) :
        TokenRowUI<AuthyToken>(context, token) {

        /**
         * Fetched once per row UI; pendingNotifications reads this cached value, while the click
         * listener looks the account up again.
         */
        private val accountModel = otBridge.getAccount(token)

        override val stateText: String
            get() {
                // Hidden takes precedence over OneTouch, and a token that is neither starts from
                // empty text.
                var stateText = when {
                    token.isHidden -> context.getString(R.string.hidden)
                    otBridge.isOneTouchEnabled(token) -> context.getString(R.string.hit___one_touch_enabled)
                    else -> ""
                }

                val reportedDate = token.reportedDate
                if(reportedDate != null){
                    // The report date is added after a space. A reported token that is neither
                    // hidden nor OneTouch-enabled therefore gets text starting with a space, which
                    // is not empty, so setState still shows it.
                    stateText += " ${context.getString(R.string.reported_on, reportedDate.convertToDateString())}"
                }

                return stateText
            }

        override val stateTextColor: Int
            get() = when {
                token.isHidden -> R.color.not_visible
                else -> R.color.default_text_view
            }

        override val clickListener: View.OnClickListener
            get() = View.OnClickListener {
                // Only OneTouch-enabled tokens react to a tap, opening the transactions screen for
                // the account fetched at click time; other Authy rows ignore taps.
                if (otBridge.isOneTouchEnabled(token)) {
                    val account = otBridge.getAccount(token)
                    val intent = TransactionsListActivity.getIntent(context, account)
                    context.startActivity(intent)
                }
            }

        /**
         * When the bridge gives no account, the count is zero.
         */
        override val pendingNotifications: Int
            get() = accountModel?.numPending ?: 0
    }

    /**
     * Row UI for authenticator tokens, driven by the token's deletion, upload and hidden flags.
     */
    private inner class AuthenticatorTokenRowUI(context: Context, token: AuthenticatorToken) : TokenRowUI<AuthenticatorToken>(context, token) {

        override val stateText: String
            get() = when {
                // Deletion status outranks upload status. When hoursBetween returns 0 the text
                // uses minutes, so 0 hours and 45 minutes shows the minutes string with 45;
                // otherwise the hours count is shown.
                token.isMarkedForDeletion -> {
                    val hoursBetween = TimeUtils.hoursBetween(token.deletionDate, Date())

                    if (hoursBetween == 0L) {
                        val minutesBetween = TimeUtils.minutesBetween(token.deletionDate, Date())
                        context.getString(
                            R.string.backups_list_menu_row_delete_date_minutes,
                            minutesBetween
                        )
                    } else {
                        context.getString(
                            R.string.backups_list_menu_row_delete_date_hours,
                            hoursBetween
                        )
                    }

                }

                token.isUploading -> context.getString(R.string.backups_list_menu_row_backing_up)
                token.isUploaded -> context.getString(R.string.backups_list_menu_row_backed_up)
                else -> context.getString(R.string.backups_list_menu_row_not_backed)
            }

        override val stateTextColor: Int
            get() = when {
                // Hidden or deleting tokens use not_visible. A token flagged neither uploaded nor
                // not uploaded falls through to backing_up.
                token.isHidden || token.isMarkedForDeletion -> R.color.not_visible
                token.isUploaded -> R.color.backed_up
                token.isNotUploaded -> R.color.not_backed_up
                else -> R.color.backing_up
            }

        override val clickListener: View.OnClickListener
            get() = View.OnClickListener {
                // The edit intent comes back through the listener, and the activity starts only
                // when onIntentCreated is called.
                intentHelper.getEditAccountIntent(context, token, object : GetIntentListener {
                        override fun onIntentCreated(intent: Intent) {
                            context.startActivity(intent)
                        }
                    })
            }

        /**
         * Fixed at zero, so authenticator rows never show the pending badge.
         */
        override val pendingNotifications: Int
            get() = 0
    }

    /**
     * Implemented by the adapter's owner, which receives the token and the menu view both for menu
     * taps and for taps on rows pending deletion.
     */
    interface TokensAdapterCallback{
        fun onItemMenuClicked(token: Token, view: View)
    }
}
