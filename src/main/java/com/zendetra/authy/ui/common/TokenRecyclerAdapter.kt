/*
 * Adapts a list of tokens for a reorderable, searchable list whose rows show a popup menu for
 * editing or removing a token. Search filters the adapter's initial items into the visible items.
 * Drag callbacks go to TokenViewHolder, which raises the row while it is selected, opens the menu,
 * and dismisses the menu once the row moves. Each holder keeps its bound token and listener so
 * that clicks and menu choices reach the OnRecyclerViewAction callbacks; subclasses supply the
 * concrete holder.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.isTokenMatching
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenType

/**
 * Represents an adapter for our token list.
 */
abstract class TokenRecyclerAdapter(
    context: Context,
    protected val configLoader: ConfigLoader)
    : DefaultRecyclerAdapter<Token, OnRecyclerViewAction<Token>, TokenRecyclerAdapter.TokenViewHolder>(context) {

    /**
     * Loaded once when the adapter is built, from the generic menu asset for the
     * authenticator_blue issuer; it is null if the loader returns no bitmap.
     */
    protected val placeholderImage: Bitmap? = configLoader.getGenericImage(authenticator_blue.issuer, AssetType.MENU_ITEM_V2)

    /**
     * Rebuilds items from initialItems, keeping only the tokens that isTokenMatching accepts for
     * the query; when initialItems is null or empty, items is left unchanged but the list is still
     * refreshed.
     */
    override fun search(searchQuery: String) {
        if (initialItems.isNullOrEmpty().not()) {
            initialItems?.let { initial ->
                items = initial.asSequence().filter { token ->
                    token.isTokenMatching(searchQuery)
                }.toMutableList()
            }
        }
        notifyDataSetChanged()
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder) {
        super.onItemMove(fromPosition, toPosition, viewHolder)
        (viewHolder as? TokenViewHolder)?.onItemMove()
    }

    /**
     * Selecting a row both lifts it and opens its popup menu.
     */
    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TokenViewHolder)?.onItemSelected()
        (viewHolder as? TokenViewHolder)?.inflateMenu()
    }

    override fun onItemDeselected(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TokenViewHolder)?.onItemDeselected()
    }

    /**
     * Derives the id from the hash of the token's localId, so a token keeps the same id as it
     * changes position.
     */
    override fun getItemId(position: Int): Long {
        val itemPosition = getItem(position)
        return itemPosition.localId.hashCode().toLong()
    }

    /**
     * Zero sets no swipe direction bits.
     */
    override val swipeFlags: Int get() {
        return 0
    }

    abstract class TokenViewHolder(view: View) :
        RecyclerViewHolder<Token, OnRecyclerViewAction<Token>?>(view) {

        private var listener: OnRecyclerViewAction<Token>? = null

        private var token: Token? = null

        private var popupMenu: PopupMenu? = null

        /**
         * Click handlers are attached only when a listener is given; a click reports the holder's
         * adapter position at click time, not a position captured at bind time.
         */
        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            this.listener = listener
            this.token = item

            if (listener != null) {
                itemView.setOnLongClickListener { return@setOnLongClickListener onLongClick() }
                itemView.setOnClickListener { listener.onItemClicked(item, bindingAdapterPosition) }
            }
        }

        fun onItemSelected() {
            itemView.elevation = ELEVATION
        }

        fun onItemDeselected() {
            itemView.elevation = 0f
        }

        private fun getMenuResource(token: Token): Int {
            return when (token.type) {
                TokenType.authenticator -> R.menu.authenticator_tokens_active_menu
                else -> R.menu.authy_tokens_active_menu
            }
        }

        /**
         * Returning true consumes the long press; the menu is shown before dragging starts.
         */
        private fun onLongClick(): Boolean {
            inflateMenu()
            listener?.onItemStartDragging(this)
            return true
        }

        fun inflateMenu() {
            // Each call creates a new PopupMenu that replaces the stored one, so onItemMove
            // dismisses only the most recent menu.
            popupMenu = PopupMenu(itemView.context, itemView)
            val menuInflater = popupMenu?.menuInflater

            token?.let { token ->
                val menuResource = getMenuResource(token)
                menuInflater?.inflate(menuResource, popupMenu?.menu)
            }

            val listener = PopupMenu.OnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.edit -> {
                        token?.let {
                            this@TokenViewHolder.listener?.onItemEdit(it)
                        }
                        return@OnMenuItemClickListener true
                    }
                    R.id.remove -> {
                        token?.let {
                            this@TokenViewHolder.listener?.onItemRemove(it)
                        }
                        return@OnMenuItemClickListener true
                    }
                    else -> {
                        return@OnMenuItemClickListener false
                    }
                }
            }

            popupMenu?.setOnMenuItemClickListener(listener)
            popupMenu?.show()
        }

        fun onItemMove() {
            popupMenu?.dismiss()
        }
    }

    companion object {
        private const val ELEVATION = 4f
    }
}
