/*
 * Shows the tokens as a sortable list in which tapping an entry slides open a layer with a
 * countdown timer and a copy button. setTokens sorts incoming tokens by their stored positions
 * before giving them to the adapter, and a drag ends in onStopDragging, which saves the adapter's
 * new order to the same storage. postInflate reads the bound views, so inflate must run first. A
 * click flows through showToken, which starts the timer and recolours the layer from the token's
 * loaded config, while onTimerTick redraws the countdown. selectedToken, held by the parent, stops
 * repeated clicks on the same token from restarting that work.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zendetra.authy.R
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.ui.AuthyTimer
import com.zendetra.authy.ui.SlidingLayer
import com.zendetra.authy.ui.adapters.SimpleItemTouchHelperCallback
import com.zendetra.authy.ui.adapters.TokensListAdapter
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.KeyboardHelper
import com.zendetra.authy.util.Log
import com.zendetra.authy.widget.DataChangedReceiver
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Collections

class TokensListView(
    context: Context,
    listener: TokensView.Listener,
    private val configLoader: ConfigLoader,
    private val userPreferencesRepository: UserPreferencesRepositoryContract
) : TokensParentView(context, listener, configLoader, userPreferencesRepository), SlidingLayer.OnInteractListener {

    /**
     * One storage instance is shared by the comparator that sorts and by onStopDragging that
     * saves, so a saved drag order is the order the next setTokens produces.
     */
    private val tokensPositionStorage = TokensPositionStorage(context)
    private val tokensAdapter = TokensListAdapter(context, configLoader)
    private val tokensComparator = TokensComparator(tokensPositionStorage)
    /**
     * Set only in inflate and null before it; it is used to hide the keyboard when the list is
     * touched.
     */
    private var activity: Activity? = null
    private var actionBar: MainActionBar? = null
    /**
     * Title used when no token is selected and again whenever the sliding layer closes.
     */
    private val defaultTitle = context.getString(R.string.company_name)

    @BindView(R.id.slidingLayer)
    lateinit var slidingLayer: SlidingLayer

    @BindView(R.id.timer)
    lateinit var timer: AuthyTimer

    @BindView(R.id.listViewTokens)
    lateinit var listView: RecyclerView

    @BindView(R.id.noTokensFound)
    lateinit var noTokensFound: TextView

    @BindView(R.id.txtTokenExpiresIn)
    lateinit var txtTokenExpiresIn: TextView

    @BindView(R.id.btnCopy)
    lateinit var btnCopy: FloatingActionButton

    init {
        // Stable ids must be enabled before the adapter gains observers, because RecyclerView
        // throws once it has them, so this runs in init ahead of postInflate attaching the
        // adapter.
        tokensAdapter.setHasStableIds(true)
    }

    override fun getAdapter(): TokenRecyclerAdapter {
        return tokensAdapter
    }

    override fun getType(): TokensView.Type {
        return TokensView.Type.list
    }

    override fun inflate(context: Activity): View {
        this.activity = context
        // The activity is kept before the parent inflates the list layout.
        return super.inflate(context, R.layout.view_tokens_list)
    }

    override fun setActionBar(actionBar: MainActionBar) {
        this.actionBar = actionBar
        // The default title is written only when nothing is selected, so a token's name already
        // shown is not overwritten.
        if (selectedToken == null) {
            this.actionBar?.setText(defaultTitle)
        }
    }

    override fun postInflate() {
        super.postInflate()
        tokenTimer.setOnTimerListener(this)
        tokensAdapter.setListener(this)

        listView.adapter = tokensAdapter
        val simpleItemTouchHelperCallback = SimpleItemTouchHelperCallback(tokensAdapter)
        // The parent's itemTouchHelper field holds the helper, and the callback routes drag moves
        // to the adapter.
        itemTouchHelper = ItemTouchHelper(simpleItemTouchHelperCallback).apply {
            attachToRecyclerView(listView)
        }
        listView.layoutManager = LinearLayoutManager(context)
        slidingLayer.setOnInteractListener(this)

        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        listView.addItemDecoration(dividerItemDecoration)
        // Focus moves to the list and the keyboard hides on any touch, and returning false leaves
        // scrolling and clicks to the RecyclerView.
        listView.setOnTouchListener { _, _ ->
            listView.requestFocus()
            KeyboardHelper.hideKeyboard(activity)
            false
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false when the press only closed an open layer, and true when nothing here
        // handled it.
        if (slidingLayer.isOpened) {
            slidingLayer.closeLayer(true)
            return false
        }
        return true
    }

    override fun search(searchQuery: String) {
        tokensAdapter.search(searchQuery)
        // The empty message shows only when tokens exist but the query filters all of them out,
        // for example five tokens and zero matches. With no tokens at all it stays hidden.
        if (tokensAdapter.getInitialItems()?.isNotEmpty() == true) {
            val show = tokensAdapter.itemCount > 0
            noTokensFound.visibility = if (show) View.GONE else View.VISIBLE
        } else {
            noTokensFound.visibility = View.GONE
        }
    }

    override fun finish() {
        super.finish()
        // The timer stops after the parent's finish, and the layer closes without animation.
        tokenTimer.stop()
        slidingLayer.closeLayer(false)
    }

    override fun setVisible(visible: Boolean) {
        listView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showToken(token: Token) {
        Log.d("Showing token $token")
        // An encrypted token is never displayed, and the listener is asked to decrypt tokens
        // instead.
        if (token.isEncrypted) {
            listener.onDecryptTokens()
        } else {
            // The layer and title update on every call, but the timer restart, the restyle and the
            // listener callback happen only for a token other than the selected one.
            slidingLayer.openLayer()

            this.updateActionBar(token)
            if (token != selectedToken) {
                tokenTimer.start(token)
                updateTokenUI(token)
                listener.onShowToken(token)
                selectedToken = token
            }
        }
    }

    override fun showFirstToken() {
        // Don't show first token in list view because it would result in an unexpected sliding layer
        // opened.
        if (tokensAdapter.itemCount > 0) {
            setVisible(true)
        } else {
            setVisible(false)
        }
    }

    override fun setTokens(tokens: MutableList<out Token>) {
        // This sorts the caller's list in place, by stored position, before the adapter gets it.
        Collections.sort(tokens, tokensComparator)
        tokensAdapter.setAll(tokens)
    }

    override fun onTimerTick(tokenTimer: TokenTimer) {
        val remainingSeconds = tokenTimer.remainingSeconds
        // The label shows one more than remainingSeconds, so 0 shows 1. timerLength is multiplied
        // by 1000, turning 30 into 30000, to match the millisecond current time.
        timer.setText((remainingSeconds + 1).toString())
        timer.setCurrentTime(tokenTimer.remainingMillis)
        timer.setTotalTime((tokenTimer.timerLength * 1000))
    }

    override fun onItemClicked(item: Token, position: Int) {
        showToken(item)
        // The position is the adapter position of the clicked row, and 0 is passed as the final
        // argument.
        listener.onTokenSelected(item, AccountEvent.ViewMode.LIST, position, 0)
    }

    override fun onStopDragging() {
        // The adapter's current order is persisted first, and then an explicit broadcast tells
        // DataChangedReceiver the data changed.
        tokensPositionStorage.save(tokensAdapter.getItems())
        val intent = Intent(context, DataChangedReceiver::class.java)
        context.sendBroadcast(intent)
    }

    override fun onClosed() {
        // Do nothing
    }

    override fun onOpened() {
        // Do nothing
    }

    override fun onOpen() {
        // Invalidating makes onPrepareOptionsMenu run again, which hides the menu while the layer
        // is open.
        actionBar?.invalidateOptionsMenu()
    }

    override fun onClose() {
        actionBar?.invalidateOptionsMenu()
        // Closing restores the default title and the primary colour that showing a token may have
        // replaced.
        actionBar?.setText(defaultTitle)
        val primary = ContextCompat.getColor(context, R.color.primary)
        actionBar?.updateBackgroundAndTitleColor(primary)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return !slidingLayer.isOpened
    }

    override fun updateTokenUI(token: Token?) {
        super.updateTokenUI(token)
        token?.let {
            // The colours are applied in the callback, after the config for this token has loaded.
            configLoader.loadConfig(token) { config ->
                if (userPreferencesRepository.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    // In dark mode the timer background is always black, so backgroundColorInt is
                    // ignored. Dark label and timer colours are inverted so they stay readable
                    // against it.
                    timer.setTimerBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )

                    config.labelsColorInt?.let { labelsColor ->
                        txtTokenExpiresIn.setTextColor(
                            if (labelsColor.isDark()) labelsColor.invert() else labelsColor
                        )
                        timer.setArcColor(
                            if (labelsColor.isDark()) labelsColor.invert() else labelsColor
                        )
                    }

                    config.timerColorInt?.let { timerColor ->
                        btnCopy.backgroundTintList = ColorStateList.valueOf(timerColor)
                        timer.setDotColor(
                            if (timerColor.isDark()) timerColor.invert() else timerColor
                        )
                        timer.setTextColor(
                            if (timerColor.isDark()) timerColor.invert() else timerColor
                        )
                    }
                } else {
                    // Config colours are used unchanged here, and a null colour leaves the view's
                    // earlier colour in place.
                    config.labelsColorInt?.let { labelsColor ->
                        txtTokenExpiresIn.setTextColor(labelsColor)
                        timer.setArcColor(labelsColor)
                    }

                    config.timerColorInt?.let { timerColor ->
                        btnCopy.backgroundTintList = ColorStateList.valueOf(timerColor)
                        timer.setDotColor(timerColor)
                        timer.setTextColor(timerColor)
                    }

                    config.backgroundColorInt?.let { bgColor ->
                        timer.setTimerBackgroundColor(bgColor)
                    }
                }
            }
        }
    }

    private fun updateActionBar(token: Token) {
        // The action bar title becomes the token's name while its layer is shown.
        actionBar?.setText(token.name)
    }

}
