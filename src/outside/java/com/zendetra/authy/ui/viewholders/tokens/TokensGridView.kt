/*
 * Shows the user's tokens as a grid, where tapping a cell selects that token, starts its timer,
 * renames the action bar and recolors the progress ring and copy button from the token's config.
 * Dragging cells reorders them, and the new order is saved to TokensPositionStorage. setTokens
 * later sorts by that saved order through TokensComparator. The adapter, storage and comparator
 * are built in init, while the bound views are only usable after postInflate wires the adapter,
 * touch helper and grid layout. selectedToken and tokenTimer are shared with the parent view.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.ui.ProgressIndicator
import com.zendetra.authy.ui.adapters.SimpleItemTouchHelperCallback
import com.zendetra.authy.ui.adapters.TokensGridAdapter
import com.zendetra.authy.ui.common.DefaultItemDecorator
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.UIHelper
import com.zendetra.authy.widget.DataChangedReceiver
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Collections

class TokensGridView(
    activity: AppCompatActivity,
    listener: TokensView.Listener,
    private val configLoader: ConfigLoader,
    private val userPreferencesRepository: UserPreferencesRepositoryContract,
) :
    TokensParentView(activity, listener, configLoader, userPreferencesRepository) {

    @BindView(R.id.tokensGrid)
    lateinit var tokensGrid: RecyclerView

    @BindView(R.id.progressIndicator)
    lateinit var progressIndicator: ProgressIndicator

    @BindView(R.id.btnCopy)
    lateinit var btnCopy: FloatingActionButton

    @BindView(R.id.noTokensFound)
    lateinit var noTokensFound: TextView

    private val tokensGridAdapter: TokensGridAdapter
    private val tokensPositionStorage: TokensPositionStorage
    private val tokensComparator: TokensComparator
    private var actionBar: MainActionBar? = null
    /**
     * Stays 0 until postInflate computes it from screen width; onItemClicked uses it to turn an
     * adapter position into a row and column.
     */
    private var columns = 0

    override fun getType(): TokensView.Type {
        return TokensView.Type.grid
    }

    override val adapter: TokenRecyclerAdapter
        get() = tokensGridAdapter

    /**
     * Registers this view for timer ticks. Stable ids let the RecyclerView keep item identity
     * across setAll and drag moves.
     */
    init {
        tokenTimer.setOnTimerListener(this)
        tokensGridAdapter = TokensGridAdapter(activity, configLoader).apply {
            setHasStableIds(true)
        }
        tokensPositionStorage = TokensPositionStorage(activity)
        tokensComparator = TokensComparator(tokensPositionStorage)
    }


    override fun postInflate() {
        super.postInflate()
        tokensGridAdapter.setListener(this)
        tokensGrid.adapter = tokensGridAdapter
        itemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(tokensGridAdapter))
        itemTouchHelper?.attachToRecyclerView(tokensGrid)
        columns = UIHelper.calculateColumnsByScreenSize(
            context,
            R.dimen.token_grid_view_width
        )
        // The span count depends on the width computed above, so columns must be assigned before
        // the layout manager is built.
        tokensGrid.layoutManager = GridLayoutManager(context, columns)
        tokensGrid.addItemDecoration(
            DefaultItemDecorator(
                context,
                R.dimen.item_offset
            )
        )
    }

    /**
     * Hides the OTP text before the parent tears down, then stops the timer so no further ticks
     * update the ring.
     */
    override fun finish() {
        maskTokenUI()
        super.finish()
        tokenTimer.stop()
    }

    override fun inflate(context: Activity): View {
        return inflate(context, R.layout.view_tokens_grid)
    }

    override fun setVisible(visible: Boolean) {
        layoutTokenBackground.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns early for the already selected token, so a repeat tap does not restart its timer. An
     * encrypted token only asks the listener to decrypt and leaves the current selection
     * unchanged.
     */
    override fun showToken(token: Token) {
        if (token == selectedToken) {
            return
        }
        if (token.isEncrypted()) {
            listener.onDecryptTokens()
        } else {
            selectedToken = token
            tokenTimer.start(token)
            updateActionBar(token)
            updateTokenUI(token)
            listener.onShowToken(token)
        }
    }

    /**
     * Only the first adapter item is checked. If it is encrypted, the encrypted view is shown and
     * the token panel hidden. With no items, both are hidden.
     */
    override fun showFirstToken() {
        if (tokensGridAdapter.getItemCount() > 0) {
            val token = tokensGridAdapter.getItem(0)
            if (token.isEncrypted()) {
                listener.changeEncryptedViewVisibility(true)
                setVisible(false)
            } else {
                showToken(token)
                setVisible(true)
            }
        } else {
            listener.changeEncryptedViewVisibility(false)
            setVisible(false)
        }
    }

    private fun maskTokenUI() {
        txtTokenOtp.visibility = View.INVISIBLE
    }

    override fun updateTokenUI(token: Token?) {
        super.updateTokenUI(token)
        token?.let { configLoader.loadConfig(it) { config ->
            if (userPreferencesRepository.getDarkMode() == 2) {
                config.getTimerColorInt()?.let { color ->
                    progressIndicator.setColor(if(color.isDark()) color.invert() else color)
                    btnCopy.backgroundTintList = ColorStateList.valueOf(color)
                }
                progressIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            } else {
                config.getTimerColorInt()?.let { color ->
                    progressIndicator.setColor(color)
                    btnCopy.backgroundTintList = ColorStateList.valueOf(color)
                }
                config.getBackgroundColorInt()?.let { color ->
                    progressIndicator.setBackgroundColor(color)
                }
            }
        }
        }
    }

    private fun updateActionBar(token: Token) {
        actionBar?.setText(token.name)
    }

    override fun setTokens(tokens: List<Token>) {
        // Sorts the caller's list in place, using positions saved by earlier drags, before the
        // adapter receives it.
        Collections.sort(tokens, tokensComparator)
        tokensGridAdapter.setAll(tokens)
    }

    override fun search(searchQuery: String) {
        tokensGridAdapter.search(searchQuery)
        // The empty message appears only when tokens exist but none match. For example, with 5
        // tokens and 0 matches it is visible, and with 0 tokens it stays hidden.
        if (tokensGridAdapter.initialItems?.size ?: 0 > 0) {
            noTokensFound.visibility = if (tokensGridAdapter.getItemCount() > 0) View.GONE else View.VISIBLE
        } else {
            noTokensFound.visibility = View.GONE
        }
        setVisible(tokensGridAdapter.getItemCount() > 0)
    }

    override fun onTimerTick(tokenTimer: TokenTimer) {
        progressIndicator.updateTimer(tokenTimer)
    }

    override fun onItemClicked(item: Token, position: Int) {
        showToken(item)
        // With 3 columns, position 7 gives row 2 and column 1.
        val row = position / columns
        val column = position % columns
        listener.onTokenSelected(item, AccountEvent.ViewMode.GRID, row, column)
    }

    override fun onStopDragging() {
        // Persists the adapter's current order so the next setTokens sort reproduces it. The
        // broadcast then tells DataChangedReceiver that token data changed.
        tokensPositionStorage.save(tokensGridAdapter.items)
        val intent = Intent(context, DataChangedReceiver::class.java)
        context.sendBroadcast(intent)
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun setActionBar(actionBar: MainActionBar) {
        // Until this is called, updateActionBar does nothing because actionBar is null.
        this.actionBar = actionBar
    }
}
